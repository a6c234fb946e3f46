/*
 * A unit button whose charge fills as progress is added: progress over the unit's cost gives
 * percent, which turns both bubble sprites, and the whole number of full charges is shown as the
 * label. The icon comes from allUnitNames for tier, slot and rank, or is the empty icon, which
 * also disables the button, when slot or rank is -9. Switching the charged state swaps the style
 * images and shifts the button right and down by a small offset; unless simple is set it also
 * toggles two separate charged images, kept in step with the button's position and size and drawn
 * through drawEffect. getCost works the cost out once and caches it.
 */
package com.valvinix.ui2;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.BaseScreen;

public class ChargeButton extends com.engine.core.ui.widget.IconButton {
    public int gridIndex;
    /**
     * Fill level from 0 up to maxPercent; results of 100 or more are clamped to maxPercent, which
     * isReady counts as ready.
     */
    protected float percent;
    /**
     * When true, the charged images are not moved, sized, toggled or drawn; the constructor leaves
     * it false.
     */
    protected boolean simple;
    protected float progress;
    protected int shots;
    /**
     * Zero means not yet worked out; getCost fills it on first use.
     */
    protected float cost;
    protected boolean enabled;
    protected float maxPercent;
    protected boolean charged;
    protected boolean locked;
    /**
     * Read by computeCost, so a change after the first getCost call no longer affects the cached
     * cost.
     */
    protected int chargeLevel;
    protected BaseScreen screen;
    protected AssetManager assets;
    protected String prefix;
    protected com.valvinix.ui.SpeechBubbleDrawable unpressedSprite;
    protected com.valvinix.ui.SpeechBubbleDrawable pressedSprite;
    protected int tier;
    protected int slot;
    protected int rank;
    protected TextureAtlas atlas;
    public Image chargedUnpressed;
    public Image chargedPressed;
    
    public ChargeButton(final BaseScreen screen, final BitmapFont font, final String prefix, final int tier, final int slot, final int rank, final boolean charged, final float width, final float height) {
        super(font);
        this.percent = 0.0f;
        this.simple = true;
        this.progress = 0.0f;
        this.shots = 0;
        this.cost = 0.0f;
        this.enabled = true;
        this.maxPercent = 99.9999f;
        this.locked = false;
        super.labelVisible = true;
        this.screen = screen;
        this.assets = BaseAssets.getManager();
        // Set false before setSize below so that call also sizes the charged images.
        this.simple = false;
        this.prefix = prefix;
        (this.unpressedSprite = new com.valvinix.ui.SpeechBubbleDrawable(new TextureRegion(this.assets.get("data/sheets/atlas_linear_png.atlas", TextureAtlas.class).findRegion(prefix+"_uncharged_unpressed")))).setRotation(0.0f);
        this.unpressedSprite.setScaleX(1.0f);
        (this.pressedSprite = new com.valvinix.ui.SpeechBubbleDrawable(new TextureRegion(this.assets.get("data/sheets/atlas_linear_png.atlas", TextureAtlas.class).findRegion(prefix+"_uncharged_pressed")))).setRotation(0.0f);
        this.pressedSprite.setScaleX(1.0f);
        this.setImages(this.unpressedSprite, this.pressedSprite);
        this.tier = tier;
        this.slot = slot;
        this.rank = rank;
        this.atlas = (TextureAtlas)BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas");
        // -9 marks an empty slot or rank
        if (slot != -9 && rank != -9) {
            this.setIcon(this.atlas.findRegion(com.valvinix.UnitBalance.allUnitNames[tier][slot][rank]));
        }
        else {
            this.setIcon(this.atlas.findRegion("empty"));
            this.enabled = false;
        }
        this.chargedUnpressed = new Image(new TextureRegion(this.assets.get("data/sheets/atlas_linear_png.atlas", TextureAtlas.class).findRegion(this.prefix+"_charged_unpressed")));
        this.chargedPressed = new Image(new TextureRegion(this.assets.get("data/sheets/atlas_linear_png.atlas", TextureAtlas.class).findRegion(this.prefix+"_charged_pressed")));
        // A vertical scale of -1 flips the charged unpressed image upside down.
        this.chargedUnpressed.setScale(1.0f, -1.0f);
        // Only the unpressed charged image shows while the button is uncharged.
        this.chargedPressed.setVisible(false);
        this.setSize(width * DisplayMetrics.scale(), height * DisplayMetrics.scale());
        this.setText("");
        // The label sits at 76% of the width and 49% of the height, e.g. 76, 49 on a 100 by 100
        // button.
        this.setLabelPosition(this.width * 0.76f, this.height * 0.49f);
         // charged starts false, so passing true runs showCharged and shifts the button at once,
         // while passing false changes nothing.
         this.setCharged(charged);
    }
    
