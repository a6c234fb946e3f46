// Stand-in for libGDX's Graphics (unnamed in the game, here h), written from the game's calls.
package com.badlogic.gdx;

import java.awt.image.BufferedImage;

public interface h {
    /** Width in pixels. */
    int b();

    /** Height in pixels. */
    int c();

    /** Frames per second. */
    int g();

    float getDeltaTime();

    /** The frame being drawn (Java2D, y down). */
    BufferedImage getFrame();
}
