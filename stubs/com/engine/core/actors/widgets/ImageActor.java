// Stand-in for the framework's light image actor (also com.a.a.e.b.a, the other ImageActor names,
// ScaledImage, BaseActor and OverlayImage), written from the game's calls.
package com.engine.core.actors.widgets;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.o;
import com.engine.core.display.Display;

/** An actor drawing one texture region over its bounds, with its origin, scale, rotation and colour. */
public class ImageActor extends b_2 {
    /** The region drawn; none is drawn while it is null. */
    public o region;

    protected ImageActor() {
    }

    /** With dip set, the size is multiplied by the screen's size ratio. */
    public ImageActor(float width, float height, boolean dip) {
        float ratio = dip ? Display.getScale() : 1f;
        c(width * ratio, height * ratio);
    }

    public void setRegion(o region) {
        this.region = region;
    }

    /** Set region. */
    public void b(o region) {
        setRegion(region);
    }

    /** Puts the origin at the centre. */
    public void f() {
        d(i_2 / 2f, j_2 / 2f);
    }

    @Override
    public void a(b batch, float parentAlpha) {
        drawRegion(batch, region, parentAlpha);
    }

    /** Draws a region over the bounds in the actor's colour. */
    protected void drawRegion(b batch, o frame, float parentAlpha) {
        if (frame == null) {
            return;
        }
        batch.a(p.I, p.J, p.K, p.L * parentAlpha);
        batch.draw(frame, g_2, h_3, k, l, i_2, j_2, m, n, o);
    }
}
