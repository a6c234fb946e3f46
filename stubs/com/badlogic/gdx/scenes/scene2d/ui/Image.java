// Stand-in for libGDX's scene2d Image under its real name (f.a.b.e extends it), written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.b.l;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.y;

/** Draws a drawable fitted into its bounds by a scaling, centred. */
public class Image extends l {
    /** Image width and height: the drawable's drawn size, set by layout. */
    public float r, s;
    /** Written by the game; nothing here reads it. */
    public boolean v;
    private e drawable;
    private final y scaling;
    private float imageX, imageY;

    public Image(o region) {
        this(new TextureRegionDrawable(region), y.stretch);
    }

    public Image(e drawable, y scaling) {
        this.drawable = drawable;
        this.scaling = scaling;
        if (drawable != null) {
            i_2 = drawable.e();
            j_2 = drawable.f();
        }
    }

    /** Set drawable. */
    public void a(e newDrawable) {
        if (newDrawable == drawable) {
            return;
        }
        if (newDrawable == null || drawable == null
                || newDrawable.e() != drawable.e() || newDrawable.f() != drawable.f()) {
            b_();
        }
        drawable = newDrawable;
    }

    /** Layout: the drawn size by the scaling, centred in the bounds. */
    @Override
    public void a() {
        if (drawable == null) {
            return;
        }
        k size = scaling.a(drawable.e(), drawable.f(), i_2, j_2);
        r = size.d;
        s = size.e;
        imageX = (i_2 - r) / 2;
        imageY = (j_2 - s) / 2;
    }

    @Override
    public void a(b batch, float parentAlpha) {
        a_();
        if (drawable == null) {
            return;
        }
        batch.a(p.I, p.J, p.K, p.L * parentAlpha);
        if (drawable instanceof TextureRegionDrawable && (m != 1 || n != 1 || o != 0)) {
            batch.draw(((TextureRegionDrawable) drawable).h, g_2 + imageX, h_3 + imageY, k - imageX, l - imageY,
                    r, s, m, n, o);
        } else {
            drawable.a(batch, g_2 + imageX, h_3 + imageY, r * m, s * n);
        }
    }

    @Override
    public float n() {
        return drawable == null ? 0 : drawable.e();
    }

    @Override
    public float o() {
        return drawable == null ? 0 : drawable.f();
    }
}
