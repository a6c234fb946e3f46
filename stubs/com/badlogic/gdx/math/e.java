// Stand-in for libGDX's MathUtils (obfuscated name math.e), written from the game's calls.
package com.badlogic.gdx.math;

import java.util.Random;

public class e {
    private static final Random random = new Random();

    /** A random number from 0 to range, both included. */
    public static int a(int range) {
        return random.nextInt(range + 1);
    }

    /** Sine of degrees. */
    public static float c(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    /** Cosine of degrees. */
    public static float d(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }
}
