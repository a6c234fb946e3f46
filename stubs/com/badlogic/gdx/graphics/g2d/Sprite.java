// Stand-in for libGDX's Sprite, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

/** A region with its own quad (at 0,0, region-sized, white). */
public class Sprite extends TextureRegion {
    /** The quad: 4 vertices of x, y, packed colour, u, v. */
    public final float[] vertices = new float[20];

    public Sprite(TextureRegion region) {
        super(region);
        float color = new Color().toFloatBits();
        float[][] corners = {{0, 0, u, v2}, {0, regionHeight, u, v}, {regionWidth, regionHeight, u2, v}, {regionWidth, 0, u2, v2}};
        for (int i = 0; i < 4; i++) {
            vertices[i * 5] = corners[i][0];
            vertices[i * 5 + 1] = corners[i][1];
            vertices[i * 5 + 2] = color;
            vertices[i * 5 + 3] = corners[i][2];
            vertices[i * 5 + 4] = corners[i][3];
        }
    }
}
