// Stand-in for the framework's FloatingSprite; the behaviour is in com.engine.core.scene.actors.Bubble.
package com.engine.core.actors.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.engine.core.scene.actors.Bubble;

import java.util.Random;

public class FloatingSprite extends Bubble {
    public FloatingSprite(float width, float height, Random random, boolean dip) {
        super(width, height, random, dip);
    }

    /** Set region. */
    public void a(TextureRegion region, boolean shown) {
        setRegion(region, shown);
    }
}
