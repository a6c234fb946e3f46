/*
 * Draws one stacked copy of the owner's current animation frame, plus some of the owner's
 * controller sprites. It overrides SlotDrawer's draw to use a vertical gap instead of horizontal
 * jitter. Copies at index 0 or 1 sit at lowerY, and copies at index 2 or more sit at upperY. Each
 * copy is placed higher as the index grows.
 */
package com.valvinix.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.engine.core.display.DisplayMetrics;

public final class LabelDrawer extends SlotDrawer {
    private float upperY, lowerY;

    public LabelDrawer(Unit unit, int slot) {
        super(unit, slot);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        batch.setColor(1, 1, 1, owner.color.a * alpha);
        // The owner is cast to Vehicle before its class is checked below. Controller sprites 0 and
        // 1 go with index 0, and sprites 2 and 3 go with index 2. Each is drawn at its own alpha
        // times the batch alpha.
        if (((Vehicle) owner).getController().active) {
            if (index == 0) {
                ((Vehicle) owner).getController().sprites[0].draw(batch, ((Vehicle) owner).getController().sprites[0].color.a * alpha);
                ((Vehicle) owner).getController().sprites[1].draw(batch, ((Vehicle) owner).getController().sprites[1].color.a * alpha);
            }
            if (index == 2) {
                ((Vehicle) owner).getController().sprites[2].draw(batch, ((Vehicle) owner).getController().sprites[2].color.a * alpha);
                ((Vehicle) owner).getController().sprites[3].draw(batch, ((Vehicle) owner).getController().sprites[3].color.a * alpha);
            }
        }
        upperY = 0;
        lowerY = 0;
        // The class check is exact, so a subclass of Vehicle takes the else branch and gets the
        // smaller 16 gap.
        if (owner.getClass() == Vehicle.class) {
            // Both values are vertical positions from getDisplayY. upperY only adds the extra gap.
            // Example: radius 14 at index 0 gives lowerY = y + 10·scaleY, and upperY another
            // 42·scaleY.
            upperY = owner.getDisplayY() + (owner.getRadius() / 1.4f * (index + 1) + 42) * DisplayMetrics.scaleY();
            lowerY = owner.getDisplayY() + owner.getRadius() / 1.4f * (index + 1) * DisplayMetrics.scaleY();
        } else {
            upperY = owner.getDisplayY() + (owner.getRadius() / 1.4f * (index + 1) + 16) * DisplayMetrics.scaleY();
            lowerY = owner.getDisplayY() + owner.getRadius() / 1.4f * (index + 1) * DisplayMetrics.scaleY();
        }
        // Only index 2 and above use the raised upperY. Indexes 0 and 1 use lowerY, so the extra
        // gap only ever lifts the upper copies.
        if (index >= 2) {
            batch.draw(owner.animation.getKeyFrame(owner.stateTime, true), owner.getDisplayX(), upperY, owner.width * owner.scaleX, owner.height * owner.scaleY);
        } else {
            batch.draw(owner.animation.getKeyFrame(owner.stateTime, true), owner.getDisplayX(), lowerY, owner.width * owner.scaleX, owner.height * owner.scaleY);
        }
    }
}
