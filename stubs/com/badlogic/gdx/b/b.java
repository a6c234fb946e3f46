// Stand-in for libGDX's Sound (obfuscated name b.b): counts its plays; there is no sound device.
package com.badlogic.gdx.b;

public class b {
    private int plays;
    private float lastVolume;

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
}
