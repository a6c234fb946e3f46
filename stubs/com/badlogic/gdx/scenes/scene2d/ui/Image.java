// Stand-in for libGDX's scene2d Image, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

/** Draws a drawable fitted into its bounds by a scaling, centred. */
public class Image extends Widget {
    /** Image width and height: the drawable's drawn size, set by layout. */
    public float imageWidth, imageHeight;
    /** Written by the game; nothing here reads it. */
    public boolean fillParent;
    private Drawable drawable;
    private final Scaling scaling;
    private float imageX, imageY;

    public Image(TextureRegion region) {
        this(new TextureRegionDrawable(region), Scaling.stretch);
    }

    public Image(Drawable drawable, Scaling scaling) {
        this.drawable = drawable;
        this.scaling = scaling;
        if (drawable != null) {
            width = drawable.getMinWidth();
            height = drawable.getMinHeight();
        }
    }

    /** Set drawable. */
    public void setDrawable(Drawable newDrawable) {
        if (newDrawable == drawable) {
            return;
        }
        if (newDrawable == null || drawable == null
                || newDrawable.getMinWidth() != drawable.getMinWidth() || newDrawable.getMinHeight() != drawable.getMinHeight()) {
            invalidateHierarchy();
        }
        drawable = newDrawable;
    }

    /** Layout: the drawn size by the scaling, centred in the bounds. */
    @Override
    public void layout() {
        if (drawable == null) {
            return;
        }
        Vector2 size = scaling.apply(drawable.getMinWidth(), drawable.getMinHeight(), width, height);
        imageWidth = size.x;
        imageHeight = size.y;
        imageX = (width - imageWidth) / 2;
        imageY = (height - imageHeight) / 2;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        if (drawable == null) {
            return;
        }
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Only a TextureRegionDrawable is drawn rotated or scaled about the origin here, whereas
        // libGDX's Image does so for any TransformDrawable; other drawables such as nine-patches
        // drop the rotation and only stretch to the scaled size.
        if (drawable instanceof TextureRegionDrawable && (scaleX != 1 || scaleY != 1 || rotation != 0)) {
            batch.draw(((TextureRegionDrawable) drawable).region, x + imageX, y + imageY, originX - imageX, originY - imageY,
                    imageWidth, imageHeight, scaleX, scaleY, rotation);
        } else {
            drawable.draw(batch, x + imageX, y + imageY, imageWidth * scaleX, imageHeight * scaleY);
        }
    }

    @Override
    public float getPrefWidth() {
        return drawable == null ? 0 : drawable.getMinWidth();
    }

    @Override
    public float getPrefHeight() {
        return drawable == null ? 0 : drawable.getMinHeight();
    }
}
