// Stand-in for libGDX's Scaling, written from the game's calls.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.Vector2;

public enum Scaling {
    /** Fills the target, ignoring the source's aspect ratio. */
    stretch;

    /** Apply: the size of a source scaled into the target. */
    public Vector2 apply(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
        return new Vector2(targetWidth, targetHeight);
    }
}
