// Stand-in for libGDX's scene2d TextureRegionDrawable, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Draws a texture region stretched over the rectangle; its minimum size is the region's. */
public class TextureRegionDrawable implements Drawable {
    /** Region. */
    public TextureRegion region;

    public TextureRegionDrawable(TextureRegion region) {
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        batch.draw(region, x, y, width, height);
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
        return region.regionWidth;
    }

    @Override
    public float getMinHeight() {
        return region.regionHeight;
    }
}
