// Stand-in for libGDX's MathUtils, written from the game's calls.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    private static final Random random = new Random();

    /** A random number from 0 to range, both included. */
    public static int random(int range) {
        return random.nextInt(range + 1);
    }

    /** Sine of degrees. */
    public static float sinDeg(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    /** Cosine of degrees. */
    public static float cosDeg(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }
}
