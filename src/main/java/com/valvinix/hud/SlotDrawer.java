/*
 * Draws one stacked copy of the owner's current animation frame, raised by radius·(index+1). Each
 * copy gets a horizontal nudge from the owner's slotJitter.
 */
package com.valvinix.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.engine.core.display.DisplayMetrics;

public class SlotDrawer {
    protected Unit owner;
    private float offsetX;
    protected int index;

    public SlotDrawer(Unit unit, int slot) {
        owner = unit;
        index = slot;
    }

    public void draw(Batch batch, float alpha) {
        batch.setColor(1, 1, 1, owner.color.a * alpha);
        offsetX = 0;
        // A jitter of zero means no nudge. Otherwise the offset is worldWidth·0.005·(j − 0.5).
        // Example: j = 0.9 shifts the copy right by 0.002 of worldWidth.
        if (owner.slotJitter[index] != 0.0f) {
            offsetX = DisplayMetrics.worldWidth * 0.0001f * 50.0f * (owner.slotJitter[index] + -0.5f);
        }
        batch.draw(owner.animation.getKeyFrame(owner.stateTime, true), owner.getDisplayX() + offsetX, owner.getDisplayY() + owner.getRadius() * (index + 1) * DisplayMetrics.scaleY(), owner.width * owner.scaleX, owner.height * owner.scaleY);
    }

}
