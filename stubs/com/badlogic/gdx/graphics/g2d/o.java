// Stand-in for libGDX's TextureRegion (obfuscated name g2d.o), written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;

/** A rectangle of a texture. */
public class o {
    /** The texture. */
    public m z;
    /** u, v (top-left) and u2, v2 (bottom-right), 0..1 of the texture. */
    public float A, B, C, D;
    /** Width and height in pixels. */
    public int E, F;

    public o(m texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public o(m texture, int x, int y, int width, int height) {
        setRegion(texture, x, y, width, height);
    }

    public o(o region) {
        setRegion(region);
    }

    public void setRegion(m texture, int x, int y, int width, int height) {
        z = texture;
        A = x / (float) texture.getWidth();
        B = y / (float) texture.getHeight();
        C = (x + width) / (float) texture.getWidth();
        D = (y + height) / (float) texture.getHeight();
        E = Math.abs(width);
        F = Math.abs(height);
    }

    public void setRegion(o region) {
        z = region.z;
        A = region.A;
        B = region.B;
        C = region.C;
        D = region.D;
        E = region.E;
        F = region.F;
    }
}
