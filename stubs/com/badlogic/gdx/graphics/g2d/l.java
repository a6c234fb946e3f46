// Stand-in for libGDX's Sprite (obfuscated name g2d.l), written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

/** A region with its own quad (at 0,0, region-sized, white). */
public class l extends o {
    /** The quad: 4 vertices of x, y, packed colour, u, v. */
    public final float[] w = new float[20];

    public l(o region) {
        super(region);
        float color = new com.badlogic.gdx.graphics.b().a();
        float[][] corners = {{0, 0, A, D}, {0, F, A, B}, {E, F, C, B}, {E, 0, C, D}};
        for (int i = 0; i < 4; i++) {
            w[i * 5] = corners[i][0];
            w[i * 5 + 1] = corners[i][1];
            w[i * 5 + 2] = color;
            w[i * 5 + 3] = corners[i][2];
            w[i * 5 + 4] = corners[i][3];
        }
    }
}
