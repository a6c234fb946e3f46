// Stand-in for libGDX's Batch, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.awt.geom.AffineTransform;

/**
 * Draws texture regions in y-up units; the transform matrix maps them to screen pixels (origin
 * bottom-left, y up). Drawn regions are tinted by the batch colour.
 */
public interface Batch {
    /** Sets the colour. */
    void setColor(float r, float g, float b, float a);

    /** Sets the colour. */
    void setColor(Color color);

    /** The colour (the batch's own object). */
    Color getColor();

    /** Draws the region into the rectangle; a negative width or height mirrors it. */
    void draw(TextureRegion region, float x, float y, float width, float height);

    /** Draws quads given as vertices of 5 floats (x, y, packed colour, u, v), 20 floats a quad. */
    void draw(Texture texture, float[] vertices, int offset, int count);

    void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
              float scaleX, float scaleY, float rotation);

    AffineTransform getTransformMatrix();

    void setTransformMatrix(AffineTransform transform);
}
