/*
 * Shows the coin count for a battle's type as a right-aligned counter near the top of the screen:
 * a background strip, a coin icon and a number label. refresh reads and formats the coins, widens
 * the strip to fit, then lines the three actors up at 94% of screen height.
 */
package com.valvinix.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Color;
import com.valvinix.assets.Assets;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.valvinix.battle4.Battle;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.ui.widgets.ScalableGroup;
import com.engine.core.ui.widgets.ImageActor;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class ScoreWidget extends ScalableGroup {

    private ImageActor background;
    private ImageActor icon;
    private Label label;
    private TextureAtlas atlas;
    /**
     * Grouping and decimal symbols follow the locale of the current language.
     */
    DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(new Locale(LanguageManager.getLanguage()));

    public ScoreWidget(Battle battle) {
        super(0, 0, true);

        background = new ImageActor(188, 42, true);
        background.setRegion(getAtlas().findRegion(Assets.moneyContainerRomans));
        // No part accepts touches, so input passes to actors underneath.
        background.touchable = Touchable.disabled;

        icon = new ImageActor(29, 29, true);
        icon.setRegion(getAtlas().findRegion(Assets.coinLowres));
        icon.touchable = Touchable.disabled;

        label = new Label("", new Label.LabelStyle(Assets.fontVeniVidiVici30, Color.BLACK));
        label.touchable = Touchable.disabled;

        addActor(background);
        addActor(icon);
        addActor(label);

        refresh(battle);
    }

    public void refresh(Battle battle) {

        // Spacing scales with screen width. Example: width 1000, icon 29 and label 60 give a strip
        // 29 + 60 + 2*19 + 25 = 152 wide, placed at x = 975 - 152 = 823.
        float paddingPixels = DisplayMetrics.width * .019f;
        float spacingPixels = DisplayMetrics.width * .025f;
        String scoreString = format.format(PreferencesManager.getCoins(battle.type));

        label.setText(scoreString);
        label.pack();

        float requiredWidth = (icon.width + label.width) + (paddingPixels * 2) + spacingPixels;

        background.setWidth(requiredWidth);
        background.setPosition(((DisplayMetrics.width * .975f) - background.width), (DisplayMetrics.height * .94f) - (background.height / 2));

        icon.setPosition((background.x + paddingPixels), (DisplayMetrics.height * .94f) - (icon.height / 2));

        label.setPosition((icon.x + icon.width + spacingPixels), (DisplayMetrics.height * .94f) - (label.height / 2));
    }

    private TextureAtlas getAtlas() {
        // Fetched on first use and cached; the asset manager must already have loaded the atlas.
        if (atlas == null) {
            atlas = (TextureAtlas) Assets.getManager().get("data/sheets/atlas_linear_png.atlas");
        }
        return atlas;
    }
}
