// Stand-in for libGDX's scene2d Widget, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** An actor with a preferred size that lays itself out again when it or its size changes. */
public class Widget extends Actor {
    private boolean needsLayout = true;

    /** Layout. */
    public void layout() {
    }

    /** Validate: lays out if needed. */
    public void validate() {
        if (needsLayout) {
            needsLayout = false;
            layout();
        }
    }

    public void invalidate() {
        needsLayout = true;
    }

    /** Invalidate hierarchy: this widget and the table holding it lay out again. */
    public void invalidateHierarchy() {
        invalidate();
        if (parent instanceof Table) {
            ((Table) parent).sizeInvalid = true;
        }
    }

    /** Pack: sizes the widget to its preferred size and lays it out. */
    public void pack() {
        setSize(getPrefWidth(), getPrefHeight());
        validate();
    }

    @Override
    protected void sizeChanged() {
        invalidate();
    }

    /** Preferred width, height; minimum width, height. */
    public float getPrefWidth() {
        return 0;
    }

    public float getPrefHeight() {
        return 0;
    }

    public float getMinWidth() {
        return getPrefWidth();
    }

    public float getMinHeight() {
        return getPrefHeight();
    }
}
