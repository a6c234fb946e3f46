// Stand-in for libGDX's scene2d TextureRegionDrawable, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.o;

/** Draws a texture region stretched over the rectangle; its minimum size is the region's. */
public class TextureRegionDrawable implements Drawable {
    /** Region. */
    public o region;

    public TextureRegionDrawable(o region) {
        this.region = region;
    }

    @Override
    public void draw(b batch, float x, float y, float width, float height) {
        batch.a(region, x, y, width, height);
    }

    @Override
    public float getLeftWidth() {
        return 0;
    }

    @Override
    public float getRightWidth() {
        return 0;
    }

    @Override
    public float getTopHeight() {
        return 0;
    }

    @Override
    public float getBottomHeight() {
        return 0;
    }

    @Override
    public float getMinWidth() {
        return region.E;
    }

    @Override
    public float getMinHeight() {
        return region.F;
    }
}
