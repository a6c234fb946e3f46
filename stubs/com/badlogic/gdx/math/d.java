// Stand-in for libGDX's Interpolation (obfuscated name math.d), written from the game's calls.
package com.badlogic.gdx.math;

/** Maps progress 0..1 to eased progress. */
public abstract class d {
    /** Fade: slow at both ends. */
    public static final d e_3 = new d() {
        @Override
        public float a(float alpha) {
            return alpha * alpha * alpha * (alpha * (alpha * 6 - 15) + 10);
        }
    };

    public abstract float a(float alpha);
}
