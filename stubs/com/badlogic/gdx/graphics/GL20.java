// Stand-in for libGDX's GL20, written from the game's calls.
package com.badlogic.gdx.graphics;

import java.nio.Buffer;

/** The GL calls the game makes, done by the backend over its Java2D frame. */
public interface GL20 {
    void glClearColor(float red, float green, float blue, float alpha);

    /** Clears the frame to the clear colour (mask 0x4000, the colour buffer). */
    void glClear(int mask);

    void glPixelStorei(int name, int value);

    /** Reads RGBA bytes of the frame, bottom row first. */
    void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels);
}
