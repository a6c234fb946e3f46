// Stand-in for libGDX's Gdx2DPixmap, written from the game's calls (ui/PngWriter).
package com.badlogic.gdx.graphics.g2d;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/** RGBA8888 pixels in a direct buffer, found again by their id {@code a}. */
public class Gdx2DPixmap {
    private static final Map<Long, Gdx2DPixmap> pixmaps = new HashMap<>();
    private static long nextId = 1;

    /** Id (the native pointer in libGDX). */
    public long a;
    /** Width, height. */
    public int b, c;
    private final ByteBuffer pixels;

    public Gdx2DPixmap(int width, int height) {
        b = width;
        c = height;
        pixels = ByteBuffer.allocateDirect(width * height * 4);
        synchronized (pixmaps) {
            a = nextId++;
            pixmaps.put(a, this);
        }
    }

    public ByteBuffer getPixels() {
        return pixels;
    }

    /** The pixel at (x, y) of the pixmap with the id, as RGBA8888. */
    public static int getPixel(long id, int x, int y) {
        Gdx2DPixmap pixmap;
        synchronized (pixmaps) {
            pixmap = pixmaps.get(id);
        }
        return pixmap.pixels.getInt((y * pixmap.b + x) * 4);
    }

    public void dispose() {
        synchronized (pixmaps) {
            pixmaps.remove(a);
        }
    }
}
