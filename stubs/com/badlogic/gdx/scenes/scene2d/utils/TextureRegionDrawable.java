// Stand-in for libGDX's scene2d TextureRegionDrawable under its real name (also f.a.c.k), written from
// the game's calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.o;

/** Draws a texture region stretched over the rectangle; its minimum size is the region's. */
public class TextureRegionDrawable implements e {
    /** Region. */
    public o h;

    public TextureRegionDrawable(o region) {
        h = region;
    }

    @Override
    public void a(b batch, float x, float y, float width, float height) {
        batch.a(h, x, y, width, height);
    }

    @Override
    public float a() {
        return 0;
    }

    @Override
    public float b() {
        return 0;
    }

    @Override
    public float c() {
        return 0;
    }

    @Override
    public float d() {
        return 0;
    }

    @Override
    public float e() {
        return h.E;
    }

    @Override
    public float f() {
        return h.F;
    }
}
