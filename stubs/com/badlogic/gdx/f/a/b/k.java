// Stand-in for libGDX's scene2d Value (obfuscated name f.a.b.k), written from the game's calls.
package com.badlogic.gdx.f.a.b;

/** A size given to a table. */
public abstract class k {
    public abstract float get();

    /** A fixed value. */
    public static class a extends k {
        private final float value;

        public a(float value) {
            this.value = value;
        }

        @Override
        public float get() {
            return value;
        }
    }
}
