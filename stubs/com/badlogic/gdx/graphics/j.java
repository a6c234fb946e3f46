// Stand-in for libGDX's OrthographicCamera (obfuscated name graphics.j), written from the game's calls.
package com.badlogic.gdx.graphics;

public class j extends a {
    /** Zoom: world units per viewport unit. */
    public float m = 1;

    public j(float viewportWidth, float viewportHeight) {
        j = viewportWidth;
        k = viewportHeight;
    }

    @Override
    protected float zoom() {
        return m;
    }

    /** Update. */
    public void b() {
        update();
    }
}
