// Stand-in for libGDX's ByteArray (obfuscated name utils.d), written from the game's calls (ui/PngWriter).
package com.badlogic.gdx.utils;

public class d {
    /** The bytes. */
    public byte[] a;

    public d(int capacity) {
        a = new byte[capacity];
    }

    /** Grows the array to hold at least the size, and returns it. */
    public byte[] a(int size) {
        if (a.length < size) {
            a = java.util.Arrays.copyOf(a, size);
        }
        return a;
    }
}
