// Stand-in for libGDX's Color under its real name, written from the game's calls.
package com.badlogic.gdx.graphics;

public class Color extends b {
    /** Black. */
    public static final Color b = new Color(com.badlogic.gdx.graphics.b.b);
    /** White. */
    public static final Color c = new Color(com.badlogic.gdx.graphics.b.c);

    public Color(com.badlogic.gdx.graphics.b other) {
        super(other);
    }
}
