// Stand-in for libGDX's Pixmap under its real name, written from the game's calls.
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

public class Pixmap extends k {
    public enum Format {
        RGBA8888
    }

    public Pixmap(int width, int height, Format format) {
        super(width, height, k.c.valueOf(format.name()));
    }

    public ByteBuffer getPixels() {
        return f();
    }
}
