package com.valvinix.ui2;

import com.gameframe.core.actors.widgets.FrameActor;

import java.util.Random;

/**
 * Frame actor with no behaviour of its own; all arguments pass straight through.
 */
public final class Particle extends FrameActor {
    public Particle(float width, float height, Random random, boolean hotCold) {
        super(width, height, random, hotCold);
    }
}
