/*
 * A modal, fixed dialog drawn with the skin's "VeniVidiVici" style. An optional full-screen
 * backdrop image is set up by attachBackdrop, faded in beneath the dialog by show, and faded out
 * and removed by hide. Icon buttons go into the button table and take their size and spacing from
 * the cell defaults set in initDefaults.
 */
package com.valvinix.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.valvinix.assets.Assets;
import com.engine.core.display.DisplayMetrics;

/**
 * Its reported size comes only from setCardSize, not from its contents.
 */
public final class ResultCard extends Dialog {

    private Image backdrop;
    /**
     * Stay 0 with the one-argument constructor, so the preferred size is 0 by 0 until setCardSize
     * is called.
     */
    private float cardHeight = 0;
    private float cardWidth = 0;

    public ResultCard(String text) {
        super(text, Assets.skin, "VeniVidiVici");
        this.initDefaults();
    }

    public ResultCard(String text, byte level) {
        super(text, Assets.skin, "VeniVidiVici");

        this.initDefaults();

        // Runs after initDefaults, so this alignment replaces the one set there.
        this.titleLabel.setAlignment(10);
        this.titleLabel.setStyle(new Label.LabelStyle(Assets.fontDominican26, Color.WHITE));
        this.titleLabel.setWrap(false);

        this.titleTable.align = 10;
        this.titleTable.padRight = new Value.Fixed(30 * DisplayMetrics.scale());
        // Marked after writing the pad fields directly so the table recomputes its layout.
        this.titleTable.sizeInvalid = true;
        this.titleTable.padLeft = new Value.Fixed(30 * DisplayMetrics.scale());
        this.titleTable.sizeInvalid = true;
        this.titleTable.padTop(20 * DisplayMetrics.scale());

        this.titleLabel.invalidate();

        // Grows with the length of the title label's text. An 80-character text at scale 1 gives
        // 480 x 285.
        setCardSize((400 + (this.titleLabel.text.length() * 1f)) * DisplayMetrics.scale(), (240 + (this.titleLabel.text.length() * 0.5625f)) * DisplayMetrics.scale());
    }

    /**
     * Field initializers run before the constructor body that follows super(), so these are in
     * place when initDefaults reads them; glowRadius sets button cell width, glowSize cell height
     * and spread the gap between cells.
     */
    private float glowRadius = 124;
    private float glowSize = 124;
    private float spread = 60;

    private void initDefaults() {

        padTop(100 * DisplayMetrics.scale());
        padBottom(10 * DisplayMetrics.scale());

        this.buttonTable.cellDefaults.space(spread * DisplayMetrics.scale());
        this.buttonTable.cellDefaults.width(glowRadius * DisplayMetrics.scale());
        this.buttonTable.cellDefaults.height(glowSize * DisplayMetrics.scale());

        this.titleLabel.setAlignment(1);

        this.isModal = true;
        this.isMovable = false;
        this.isResizable = false;
    }

    public void attachBackdrop(TextureRegion region, float opacity) {
        backdrop = new Image(region);
        // The opacity kept in the alpha channel becomes the fade-in target in show, so this must
        // be called before show to take effect.
        backdrop.color.a = opacity;
        backdrop.setSize(DisplayMetrics.width, DisplayMetrics.height);
    }

    public ResultCard addIcon(String icon, InputListener listener) {
        TextureRegionDrawable drawable = new TextureRegionDrawable(((TextureAtlas) Assets.getManager()
                .get("data/sheets/atlas_linear_png.atlas")).findRegion(icon));
        Button imageIcon = new Button(new Button.ButtonStyle(drawable, drawable, drawable));
        imageIcon.addListener(listener);
        buttonTable.add(imageIcon);
        // Registers the button in the dialog's result map with a null value, so Dialog's own
        // change handling treats it as a result button; returning this allows chaining.
        values.put(imageIcon, null);
        return this;
    }

    /**
     * Only records the size that getPrefWidth() and getPrefHeight() report. It never moves or
     * resizes anything itself.
     */
    public void setCardSize(float width, float height) {
        this.cardWidth = width;
        this.cardHeight = height;
    }

    @Override
    public float getPrefWidth() {
        return this.cardWidth;
    }

    @Override
    public float getPrefHeight() {
        return this.cardHeight;
    }

    @Override
    public Dialog show(Stage stage) {
        if (backdrop != null) {
            // Added before super.show adds the dialog, so it is drawn beneath it.
            stage.addActor(backdrop);
            float targetAlpha = backdrop.color.a;
            // Starts transparent and fades up to the alpha set in attachBackdrop.
            backdrop.color.a = 0f;
            backdrop.addAction(Actions.alpha(targetAlpha, .6f, Interpolation.fade));
        }
        return super.show(stage);
    }

    @Override
    public void hide() {
        super.hide();
        if (backdrop != null) {
            // Uses the same .6f duration as the opening in show(stage).
            backdrop.addAction(Actions.sequence(Actions.fadeOut(.6f, Interpolation.fade),
                    Actions.removeActor()));
        }
    }
}
