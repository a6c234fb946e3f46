// Stand-in for libGDX's TextureRegion, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture. */
public class TextureRegion {
    /** The texture. */
    public Texture texture;
    /** u, v (top-left) and u2, v2 (bottom-right), 0..1 of the texture. */
    public float u, v, u2, v2;
    /** Width and height in pixels. */
    public int regionWidth, regionHeight;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        setRegion(texture, x, y, width, height);
    }

    public TextureRegion(TextureRegion region) {
        setRegion(region);
    }

    public void setRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        u = x / (float) texture.getWidth();
        v = y / (float) texture.getHeight();
        u2 = (x + width) / (float) texture.getWidth();
        v2 = (y + height) / (float) texture.getHeight();
        regionWidth = Math.abs(width);
        regionHeight = Math.abs(height);
    }

    public void setRegion(TextureRegion region) {
        texture = region.texture;
        u = region.u;
        v = region.v;
        u2 = region.u2;
        v2 = region.v2;
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;
    }
}
