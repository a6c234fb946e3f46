// Stand-in for libGDX's Sound (obfuscated name b.b): counts its plays; there is no sound device.
package com.badlogic.gdx.b;

public class b {
    private final String path;
    private int plays;
    private float lastVolume;

    public b(com.badlogic.gdx.c.a file) {
        path = file.path();
    }

    /** Play at the volume; returns the play's id. */
    public long a(float volume) {
        lastVolume = volume;
        return ++plays;
    }

    public int getPlayCount() {
        return plays;
    }

    public float getLastVolume() {
        return lastVolume;
    }

    public String getPath() {
        return path;
    }
}
