/*
 * Draws a circular gauge in two layers: a half-transparent ring, then a bright ring whose sweep
 * shrinks as elapsed nears duration. Callers must advance elapsed, because nothing here changes
 * it.
 */
package com.valvinix.ui2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.Color;
import com.valvinix.ui.SpeechBubbleDrawable;
import com.engine.core.ui.widgets.ImageActor;

public final class Gauge extends ImageActor {
    /**
     * Must be nonzero, since draw divides by it.
     */
    public float duration;
    /**
     * Starts just above zero, so the first sweep is slightly under 360 degrees.
     */
    public float elapsed = 0.000001f;
    private SpeechBubbleDrawable ring;
    private Color brightColor;
    private Color dimColor;
    public boolean done;

    public Gauge(TextureRegion ringRegion) {
        super(92f, 92f, true);
        this.ring = new SpeechBubbleDrawable(ringRegion);
        this.ring.setRotation(0);
        this.ring.setScaleX(-1);
        this.brightColor = new Color(1, 1, 1, 1);
        this.dimColor = new Color(1, 1, 1, 0.5f);
        this.done = false;
    }

    /**
     * Rebuilds the drawable with the same rotation and scale as the constructor. The colours need
     * no reset, because draw sets them on every call.
     */
    public final void setRing(TextureRegion ringRegion) {
        this.ring = new SpeechBubbleDrawable(ringRegion);
        this.ring.setRotation(0);
        this.ring.setScaleX(-1);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The dim layer is drawn first, so the bright sweep lands on top of it.
        this.ring.setColor(this.dimColor);
        this.ring.computeVertices(batch, x + width, y  + height, width, height, 0.0f);
        this.ring.setColor(this.brightColor);
        // The sweep is (duration - elapsed) / duration of 360 degrees; for example, duration 1
        // gives almost a full turn.
        this.ring.computeVertices(batch, x + width, y  + height, width, height, ((duration - elapsed)/(duration)) * 360.0f);
    }
}
