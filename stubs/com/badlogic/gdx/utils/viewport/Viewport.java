// Stand-in for libGDX's Viewport, written from the game's and scene2d's calls.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

/** Shows a world of worldWidth x worldHeight units through {@code camera}, stretched over the whole screen. */
public class Viewport {
    /** The camera. */
    public Camera camera;
    /** World width and height. */
    public float worldWidth, worldHeight;

    /** Sizes the camera to the world and centres it. */
    public Viewport(float worldWidth, float worldHeight, Camera camera) {
        this.camera = camera;
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        camera.position.set(worldWidth / 2, worldHeight / 2, 0);
    }

    /** Updates the camera and returns world units to screen pixels (origin bottom-left, y up). */
    public AffineTransform getTransform() {
        camera.update();
        AffineTransform transform = AffineTransform.getScaleInstance(Gdx.graphics.getWidth() / worldWidth, Gdx.graphics.getHeight() / worldHeight);
        transform.concatenate(camera.combined);
        return transform;
    }

    /** Turns screen coordinates (origin top-left, y down) into world coordinates, in place. */
    public Vector2 unproject(Vector2 screen) {
        Point2D.Float p = new Point2D.Float(screen.x, Gdx.graphics.getHeight() - screen.y);
        try {
            getTransform().inverseTransform(p, p);
        } catch (NoninvertibleTransformException e) {
            throw new IllegalStateException(e);
        }
        screen.x = p.x;
        screen.y = p.y;
        return screen;
    }
}
