// Stand-in for libGDX's Vector2 (obfuscated name math.k), written from the game's calls.
package com.badlogic.gdx.math;

public class k {
    /** x, y. */
    public float d, e;

    public k(float x, float y) {
        d = x;
        e = y;
    }
}
