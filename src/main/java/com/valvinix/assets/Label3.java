package com.valvinix.assets;

/**
 * Holds a label with width, height and depth; every field is final.
 */
public final class Label3 {
    public final String label;
    public final float width;
    public final float  height;
    public final float depth;

    public Label3(String label, float width, float height, float depth) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }
}
