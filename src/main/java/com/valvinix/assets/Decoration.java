package com.valvinix.assets;

/**
 * A landscape decoration: its atlas region name, vertical offset, scale and random size jitter;
 * every field is final.
 */
public final class Decoration {
    public final String regionName;
    public final float offset;
    public final float  scale;
    public final float jitter;

    public Decoration(String regionName, float offset, float scale, float jitter) {
        this.regionName = regionName;
        this.offset = offset;
        this.scale = scale;
        this.jitter = jitter;
    }
}
