// Stand-in for libGDX's Vector3 (unnamed in the game, here math.l), written from the game's calls.
package com.badlogic.gdx.math;

public class l {
    /** x, y, z. */
    public float a, b, c;

    public l() {
    }

    public l(float x, float y, float z) {
        a(x, y, z);
    }

    /** Sets the components. */
    public l a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }

    /** Adds to the components. */
    public l b(float x, float y, float z) {
        return a(a + x, b + y, c + z);
    }
}
