// Stand-in for libGDX's Pixmap, written from the game's calls (ui/PngWriter).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;

public class Pixmap {
    /** Pixel format. */
    public enum Format {
        RGBA8888
    }

    /** The pixels. */
    public Gdx2DPixmap pixmap;
    private final Format format;

    public Pixmap(int width, int height, Format format) {
        pixmap = new Gdx2DPixmap(width, height);
        this.format = format;
    }

    /** The pixel bytes. */
    public ByteBuffer getPixels() {
        return pixmap.getPixels();
    }

    /** The format. */
    public Format getFormat() {
        return format;
    }

    /** Dispose. */
    public void dispose() {
        pixmap.dispose();
    }
}
