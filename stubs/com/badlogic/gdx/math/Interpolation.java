// Stand-in for libGDX's Interpolation, written from the game's calls.
package com.badlogic.gdx.math;

/** Maps progress 0..1 to eased progress. */
public abstract class Interpolation {
    /** Fade: slow at both ends. */
    public static final Interpolation fade = new Interpolation() {
        @Override
        public float apply(float alpha) {
            return alpha * alpha * alpha * (alpha * (alpha * 6 - 15) + 10);
        }
    };

    public abstract float apply(float alpha);
}
