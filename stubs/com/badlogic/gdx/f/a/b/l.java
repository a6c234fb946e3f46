// Stand-in for libGDX's scene2d Widget (obfuscated name f.a.b.l), written from the game's calls.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** An actor with a preferred size that lays itself out again when it or its size changes. */
public class l extends b_2 {
    private boolean needsLayout = true;

    /** Layout. */
    public void a() {
    }

    /** Validate: lays out if needed. */
    public void a_() {
        if (needsLayout) {
            needsLayout = false;
            a();
        }
    }

    public void invalidate() {
        needsLayout = true;
    }

    /** Invalidate hierarchy: this widget and the table holding it lay out again. */
    public void b_() {
        invalidate();
        if (b_3 instanceof Table) {
            ((Table) b_3).I = true;
        }
    }

    /** Pack: sizes the widget to its preferred size and lays it out. */
    public void k() {
        c(n(), o());
        a_();
    }

    @Override
    protected void sizeChanged() {
        invalidate();
    }

    /** Preferred width, height; minimum width, height. */
    public float n() {
        return 0;
    }

    public float o() {
        return 0;
    }

    public float p() {
        return n();
    }

    public float q() {
        return o();
    }
}
