// Stand-in for libGDX's Gdx2DPixmap, written from the game's calls (ui/PngWriter).
package com.badlogic.gdx.graphics.g2d;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/** RGBA8888 pixels in a direct buffer, found again by their id {@code basePtr}. */
public class Gdx2DPixmap {
    private static final Map<Long, Gdx2DPixmap> pixmaps = new HashMap<>();
    private static long nextId = 1;

    /** Id (the native pointer in libGDX). */
    public long basePtr;
    /** Width, height. */
    public int width, height;
    private final ByteBuffer pixels;

    public Gdx2DPixmap(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = ByteBuffer.allocateDirect(width * height * 4);
        synchronized (pixmaps) {
            basePtr = nextId++;
            pixmaps.put(basePtr, this);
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
        return pixmap.pixels.getInt((y * pixmap.width + x) * 4);
    }

    public void dispose() {
        synchronized (pixmaps) {
            pixmaps.remove(basePtr);
        }
    }
}
