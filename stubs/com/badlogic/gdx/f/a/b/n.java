// Stand-in for libGDX's scene2d Window (obfuscated name f.a.b.n), written from the game's calls.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** A table with a background and a title label in a title table filling its top padding. */
public class n extends Table {
    /** Movable, modal (takes every touch while shown), resizable. */
    public boolean Y = true, Z, aa;
    /** Title label, title table. */
    public final g ad;
    public final Table ae = new Table();
    private final com.badlogic.gdx.f.a.c.e background;

    public n(String title, a style) {
        background = style.background;
        ad = new g(title, new g.a(style.titleFont, style.titleFontColor));
        ae.d(ad);
        b(ae);
    }

    @Override
    protected void layout() {
        super.layout();
        ae.a(0, j_2 - padTop, i_2, padTop);
    }

    /** Draw: the background, then the title and the cells. */
    @Override
    public void a(b batch, float parentAlpha) {
        a_();
        if (background != null) {
            batch.a(p.I, p.J, p.K, p.L * parentAlpha);
            background.a(batch, g_2, h_3, i_2, j_2);
        }
        super.a(batch, parentAlpha);
    }

    /** Hit: a modal window takes touches outside itself too. */
    @Override
    public b_2 a(float x, float y, boolean touchable) {
        b_2 hit = super.a(x, y, touchable);
        if (hit == null && Z && e_3 && (!touchable || d_3 == com.badlogic.gdx.f.a.i.a)) {
            return this;
        }
        return hit;
    }

    /** Window style. */
    public static class a {
        private final c titleFont;
        private final com.badlogic.gdx.graphics.b titleFontColor;
        private final com.badlogic.gdx.f.a.c.e background;

        public a(c titleFont, com.badlogic.gdx.graphics.b titleFontColor, com.badlogic.gdx.f.a.c.e background) {
            this.titleFont = titleFont;
            this.titleFontColor = titleFontColor;
            this.background = background;
        }
    }
}
