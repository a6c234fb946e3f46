/*
 * A panel for a level slot. When locked, it adds a centred lock icon: black below level 100, white
 * from 100 up. When unlocked, it calls buildParts to add a row of three stars, filled up to the
 * star count and empty holders after that.
 */
package com.valvinix.ui2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.Color;
import com.valvinix.assets.Assets;
import com.engine.core.ui.widgets.ImageActor;

import java.util.Random;

public class Slots extends Panel {
    /**
     * Only buildParts fills this, so it stays all null while the slot is locked.
     */
    protected ImageActor[] parts = new ImageActor[3];
    protected int level;
    protected int stars;
    protected boolean locked;
    protected ImageActor lockIcon;

    public Slots(float width, float height, Random random, String stringKey, BitmapFont font, Color color, int level, int starCount, boolean isLocked, TextureAtlas atlas) {
        super(width, height, random, stringKey, font, color);
        this.level = level;
        this.stars = starCount;
        this.locked = isLocked;
        // Locked and unlocked are exclusive, so lockIcon is null for an unlocked slot.
        if (isLocked) {
            this.lockIcon = new ImageActor(this.width * 0.58f, this.width * 0.58f, true);
            if (this.level < 100) {
                this.lockIcon.setRegion(atlas.findRegion(Assets.lockerBlack));
            } else {
                this.lockIcon.setRegion(atlas.findRegion(Assets.lockerWhite));
            }
            this.lockIcon.setSize(this.width/2.4f, this.width/2.4f);
            this.lockIcon.setPosition((this.width/2.0f) - (this.lockIcon.width/2.0f), (this.height/2.0f) * 0.95f - (this.lockIcon.height/2.0f));
            addActor(this.lockIcon);
        }
        if (!isLocked) {
            // This runs inside the constructor, so a subclass override executes before that
            // subclass's own field initialisers and constructor body.
            buildParts(atlas);
        }
    }

    public final boolean isLocked() {
        return locked;
    }

    public void buildParts(TextureAtlas sprites) {
        for (int i = 0; i < 3; i++) {
            // The size given here is replaced by setSize below.
            parts[i] = new ImageActor(width * 0.4f, width * 0.4f, true);
        }

        // stars must be between 0 and 3. Above 3, this loop indexes past parts; below 0, the next
        // loop does.
        for (int i = 0; i < this.stars; i++) {
            parts[i].setRegion(sprites.findRegion(Assets.star));
        }

        for (int i = this.stars; i < 3; i++) {
            parts[i].setRegion(sprites.findRegion(Assets.starHolder));
        }

        for (int i = 0; i < 3; i++) {
            parts[i].setSize(width/3.5f, width/3.5f);
            if (i != 1) {
                // The stars sit 0.27 of the width either side of centre, and the middle star sits
                // lower (0.86 instead of 0.98). For width 100, each star is about 28.57 wide, so
                // star 0 starts at about 8.43 and star 2 at about 62.43.
                parts[i].setPosition(((width/2.0f) + ((i - 1) * (width * 0.27f))) - (parts[i].width * 0.51f), (height/3.0f) * 0.98f - (parts[i].height/2.0f));
            } else {
                parts[i].setPosition(((width / 2.0f) + ((i - 1) * (width * 0.27f))) - (parts[i].width * 0.51f), (height / 3.0f) * 0.86f - (parts[i].height / 2.0f));
            }
        }

        for (int i = 0; i < 3; i++) {
            addActor(parts[i]);
        }
    }

    public final int getLevel() {
        return level;
    }

    public final int getStars() {
        return stars;
    }
}
