// Stand-in for the framework's FrameActor; the behaviour is in com.engine.core.scene.actors.Bubble.
package com.gameframe.core.actors.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.engine.core.scene.actors.Bubble;

import java.util.Random;

public class FrameActor extends Bubble {
    /** A resting position the game stores; nothing here reads it. */
    public float homeX, homeY;

    public FrameActor(float width, float height, Random random, boolean dip) {
        super(width, height, random, dip);
    }

    /** Set region. */
    public void a(TextureRegion region, boolean shown) {
        setRegion(region, shown);
    }

    public void setImage(TextureRegion region, boolean shown) {
        setRegion(region, shown);
    }
}
