// Stand-in for libGDX's Color (obfuscated name graphics.b), written from the game's calls.
package com.badlogic.gdx.graphics;

/** An RGBA colour, components 0..1. */
public class b {
    public static final b b = new b(0, 0, 0, 1);
    public static final b c = new b(1, 1, 1, 1);
    public static final b n = new b(0, 1, 0, 1);
    public static final b z = new b(1, 0, 0, 1);

    /** Red, green, blue, alpha. */
    public float I, J, K, L;

    /** White. */
    public b() {
        this(1, 1, 1, 1);
    }

    public b(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public b(b other) {
        set(other);
    }

    public b set(b other) {
        return set(other.I, other.J, other.K, other.L);
    }

    public b set(float r, float g, float b, float a) {
        I = r;
        J = g;
        K = b;
        L = a;
        return this;
    }

    /** The colour packed as ABGR bytes into a float (the alpha's lowest bit is dropped to keep it a number). */
    public float a() {
        int bits = ((int) (255 * L) << 24) | ((int) (255 * K) << 16) | ((int) (255 * J) << 8) | (int) (255 * I);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
