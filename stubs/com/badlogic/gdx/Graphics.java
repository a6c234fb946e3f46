// Stand-in for libGDX's Graphics, written from the game's calls.
package com.badlogic.gdx;

import java.awt.image.BufferedImage;

public interface Graphics {
    /** Width in pixels. */
    int getWidth();

    /** Height in pixels. */
    int getHeight();

    /** Frames per second. */
    int getFramesPerSecond();

    float getDeltaTime();

    /** The frame being drawn (Java2D, y down). */
    BufferedImage getFrame();
}
