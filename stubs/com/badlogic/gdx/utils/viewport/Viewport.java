// Stand-in for libGDX's Viewport (unnamed in the game), written from the game's and scene2d's calls.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.a;
import com.badlogic.gdx.math.k;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

/** Shows a world of b x c units through camera {@code a}, stretched over the whole screen. */
public class Viewport {
    /** The camera. */
    public a a;
    /** World width and height. */
    public float b, c;

    /** Sizes the camera to the world and centres it. */
    public Viewport(float worldWidth, float worldHeight, a camera) {
        a = camera;
        b = worldWidth;
        c = worldHeight;
        camera.j = worldWidth;
        camera.k = worldHeight;
        camera.a.a(worldWidth / 2, worldHeight / 2, 0);
    }

    /** Updates the camera and returns world units to screen pixels (origin bottom-left, y up). */
    public AffineTransform getTransform() {
        a.update();
        AffineTransform transform = AffineTransform.getScaleInstance(g.b.b() / b, g.b.c() / c);
        transform.concatenate(a.combined);
        return transform;
    }

    /** Turns screen coordinates (origin top-left, y down) into world coordinates, in place. */
    public k unproject(k screen) {
        Point2D.Float p = new Point2D.Float(screen.d, g.b.c() - screen.e);
        try {
            getTransform().inverseTransform(p, p);
        } catch (NoninvertibleTransformException e) {
            throw new IllegalStateException(e);
        }
        screen.d = p.x;
        screen.e = p.y;
        return screen;
    }
}
