// Stand-in for libGDX's Vector2, written from the game's calls.
package com.badlogic.gdx.math;

public class Vector2 {
    /** x, y. */
    public float x, y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
