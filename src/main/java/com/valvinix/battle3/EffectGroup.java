/*
 * Draws the group's own children through the superclass, then calls drawEffect on each
 * ChargeButton in effects so they draw later in the same batch. While effects is null, only the
 * children are drawn.
 */
package com.valvinix.battle3;

import com.valvinix.ui2.ChargeButton;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.engine.core.ui.widgets.ScalableGroup;

public final class EffectGroup extends ScalableGroup {
    ChargeButton[] effects = null;

    public EffectGroup() {
        super(0.0f, 0.0f, false);
    }

    @Override
    public final void draw(Batch spriteBatch, float delta) {
        super.draw(spriteBatch, delta);
        if (this.effects != null) {
            for (int i = 0; i < this.effects.length; i++) {
                this.effects[i].drawEffect(spriteBatch);
            }
        }
    }
}
