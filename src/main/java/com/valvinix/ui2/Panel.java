/*
 * A group that holds a Particle frame with a translated label centred on it. Its size is
 * multiplied by the display scale. The key is stored so that refresh can translate it again.
 */
package com.valvinix.ui2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.valvinix.game.LanguageManager;
import com.engine.core.display.DisplayMetrics;

import java.util.Random;

public class Panel extends Group {
    private String textKey;
    private Particle frame;
    public Label label;

    public Panel(float width, float height, Random random, String stringKey, BitmapFont font, Color color) {
        this.textKey = stringKey;

        // Width and height are scaled before setSize, so the frame and the label placement use the
        // scaled size. For example, 100 at scale 2 becomes 200.
        float factor = DisplayMetrics.scale();
        width *= factor;
        height *= factor;
        setSize(width, height);

        this.frame = new Particle(width, height, random, false);
        String text= LanguageManager.getInstance().translate(stringKey);
        Label.LabelStyle style = new Label.LabelStyle(font, color);
        this.label = new Label(text, style);
        // The divisors 2.02 and 1.95 put the label's centre slightly left of and above the frame's
        // exact centre.
        this.label.setPosition((this.frame.width/2.02f) - (this.label.width/2.0f), (this.frame.height/1.95f) - (this.label.height/2.0f));

        addActor(this.frame);
        addActor(this.label);
    }

    public final void setFrameRegion(TextureRegion frameRegion) {
        this.frame.setRegion(frameRegion, true);
    }

    /**
     * Only forwards to setFrameRegion.
     */
    public final void setRegion(TextureRegion frameRegion) {
        setFrameRegion(frameRegion);
    }

    public final void setText(String stringKey) {
        this.label.setText(LanguageManager.getInstance().translate(stringKey));
        // New text can change the preferred size, so the size is reset to it before the label is
        // centred again.
        this.label.setWidth(this.label.getPrefWidth());
        this.label.setHeight(this.label.getPrefHeight());
        this.label.setPosition((this.frame.width/2.02f) - (this.label.width/2.0f), (this.frame.height/1.95f) - (this.label.height/2.0f));
    }

    /**
     * Translates the key given at construction again, not any key passed to setText later.
     */
    public final void refresh() {
        this.setText(this.textKey);
    }
}
