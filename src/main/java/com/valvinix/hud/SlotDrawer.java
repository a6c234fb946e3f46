package com.valvinix.hud;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.o;
import com.engine.core.display.Display;

public class SlotDrawer {
    protected Unit owner;
    private float offsetX;
    protected int index;

    public SlotDrawer(Unit unit, int slot) {
        owner = unit;
        index = slot;
    }

    /**
     * BattleLane draws the slots through its Batch, which is always a b at run time.
     */
    public final void a(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        draw((b) batch, alpha);
    }

    public void draw(b batch, float alpha) {
        batch.a(1, 1, 1, owner.color.L * alpha);
        offsetX = 0;
        // An offset of 0 means no shift. Otherwise the offset is centred at 0.5, so values below
        // it shift left.
        if (owner.slotJitter[index] != 0.0f) {
            offsetX = Display.jitterRange * 0.0001f * 50.0f * (owner.slotJitter[index] + -0.5f);
        }
        // Each slot sits one radius higher than the one below. Slot 0 is raised one radius.
        batch.a((o) owner.animation.a(owner.an, true), owner.getDisplayX() + offsetX, owner.getDisplayY() + owner.getRadius() * (index + 1) * Display.scaleY(), owner.width * owner.scaleX, owner.height * owner.scaleY);
    }

}