    /**
     * Places the charged unpressed image on the button's own corner so the overlay follows every
     * move.
     */
    @Override 
    public final void setPosition(final float x, final float y) {
        super.setPosition(x, y);
        if (!this.simple) {
            this.chargedUnpressed.setPosition(this.x, this.y);
            // The pressed charged image sits higher by 20.14% of height, e.g. 20.14 when height is 100.
            this.chargedPressed.setPosition(this.x, this.y + this.height*0.2014f);
        }
    }
    
    @Override 
    public final void setSize(final float width, final float height) {
        super.setSize(width, height);
        // The null check covers calls to setSize made before the charged images are assigned.
        if (!this.simple && this.chargedUnpressed != null) {
            this.chargedUnpressed.setSize(this.width, this.height);
            this.chargedPressed.setSize(this.width, this.height);
        }
    }
    
    /**
     * Uses the pressed sprite for both states so the button looks held down, moves it and the
     * pressed charged image right and down, and swaps both pressed regions to the orange variants.
     */
    private void showCharged() {
        this.setImages(this.pressedSprite, this.pressedSprite);
        // With height equal to a quarter of DisplayMetrics.height the offset is 6.5, before
        // DisplayMetrics.scale() is applied.
        final float offset = this.height / DisplayMetrics.height * 26.0f;
        this.addAction(Actions.moveBy(offset * DisplayMetrics.scale(), -offset * DisplayMetrics.scale()));
        if (!this.simple) {
            this.chargedPressed.addAction(Actions.moveBy(offset * DisplayMetrics.scale(), -offset * DisplayMetrics.scale()));
            this.chargedUnpressed.setVisible(false);
            this.chargedPressed.setVisible(true);
            this.pressedSprite.setRegion(new TextureRegionDrawable(((TextureAtlas)this.assets.get("data/sheets/atlas_linear_png.atlas")).findRegion("orange_uncharged_pressed")).region);
            this.chargedPressed.setDrawable(new TextureRegionDrawable(((TextureAtlas)this.assets.get("data/sheets/atlas_linear_png.atlas")).findRegion("orange_charged_pressed")));
        }
    }
    
    /**
     * Undoes showCharged: the opposite moveBy returns the button to where it was before, and the
     * regions go back to those named by prefix.
     */
    private void showUncharged() {
        this.setImages(this.unpressedSprite, this.pressedSprite);
        final float offset = this.height / DisplayMetrics.height * 26.0f;
        this.addAction(Actions.moveBy(-offset * DisplayMetrics.scale(), offset * DisplayMetrics.scale()));
        if (!this.simple) {
            this.chargedPressed.addAction(Actions.moveBy(-offset * DisplayMetrics.scale(), offset * DisplayMetrics.scale()));
            this.chargedUnpressed.setVisible(true);
            this.chargedPressed.setVisible(false);
            this.pressedSprite.setRegion(new TextureRegionDrawable(((TextureAtlas)this.assets.get("data/sheets/atlas_linear_png.atlas")).findRegion(this.prefix+"_uncharged_pressed")).region);
            this.chargedPressed.setDrawable(new TextureRegionDrawable(((TextureAtlas)this.assets.get("data/sheets/atlas_linear_png.atlas")).findRegion(this.prefix+"_charged_pressed")));
        }
    }
    
    public final void resizeSprites() {
        // The offset is 325 times height's share of the screen height times DisplayMetrics.scale(),
        // e.g. 325 * 0.1 * 2 = 65.
        this.unpressedSprite.setOffset(this.height / DisplayMetrics.height * DisplayMetrics.scale() * 325.0f);
        this.pressedSprite.setOffset(this.height / DisplayMetrics.height * DisplayMetrics.scale() * 325.0f);
        if (!this.simple) {
            // Only the charged unpressed image gets an origin here, set to the same offset as the
            // sprites.
            this.chargedUnpressed.setOrigin(0.0f, this.height / DisplayMetrics.height * DisplayMetrics.scale() * 325.0f);
        }
    }
    
    private void setImages(final Drawable up, final Drawable down) {
        this.getStyle().up = up;
        this.getStyle().down = down;
    }
    
    public final void refreshTile() {
        if (this.slot != -9 && this.rank != -9) {
            this.setIcon(this.atlas.findRegion(com.valvinix.UnitBalance.allUnitNames[this.tier][this.slot][this.rank]));
        }
        else {
            this.setIcon(this.atlas.findRegion("empty"));
        }
    }
    
    /**
     * 3.6 degrees per percent, so 50 gives 180 and a full charge almost 360.
     */
    public final void updateRotation() {
        this.unpressedSprite.setRotation(this.percent * 3.6f);
        this.pressedSprite.setRotation(this.percent * 3.6f);
    }
    
    /**
     * Only acts when the value changes, which matters because each show call moves the button
     * again; setting the same value twice moves it once.
     */
    public final void setCharged(final boolean charged) {
        if (this.charged == !charged) {
            if (charged) {
                this.showCharged();
            }
            else {
                this.showUncharged();
            }
        }
        this.charged = charged;
    }
    
