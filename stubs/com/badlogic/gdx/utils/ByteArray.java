// Stand-in for libGDX's ByteArray, written from the game's calls (ui/PngWriter).
package com.badlogic.gdx.utils;

public class ByteArray {
    /** The bytes. */
    public byte[] items;

    public ByteArray(int capacity) {
        items = new byte[capacity];
    }

    /** Grows the array to hold at least the size, and returns it. */
    public byte[] ensureCapacity(int size) {
        if (items.length < size) {
            items = java.util.Arrays.copyOf(items, size);
        }
        return items;
    }
}
