// Stand-in for the framework's random-motion actor, written from the game's calls.
package com.engine.core.actors.sprites;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.engine.core.actors.SpriteActor;

import java.util.Random;

/**
 * A sprite that can wander at random over an area and float up and down. Set the fields, then
 * call startWandering or startFloating; both motions move by offsets, so they add up.
 */
public class FloatingSprite extends SpriteActor {
    public boolean wandering;
    /** Wander speed in units a second, over an area of wanderWidth by wanderHeight from 0, 0. */
    public int wanderSpeed;
    public int wanderWidth;
    public int wanderHeight;
    /** Length of one wander leg, in seconds. */
    public float wanderDuration;
    public boolean floating;
    /** Float height and the time of one rise and fall. */
    public int floatDistance;
    public float floatDuration;
    public boolean floatLoop;
    /** A resting position the game stores; nothing here reads it. */
    public float homeX, homeY;
    private final Random random;

    public FloatingSprite(float width, float height, Random random, boolean dip) {
        super(width, height, dip);
        this.random = random;
    }

    public void startWandering() {
        if (wandering) {
            addAction(nextLeg());
        }
    }

    /** A move in a random direction, kept inside the area, then the next leg. */
    private Action nextLeg() {
        double angle = random.nextDouble() * 2 * Math.PI;
        float reach = wanderSpeed * wanderDuration;
        float x = clamp(this.x + (float) Math.cos(angle) * reach, wanderWidth - width);
        float y = clamp(this.y + (float) Math.sin(angle) * reach, wanderHeight - height);
        return Actions.sequence(Actions.moveBy(x - this.x, y - this.y, wanderDuration),
                Actions.run(() -> addAction(nextLeg())));
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    public void startFloating() {
        if (floating) {
            Action bob = Actions.sequence(Actions.moveBy(0, floatDistance, floatDuration / 2),
                    Actions.moveBy(0, -floatDistance, floatDuration / 2));
            addAction(floatLoop ? Actions.forever(bob) : bob);
        }
    }
}
