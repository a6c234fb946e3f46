/*
 * A smaller slot. When unlocked, it shows a single star centred in the lower third: a filled star
 * if any star was earned, or an empty holder if none, in place of the base class's three-star row.
 */
package com.valvinix.ui2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.Color;
import com.valvinix.assets.Assets;
import com.engine.core.ui.widgets.ImageActor;

import java.util.Random;

public final class LockedSlot extends Slots {
    public LockedSlot(Random random, String stringKey, BitmapFont font, Color color, int level, int starCount, boolean isLocked, TextureAtlas atlas) {
        // The size of 85.8 by 78 is later multiplied by DisplayMetrics.scale() in Panel.
        super(85.799995f, 78.0f, random, stringKey, font, color, level, starCount, isLocked, atlas);
    }

    @Override
    public final void buildParts(TextureAtlas sprites) {
        // Only parts[0] is set, so parts[1] and parts[2] stay null. The size given here is
        // replaced by width/3 below.
        this.parts[0] = new ImageActor(width * 0.4f, width * 0.4f, false);
        if (this.stars == 0) {
            this.parts[0].setRegion(sprites.findRegion(Assets.starHolder));
        } else {
            this.parts[0].setRegion(sprites.findRegion(Assets.star));
        }
        this.parts[0].setSize(width/3.0f, width/3.0f);
        this.parts[0].setPosition((width/2.0f) - (this.parts[0].width * 0.53f), (height/3.0f) * 0.86f - (this.parts[0].height/2.0f));
        addActor(this.parts[0]);
    }
}
