// Stand-in for libGDX's scene2d Value, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

/** A size given to a table. */
public abstract class Value {
    public abstract float get();

    /** A fixed value. */
    public static class Fixed extends Value {
        private final float value;

        public Fixed(float value) {
            this.value = value;
        }

        @Override
        public float get() {
            return value;
        }
    }
}
