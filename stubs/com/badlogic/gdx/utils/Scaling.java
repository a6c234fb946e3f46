// Stand-in for libGDX's Scaling (obfuscated name utils.y), written from the game's calls.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.k;

public enum Scaling {
    /** Fills the target, ignoring the source's aspect ratio. */
    stretch;

    /** Apply: the size of a source scaled into the target. */
    public k a(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
        return new k(targetWidth, targetHeight);
    }
}
