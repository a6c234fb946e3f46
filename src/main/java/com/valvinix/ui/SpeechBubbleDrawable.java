/*
 * Draws a texture region over a rectangle as a radial wipe: a ray from the rectangle's centre,
 * turned by the rotation angle, cuts part of it away, and the rest goes out as up to three
 * textured quads. computeVertices caches the geometry in one vertex array and rebuilds it only
 * when the drawable is marked dirty or the position, size or angle change. setRotation, setOffset,
 * setScaleX and setRegion mark it dirty; draw takes its colour from the batch.
 */
package com.valvinix.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class SpeechBubbleDrawable implements Drawable {

    private Texture texture;

    // up to 3 quads of 4 vertices, 5 floats each (x, y, color, u, v)
    private final float[] vertices = new float[60];

    private float x, y;
    private float regionWidth, regionHeight;
    private float rotation;
    private float left, bottom, right, top;
    private float offsetX, offsetY;
    private float regionU, regionV, regionU2, regionV2;
    private float regionWidthUv, regionHeightUv;
    private float padLeft, padTop;
    private boolean dirty = true;

    private int segmentCount = 0;
    /**
     * Added to every angle, so rotation 0 points the ray straight down.
     */
    private float angleOffset = 270.0f;

    private float scaleX = 1, scaleY = 1;

    public SpeechBubbleDrawable(TextureRegion region) {
        super();
        this.texture = region.texture;
        this.regionU = region.u;
        this.regionV = region.v;
        this.regionU2 = region.u2;
        this.regionV2 = region.v2;
        this.regionWidthUv = this.regionU2 - this.regionU;
        this.regionHeightUv = this.regionV2 - this.regionV;
        // Start as the region's pixel size; computeVertices replaces them with the drawn size.
        this.regionWidth = region.regionWidth;
        this.regionHeight = region.regionHeight;

        setColor(Color.WHITE);
    }

    private void setPackedColor(float packedColor) {
        // Writes the colour slot of all 12 vertices; since colour lives in the array itself,
        // changing it needs no rebuild.
        for (int i = 0; i < 12; i++) {
            vertices[(i * 5) + 2] = packedColor;
        }
    }

    public void setColor(Color color) {
        setPackedColor(color.toFloatBits());
    }

    private final void setVertex(float[] array, int index, float x, float y) {
        // Maps a point's place in the rectangle onto the region, with v flipped so the top edge
        // gets regionV. The position is then scaled about (this.x + offsetX, this.y + offsetY):
        // with scaleX -1, offsetX 0 and x 100, a point at 150 lands at 50.
        float u = regionU + regionWidthUv * ((x - this.x) / regionWidth);
        float v = regionV + regionHeightUv * (1f - (y - this.y) / regionHeight);
        array[index + 0] = (this.x + offsetX) + ((x - this.x) - offsetX) * scaleX;
        array[index + 1] = (this.y + offsetY) + ((y - this.y) - offsetY) * scaleY;
        array[index + 3] = u;
        array[index + 4] = v;
    }

    public void computeVertices(Batch batch, float x, float y, float width, float height, float pointingAngle) {
        if (width < 0) {
            scaleX = -1;
            width = -width;
        }
        if (height < 0) {
            scaleY = -1;
            height = -height;
        }
        float _regionU = regionU;
        float _regionV = regionV;
        float _regionU2 = regionU2;
        float _regionV2 = regionV2;

        if (dirty || this.x != x || this.y != y || this.rotation != pointingAngle || this.regionWidth != width || this.regionHeight != height || this.regionU != _regionU || this.regionV2 != _regionV2 || this.regionU2 != _regionU2 || this.regionV2 != _regionV2) {
            // Must be stored before the setVertex calls, which read this.x, this.y and the stored
            // width and height.
            this.x = x;
            this.y = y;
            this.regionWidth = width;
            this.regionHeight = height;
            this.rotation = pointingAngle;
            this.regionU = _regionU;
            this.regionV = _regionV;
            this.regionU2 = _regionU2;
            this.regionV2 = _regionV2;

            float halfWidth = width * .5f;
            float halfHeight = height * .5f;
            float widthX2 = width + x;
            float heightY2 = height + y;

            float halfWidthX = x + halfWidth;
            float halfHeightY = y + halfHeight;

            // Dividing the half sizes by the direction's components gives the distance to a side
            // and to the top or bottom; the smaller is where the ray leaves the rectangle, and a
            // zero component keeps its factor huge so the other edge wins.
            float dirX = MathUtils.cosDeg(angleOffset + pointingAngle);
            float dirY = MathUtils.sinDeg(pointingAngle + angleOffset);

            float factorX = 100000000;
            float factorY = 100000000;

            if (dirX != 0)
                factorX = Math.abs(halfWidth / dirX);
            if (dirY != 0)
                factorY = Math.abs(halfHeight / dirY);

            float reach = Math.min(factorX, factorY);

            float tipX = dirX * reach;
            float tipY = dirY * reach;


            // Traced results: angle 0 covers the whole rectangle, 90 leaves out the lower right
            // quarter, 180 keeps only the left half and 270 only the lower left quarter.
            setVertex(vertices, 5, halfWidthX, y);
            // Rays pointing right keep the left half in quad 0 and add one or two quads on the
            // right; rays pointing left keep one region from the bottom middle round to the ray,
            // split in two when the ray hits the top.
            if (dirX >= 0) {
                setVertex(vertices, 15, x, heightY2);
                setVertex(vertices, 0, halfWidthX, heightY2);
                setVertex(vertices, 10, x, y);
                setVertex(vertices, 30, halfWidthX, halfHeightY);
                setVertex(vertices, 35, halfWidthX, heightY2);
                if (factorX < factorY) {
                    setVertex(vertices, 20, widthX2, heightY2);
                    setVertex(vertices, 25, widthX2, halfHeightY + tipY);
                    segmentCount = 2;
                } else {
                    if (dirY > 0) {
                        setVertex(vertices, 25, halfWidthX + tipX, heightY2);
                        setVertex(vertices, 20, halfWidthX + (tipX * .5f), heightY2);
                        segmentCount = 2;
                    } else {
                        setVertex(vertices, 20, widthX2, heightY2);
                        setVertex(vertices, 25, widthX2, y);
                        setVertex(vertices, 55, halfWidthX, halfHeightY);
                        setVertex(vertices, 40, widthX2, y);
                        setVertex(vertices, 50, halfWidthX + tipX, y);
                        setVertex(vertices, 45, halfWidthX + (tipX * .5f), y);
                        segmentCount = 3;
                    }
                }
            } else {
                setVertex(vertices, 0, halfWidthX, halfHeightY);
                if (factorX < factorY) {
                    setVertex(vertices, 10, x, y);
                    setVertex(vertices, 15, x, halfHeightY + tipY);
                    segmentCount = 1;
                } else {
                    if (dirY < 0) {
                        setVertex(vertices, 15, halfWidthX + tipX, y);
                        setVertex(vertices, 10, halfWidthX + (tipX * .5f), y);
                        segmentCount = 1;
                    } else {
                        setVertex(vertices, 15, x, heightY2);
                        setVertex(vertices, 10, x, y);
                        setVertex(vertices, 25, halfWidthX, halfHeightY);
                        setVertex(vertices, 30, x, heightY2);
                        setVertex(vertices, 35, halfWidthX + (tipX * .5f), heightY2);
                        setVertex(vertices, 20, halfWidthX + tipX, heightY2);
                        segmentCount = 2;
                    }
                }
            }

            dirty = false;
        }

        // Only segmentCount quads of 20 floats are sent, so stale slots later in the array are
        // ignored.
        batch.draw(texture, vertices, 0, (segmentCount) * (20));
    }

    public void setOffset(float offsetY) {
        // Unchanged values skip the rebuild; offsetX is reset to 0.
        if (offsetX == 0 && this.offsetY == offsetY)
            return;
        offsetX = 0;
        this.offsetY = offsetY;
        dirty = true;
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX == scaleX && scaleY == -1)
            return;
        this.scaleX = scaleX;
        // Also forces scaleY to -1, turning vertical mirroring on whenever this is called.
        this.scaleY = -1;
        dirty = true;
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        setColor(batch.getColor());
        // The stored rotation is the ray angle, so setRotation sets how much is cut away.
        computeVertices(batch, x, y, width, height, rotation);
    }

    public void setRotation(float rotation) {
        if (this.rotation == rotation)
            return;
        this.rotation = rotation;
        dirty = true;
    }

    @Override
    public float getLeftWidth() {
        // left, bottom, right, top, padLeft and padTop are never assigned in this class, so these
        // report 0.
        return left;
    }

    @Override
    public float getRightWidth() {
        return bottom;
    }

    @Override
    public float getTopHeight() {
        return right;
    }

    @Override
    public float getBottomHeight() {
        return top;
    }

    @Override
    public float getMinWidth() {
        return padLeft;
    }

    @Override
    public float getMinHeight() {
        return padTop;
    }

    public void setRegion(TextureRegion region) {
        this.texture = region.texture;
        this.regionU = region.u;
        this.regionV = region.v;
        this.regionU2 = region.u2;
        this.regionV2 = region.v2;
        this.regionWidthUv = this.regionU2 - this.regionU;
        this.regionHeightUv = this.regionV2 - this.regionV;
        // The stored width and height stay as they are; the next computeVertices call replaces
        // them.
        dirty = true;
    }

}
