// Stand-in for libGDX's Camera, written from the game's calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

import java.awt.geom.AffineTransform;

/** A 2D camera looking at {@code position} over a viewport of viewportWidth x viewportHeight world units. */
public abstract class Camera {
    /** position, direction, up. */
    public final Vector3 position = new Vector3(), direction = new Vector3(0, 0, -1), up = new Vector3(0, 1, 0);
    /** Viewport width and height. */
    public float viewportWidth, viewportHeight;
    /** World to viewport units (origin bottom-left, y up); set by update(). */
    public final AffineTransform combined = new AffineTransform();

    protected float zoom() {
        return 1;
    }

    public void update() {
        float zoom = zoom();
        combined.setToTranslation(viewportWidth / 2, viewportHeight / 2);
        combined.scale(1 / zoom, 1 / zoom);
        combined.translate(-position.x, -position.y);
    }
}
