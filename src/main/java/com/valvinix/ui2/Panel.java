package com.valvinix.ui2;

import com.badlogic.gdx.graphics.g2d.o;
import com.valvinix.game.LanguageManager;
import com.gameframe.core.util.DisplayUtils;

import java.util.Random;

public class Panel extends com.badlogic.gdx.f.a.e {
    private String textKey;
    private Particle frame;
    public com.badlogic.gdx.f.a.b.g label;

    public Panel(float width, float height, Random random, String stringKey, com.badlogic.gdx.graphics.g2d.c font, com.badlogic.gdx.graphics.b color) {
        this.textKey = stringKey;

        // Scaled before sizing, so the panel and its frame both get the display-adjusted size.
        float factor = DisplayUtils.getScaleFactor();
        width *= factor;
        height *= factor;
        c(width, height);

        this.frame = new Particle(width, height, random, false);
        String text= LanguageManager.getInstance().translate(stringKey);
        com.badlogic.gdx.f.a.b.g.a style = new com.badlogic.gdx.f.a.b.g.a(font, color);
        this.label = new com.badlogic.gdx.f.a.b.g(text, style);
        // Centres the label on the frame; the 2.02 and 1.95 divisors shift it slightly off exact
        // centre.
        this.label.a((this.frame.i_2/2.02f) - (this.label.i_2/2.0f), (this.frame.j_2/1.95f) - (this.label.j_2/2.0f));

        b(this.frame);
        b(this.label);
    }

    public final void setFrameRegion(o frameRegion) {
        this.frame.setRegion(frameRegion, true);
    }

    public final void setRegion(o frameRegion) {
        setFrameRegion(frameRegion);
    }

    public final void setText(String stringKey) {
        this.label.a(LanguageManager.getInstance().translate(stringKey));
        this.label.d(this.label.n());
        this.label.e(this.label.o());
        // Recentred after the text change, so the offset uses the label's updated size.
        this.label.a((this.frame.i_2/2.02f) - (this.label.i_2/2.0f), (this.frame.j_2/1.95f) - (this.label.j_2/2.0f));
    }

    public final void refresh() {
        // Re-translates the key given at construction, not any key later passed to setText.
        this.setText(this.textKey);
    }
}
