// Stand-in for libGDX's Sound: counts its plays; there is no sound device.
package com.badlogic.gdx.audio;

public class Sound {
    private int plays;
    private float lastVolume;

    /** Play at the volume; returns the play's id. */
    public long play(float volume) {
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
