// Stand-in for the framework's AnimatedActor; the behaviour is in SpriteActor.
package com.engine.core.actors;

public class AnimatedActor extends SpriteActor {
    public AnimatedActor(float width, float height, boolean dip) {
        super(width, height, dip);
    }
}
