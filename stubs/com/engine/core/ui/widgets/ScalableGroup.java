// Stand-in for the framework's group, written from the game's calls.
package com.engine.core.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.engine.core.display.DisplayMetrics;

/** A group with a size (DIP-scaled on request) and a stored offset. */
public class ScalableGroup extends Group {
    /** The position {@link #storeOffset()} stored. */
    public float offsetX, offsetY;

    public ScalableGroup() {
    }

    /** With dip set, the size is multiplied by the screen's size ratio. */
    public ScalableGroup(float width, float height, boolean dip) {
        float ratio = dip ? DisplayMetrics.scale() : 1f;
        setSize(width * ratio, height * ratio);
    }

    /** Without DIP scaling. */
    public ScalableGroup(float width, float height) {
        this(width, height, false);
    }

    /** The background may be null and set later. */
    public ScalableGroup(ImageActor background, float width, float height) {
        this(width, height, false);
        if (background != null) {
            setBackground(background);
        }
    }

    /** Puts the background at the panel's corner, behind the children added later. */
    public void setBackground(ImageActor background) {
        background.setPosition(0, 0);
        addActor(background);
    }

    /** Stores the current position as the offset. */
    public void storeOffset() {
        offsetX = x;
        offsetY = y;
    }

    /** Puts the origin at the centre. */
    public void centerOrigin() {
        setOrigin(width / 2f, height / 2f);
    }
}
