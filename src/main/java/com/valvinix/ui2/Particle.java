package com.valvinix.ui2;

import com.engine.core.actors.sprites.FloatingSprite;

import java.util.Random;

/**
 * Floating sprite with no behaviour of its own; all arguments pass straight through.
 */
public final class Particle extends FloatingSprite {
    public Particle(float width, float height, Random random, boolean hotCold) {
        super(width, height, random, hotCold);
    }
}
