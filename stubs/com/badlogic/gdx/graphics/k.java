// Stand-in for libGDX's Pixmap (obfuscated name graphics.k), written from the game's calls (ui/PngWriter).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;

public class k {
    /** Pixel format. */
    public enum c {
        RGBA8888
    }

    /** The pixels. */
    public Gdx2DPixmap a_4;
    private final c format;

    public k(int width, int height, c format) {
        a_4 = new Gdx2DPixmap(width, height);
        this.format = format;
    }

    /** The pixel bytes. */
    public ByteBuffer f() {
        return a_4.getPixels();
    }

    /** The format. */
    public c g() {
        return format;
    }

    /** Dispose. */
    public void c() {
        a_4.dispose();
    }
}
