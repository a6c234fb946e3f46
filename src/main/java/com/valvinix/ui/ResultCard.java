package com.valvinix.ui;

import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.o;
import com.valvinix.assets.Assets;
import com.toolkit.core.display.ScreenInfo;

/**
 * Its reported size comes only from setSize, not from its contents.
 */
public final class ResultCard extends com.badlogic.gdx.f.a.b.d {

    private com.badlogic.gdx.f.a.b.e backdrop;
    private float height = 0;
    private float width = 0;

    public ResultCard(String text) {
        super(text, Assets.skin, "VeniVidiVici");
        this.initDefaults();
    }

    public ResultCard(String text, byte level) {
        super(text, Assets.skin, "VeniVidiVici");

        this.initDefaults();

        this.ad.c(10);
        this.ad.a(new g.a(Assets.fontDominican26, com.badlogic.gdx.graphics.b.c));
        this.ad.c(false);

        this.ae.N = 10;
        this.ae.M = new k.a(30 * ScreenInfo.scale());
        this.ae.I = true;
        this.ae.K = new k.a(30 * ScreenInfo.scale());
        this.ae.I = true;
        this.ae.i(20 * ScreenInfo.scale());

        this.ad.h();

        // Grows with the length of ad.r. An 80-character text at scale 1 gives 480 x 285.
        setSize((400 + (this.ad.r.length() * 1f)) * ScreenInfo.scale(), (240 + (this.ad.r.length() * 0.5625f)) * ScreenInfo.scale());
    }

    /**
     * These sit after the constructors, but Java runs field initializers before any constructor
     * body, so initDefaults already sees 124 and 60.
     */
    private float glowRadius = 124;
    private float glowSize = 124;
    private float spread = 60;

    private void initDefaults() {

        i(100 * ScreenInfo.scale());
        j(10 * ScreenInfo.scale());

        this.t.G.c(spread * ScreenInfo.scale());
        this.t.G.a(glowRadius * ScreenInfo.scale());
        this.t.G.b(glowSize * ScreenInfo.scale());

        this.ad.c(1);

        this.Z = true;
        this.Y = false;
        this.aa = false;
    }

    /**
     * Stretched to the full screen. The opacity given here is kept as the value the fade targets
     * when the card is shown.
     */
    public void attachBackdrop(o region, float opacity) {
        backdrop = new com.badlogic.gdx.f.a.b.e(region);
        backdrop.p.L = opacity;
        backdrop.c(ScreenInfo.width, ScreenInfo.height);
    }

    public ResultCard addIcon(String icon, com.badlogic.gdx.f.a.g listener) {
        com.badlogic.gdx.f.a.c.k drawable = new com.badlogic.gdx.f.a.c.k(((n) Assets.getAssetManager()
                .a("data/sheets/atlas_linear_png.atlas")).a(icon));
        com.badlogic.gdx.f.a.b.f imageIcon = new com.badlogic.gdx.f.a.b.f(new com.badlogic.gdx.f.a.b.f.a(drawable, drawable, drawable));
        imageIcon.a(listener);
        t.d(imageIcon);
        u.a(imageIcon, null);
        return this;
    }

    /**
     * Only records the size that n() and o() report. It never moves or resizes anything itself.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public float n() {
        return this.width;
    }

    @Override
    public float o() {
        return this.height;
    }

    @Override
    public com.badlogic.gdx.f.a.b.d b(h stage) {
        if (backdrop != null) {
            stage.a(backdrop);
            // The stored opacity must be read before it is zeroed, since the action below is built
            // from it.
            float targetAlpha = backdrop.p.L;
            backdrop.p.L = 0f;
            backdrop.a(com.badlogic.gdx.f.a.a.a.a(targetAlpha, .6f, com.badlogic.gdx.math.d.e_3));
        }
        return super.b(stage);
    }

    @Override
    public void a() {
        super.a();
        if (backdrop != null) {
            // Uses the same .6f duration as the opening in b(stage).
            backdrop.a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(.6f, com.badlogic.gdx.math.d.e_3),
                    com.badlogic.gdx.f.a.a.a.a()));
        }
    }
}
