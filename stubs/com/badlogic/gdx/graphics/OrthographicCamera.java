// Stand-in for libGDX's OrthographicCamera, written from the game's calls.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
    /** Zoom: world units per viewport unit. */
    public float zoom = 1;

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    @Override
    protected float zoom() {
        return zoom;
    }
}
