// Stand-in for libGDX's Camera (unnamed in the game, here graphics.a), written from the game's calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.l;

import java.awt.geom.AffineTransform;

/** A 2D camera looking at {@code position} over a viewport of j x k world units. */
public abstract class a {
    /** position, direction, up. */
    public final l a = new l(), b = new l(0, 0, -1), c = new l(0, 1, 0);
    /** Viewport width and height. */
    public float j, k;
    /** World to viewport units (origin bottom-left, y up); set by update(). */
    public final AffineTransform combined = new AffineTransform();

    protected float zoom() {
        return 1;
    }

    public void update() {
        float zoom = zoom();
        combined.setToTranslation(j / 2, k / 2);
        combined.scale(1 / zoom, 1 / zoom);
        combined.translate(-a.a, -a.b);
    }
}
