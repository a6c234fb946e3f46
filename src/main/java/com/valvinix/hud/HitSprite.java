/*
 * A sprite actor with a finished flag that starts false; ShotMeter sets it once the flight ends.
 */
package com.valvinix.hud;

import com.engine.core.actors.SpriteActor;

public final class HitSprite extends SpriteActor {
    boolean finished;

    public HitSprite(float width, float height, boolean isCircular) {
        super(width, height, isCircular);
        finished = false;
    }

}
