package com.valvinix.hud;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.o;
import com.engine.core.display.Display;

public class SlotDrawer {
    protected Unit owner;
    private float tilt;
    protected int index;

    public SlotDrawer(Unit unit, int slot) {
        owner = unit;
        index = slot;
    }

    public void draw(b batch, float alpha) {
        batch.a(1, 1, 1, owner.color.L * alpha);
        tilt = 0;
        // An offset of 0 means no shift. Otherwise the offset is centred at 0.5, so values below
        // it shift left.
        if (owner.slotOffsets[index] != 0.0f) {
            tilt = Display.jitterRange * 0.0001f * 50.0f * (owner.slotOffsets[index] + -0.5f);
        }
        // Each slot sits one radius higher than the one below. Slot 0 is raised one radius.
        batch.a((o) owner.activeAnimation.a(owner.stateTime, true), owner.getDisplayX() + tilt, owner.getDisplayY() + owner.getRadius() * (index + 1) * Display.scaleY(), owner.width * owner.scaleX, owner.height * owner.scaleY);
    }

}
