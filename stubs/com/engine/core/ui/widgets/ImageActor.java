// Stand-in for the framework's light image actor, written from the game's calls.
package com.engine.core.ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.engine.core.display.DisplayMetrics;

/** An actor drawing one texture region over its bounds, with its origin, scale, rotation and colour. */
public class ImageActor extends Actor {
    /** The region drawn; none is drawn while it is null. */
    public TextureRegion region;

    protected ImageActor() {
    }

    /** With dip set, the size is multiplied by the screen's size ratio. */
    public ImageActor(float width, float height, boolean dip) {
        float ratio = dip ? DisplayMetrics.scale() : 1f;
        setSize(width * ratio, height * ratio);
    }

    /** Without DIP scaling. */
    public ImageActor(float width, float height) {
        this(width, height, false);
    }

    /** Draws the region, at the size given, without DIP scaling. */
    public ImageActor(TextureRegion region, float width, float height) {
        this(width, height, false);
        setRegion(region);
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    /** Puts the origin at the centre. */
    public void centerOrigin() {
        setOrigin(width / 2f, height / 2f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawRegion(batch, region, parentAlpha);
    }

    /** Draws a region over the bounds in the actor's colour. */
    protected void drawRegion(Batch batch, TextureRegion frame, float parentAlpha) {
        if (frame == null) {
            return;
        }
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(frame, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
