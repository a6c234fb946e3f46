// Stand-in for libGDX's Color, written from the game's calls.
package com.badlogic.gdx.graphics;

/** An RGBA colour, components 0..1. */
public class Color {
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color GREEN = new Color(0, 1, 0, 1);
    public static final Color RED = new Color(1, 0, 0, 1);

    /** Red, green, blue, alpha. */
    public float r, g, b, a;

    /** White. */
    public Color() {
        this(1, 1, 1, 1);
    }

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color(Color other) {
        set(other);
    }

    public Color set(Color other) {
        return set(other.r, other.g, other.b, other.a);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    /** The colour packed as ABGR bytes into a float (the alpha's lowest bit is dropped to keep it a number). */
    public float toFloatBits() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