    public final boolean isCharged() {
        return this.charged;
    }
    
    public final int getSlot() {
        return this.slot;
    }
    
    public final void setSlot(final int value) {
        this.slot = value;
    }
    
    public final int getRank() {
        return this.rank;
    }
    
    public final void setRank(final int value) {
        this.rank = value;
    }
    
    public final int getTier() {
        return this.tier;
    }
    
    /**
     * Only lowers progress; percent, shots and the label keep their old values until the next
     * addProgress.
     */
    public final void reduceProgress(final float amount) {
        this.progress -= amount;
    }
    
    /**
     * Ignored while disabled. E.g. with cost 4, adding up to 10 gives percent 250, clamped to
     * maxPercent, shots 2 and label "2"; below one full cost the label is empty.
     */
    public void addProgress(final float amount) {
        if (this.enabled) {
            this.progress += amount;
            this.percent = this.progress / this.getCost() * 100.0f;
            this.shots = (int) (this.progress / this.getCost());
            if (this.percent >= 100.0f) {
                this.percent = this.maxPercent;
            }
            this.updateRotation();
            if (this.shots == 0) {
                this.setLabel("");
            }
            else {
                this.setLabel("" + this.shots);
            }
        }
    }
    
    public boolean isReady() {
        return this.percent >= this.maxPercent;
    }
    
    /**
     * Enabled with a set slot: the tier's last slot uses stat 0, other slots computeCost.
     * Otherwise the last slot still uses stat 0 and any other case costs 1. A result of 0 is not
     * cached and is worked out again on each call.
     */
    public final float getCost() {
        if (this.cost == 0f) {
            if (this.enabled && this.slot != -9) {
                if (this.slot != com.valvinix.UnitBalance.allUnitStats[this.tier].length - 1) {
                    this.cost = this.computeCost();
                }
                else {
                    this.cost = com.valvinix.UnitBalance.allUnitStats[this.tier][this.slot][this.rank][0];
                }
            }
            else if (this.slot == com.valvinix.UnitBalance.allUnitStats[this.tier].length - 1) {
                this.cost = com.valvinix.UnitBalance.allUnitStats[this.tier][this.slot][this.rank][0];
            }
            else {
                this.cost = 1f;
            }
        }
        return this.cost;
    }
    
    /**
     * Stat 12 of the unit times the cooldown factor for the current charge level.
     */
    private float computeCost() {
        return com.valvinix.UnitBalance.allUnitStats[this.tier][this.slot][this.rank][12] * com.valvinix.ui.LevelMath.getCooldownFactor(this.tier, this.slot, this.rank, this.chargeLevel);
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    /**
     * shots and the label are left as they were until progress is added again.
     */
    public final void reset() {
        this.progress = 0f;
        this.percent = 0f;
    }
    
    public final void activate() {
        this.simple = false;
    }
    
    /**
     * Both charged images follow, so setVisible(true) shows the pressed and unpressed ones
     * together whatever the charged state.
     */
    @Override 
    public final void setVisible(final boolean visible) {
        super.setVisible(visible);
        this.chargedUnpressed.setVisible(visible);
        this.chargedPressed.setVisible(visible);
    }
    
    /**
     * The y is scaled by 0.884 before the test, so on a 100-high button a touch at 113 tests as
     * 99.9 and still hits.
     */
    @Override 
    public final Actor hit(final float x, final float y, final boolean touchable) {
        return super.hit(x, 0.884f * y, touchable);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The black locked icon is drawn after the button so it lands on top, and the batch colour read
        // first is set back afterwards.
        super.draw(batch, parentAlpha);
        if (this.locked && iconVisible && icon != null) {
            Color c = batch.getColor();
            batch.setColor(Color.BLACK);
            batch.draw(this.icon, this.x + this.iconX, this.y + this.iconY, this.iconWidth, this.iconHeight);
            batch.setColor(c);
        }
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setChargeLevel(int level) {
        this.chargeLevel = level;
    }

    public final int getChargeLevel() {
        return chargeLevel;
    }

    /**
     * The charged images are not children of the button; the HUD's EffectGroup draws them over
     * the whole row through this.
     */
    public final void drawEffect(Batch batch) {
        // Nothing is drawn while simple is set, and each image only when it is visible.
        if (!this.simple) {
            if (this.chargedUnpressed.visible) {
                this.chargedUnpressed.draw(batch, 1.0f);
            }
            if (this.chargedPressed.visible) {
                this.chargedPressed.draw(batch, 1.0f);
            }
        }
    }

    /**
     * The unit icon shown on the button, as set from the atlas by the constructor or refreshTile.
     */
    public final TextureRegion getUnitRegion() {
        return this.icon;
    }
}
