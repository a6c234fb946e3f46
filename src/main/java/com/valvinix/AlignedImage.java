package com.valvinix;

import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

/**
 * A widget that draws a drawable with alignment, optionally mirrored horizontally.
 */
public final class AlignedImage extends Widget {
	/**
	 * Only an exact TextureRegionDrawable takes the region path in the draw method; other drawables are drawn without
	 * mirroring and without recentering the scaled size.
	 */
	private Drawable drawable;
	private Scaling scaling;
	private int alignment = 1;
	private float imageX, imageY, imageWidth, imageHeight;
	private int flipMode = 0;
	/** Atlas name of the decoration, with "_flip" when mirrored; Landscape.serialize writes it. */
	public String spriteName;

	/**
	 * this.drawable is still null here, so getPrefWidth() and getPrefHeight() return 0:
	 * invalidateHierarchy() runs only for a non-null drawable with a non-zero width or height.
	 */
	private AlignedImage (Drawable drawable, Scaling scaling) {
		if (drawable != null) {
			if (this.drawable != drawable) {
				if (getPrefWidth() != drawable.getMinWidth() || getPrefHeight() != drawable.getMinHeight())
					invalidateHierarchy();
				this.drawable = drawable;
			}
		} else {
			if (getPrefWidth() != 0 || getPrefHeight() != 0) invalidateHierarchy();
			this.drawable = drawable;
		}

		this.scaling = scaling;
		// 1 sets none of the bits 2, 4, 8 or 16 that layout() tests, so the image is centered on both
		// axes.
		alignment = 1;
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
	}

	/**
	 * Creates an aligned image with a null {@link Drawable}.
	 */
	public AlignedImage () {
		this(null, Scaling.stretch);
	}

	/**
	 * Creates a stretched aligned image of the given region, mirrored horizontally when {@code flip} is non-zero.
	 */
	public AlignedImage (TextureRegion region, int flip) {
		this(new TextureRegionDrawable(region), Scaling.stretch);
		// Set after the chained constructor, which must come first; any non-zero value mirrors the
		// region.
		this.flipMode = flip;
	}

	@Override
	public final void layout () {
		// With no drawable, the previous imageX, imageY, imageWidth and imageHeight are kept.
		if (drawable == null) return;

		float srcWidth = drawable.getMinWidth();
		float srcHeight = drawable.getMinHeight();

		float width = this.width, height = this.height;

		Vector2 size = scaling.apply(srcWidth, srcHeight, width, height);
		// The int casts below drop fractions: width 100 and imageWidth 45 center at 27.5, stored
		// as 27.
		imageWidth = size.x;
		imageHeight = size.y;

		// bit 8: left, bit 16: right, otherwise centered
		if ((alignment & 8) != 0)
			imageX = 0;
		else if ((alignment & 16) != 0)
			imageX = (int)(width - imageWidth);
		else
			imageX = (int)(width / 2 - imageWidth / 2);

		// bit 2: top, bit 4: bottom, otherwise centered
		if ((alignment & 2) != 0)
			imageY = (int)(height - imageHeight);
		else if ((alignment & 4) != 0)
			imageY = 0;
		else
			imageY = (int)(height / 2 - imageHeight / 2);
	}

	@Override
	public final void draw (Batch batch, float parentAlpha) {
		validate();
		Color color = this.color;
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = this.x, y = this.y;
		float scaleX = this.scaleX, scaleY = this.scaleY;
		if (drawable != null) {
			if (drawable.getClass() == TextureRegionDrawable.class) {
				TextureRegion region = ((TextureRegionDrawable)drawable).region;
				float rotation = this.rotation;
				// Scaling grows the image evenly about its center: imageWidth 40 at scaleX 1.5
				// draws 60 wide, starting 10 further left.
				if (scaleX == 1 && scaleY == 1 && rotation == 0) {
					if(flipMode == 0) {
						batch.draw(region, x + imageX, y + imageY, imageWidth, imageHeight);
					}
					else {
						// The start moves to the right edge and the width is negated, so the same
						// span is passed in reverse.
						batch.draw(region, x + imageX + imageWidth, y + imageY, -imageWidth, imageHeight);
					}
				} else {
					if(flipMode == 0) {
						batch.draw(region, x + imageX - imageWidth * (scaleX - 1) / 2, y + imageY
								- imageHeight * (scaleY - 1) / 2, imageWidth * scaleX, imageHeight * scaleY);
					}
					else {
						batch.draw(region, x + imageX - imageWidth * (scaleX - 1) / 2 + imageWidth * scaleX, y + imageY
								- imageHeight * (scaleY - 1) / 2, -imageWidth * scaleX, imageHeight * scaleY);
					}
				}
			} else
				drawable.draw(batch, x + imageX, y + imageY, imageWidth * scaleX, imageHeight * scaleY);
		}
	}

	@Override
	public final float getMinWidth () {
		return 0;
	}

	@Override
	public final float getMinHeight () {
		return 0;
	}

	@Override
	public final float getPrefWidth () {
		if (drawable != null) return drawable.getMinWidth();
		return 0;
	}

	@Override
	public final float getPrefHeight () {
		if (drawable != null) return drawable.getMinHeight();
		return 0;
	}
}
