// Stand-in for libGDX's scene2d Drawable, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {
    /** Draws into the rectangle. */
    void draw(Batch batch, float x, float y, float width, float height);

    /** Left, right, top and bottom padding. */
    float getLeftWidth();

    float getRightWidth();

    float getTopHeight();

    float getBottomHeight();

    /** Minimum width and height. */
    float getMinWidth();

    float getMinHeight();
}
