/*
 * Builds the end-of-battle result display over the running battle: a dim overlay, a title, a row
 * of stars, retry and forward buttons, unlock notices and a coin award. showResult builds
 * everything except the coins, and showScore separately computes, credits and shows the coin
 * award. Both read the live battle settings, hud and game state through game, and the stored best
 * stars in PreferencesManager link them: saveStars raises that value and computeScore compares
 * against it. Stars, buttons and the score table go straight onto the Stage, while the overlay,
 * title and unlock labels are children of this group, so the panel must already be on a stage
 * before either show method runs.
 */
package com.valvinix.game2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.UnitBalance;
import com.valvinix.assets.Assets;
import com.valvinix.battle4.Battle;
import com.valvinix.game.GameScreen;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.valvinix.levels.LevelHelper;
import com.valvinix.ui2.Particle;
import com.valvinix.battle3.BattleHud;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.ui.LevelMath;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.GameState;
import com.engine.core.ui.widgets.ScalableGroup;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.ui.widgets.ImageActor;

public final class ResultPanel extends ScalableGroup {

    /**
     * Both are null until built: titleLabel by showResult and scoreLabel by showScore.
     */
    private Label scoreLabel,
            titleLabel;
    /**
     * Built in showScore to hold the coin icon and score label together on the stage.
     */
    private ScalableGroup resultTable;
    /**
     * Read for the battle screen, its hud and settings, and for game.state, which decides whether
     * stars are filled and how many coins are paid.
     */
    public GameScreen game;

    /**
     * Holds one star for the early battles of campaign 0 and three for every other battle; it is
     * set in showResult.
     */
    private ImageActor[] starImages;
    private ImageActor coinImage;
    /**
     * Filled lazily by getLinearAtlas; the local variable of the same name in showUnlockedItems
     * shadows it and leaves it unset.
     */
    private TextureAtlas linearAtlas;
    private ImageActor overlay;
    /**
     * Particles used as tap targets; they are created and wired in addButtons.
     */
    private Particle retryButton,
            nextButton;

    /**
     * Vertical placements as fractions of DisplayMetrics.height. The title sits highest, then the
     * stars, then the buttons.
     */
    private final float titleYRatio = 0.83f,
            starYRatio = 0.66f,
            buttonYRatio = 0.3f;
    /**
     * Side length of each of the three stars; the single star uses 80 instead.
     */
    private final int starSize = 68;

    /**
     * Only the hidden overlay is created here; nothing else is built until showResult or showScore
     * is called.
     */
    public ResultPanel(GameScreen game, float width, float height) {
        super(width, height);

        this.game = game;

        TextureAtlas atlas =
                (TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas");
        // The overlay is 1.2 times the screen height and starts with setVisible(false). Only
        // showOverlay passes true.
        this.overlay =
                new ImageActor(
                        atlas.findRegion(Assets.transBlack40),
                        DisplayMetrics.width,
                        DisplayMetrics.height * 1.2f);
        this.overlay.setVisible(false);
        this.addActor(overlay);
    }

    /**
     * Every battle value comes from the settings game.battleScreen holds when the method runs, not
     * from a copy taken at construction.
     */
    private Battle getBattle() {
        return game.battleScreen.settings;
    }

    /**
     * Independent of showResult, so the screen can be dimmed before, after or without the result
     * content.
     */
    public final void showOverlay() {
        this.overlay.setVisible(true);
    }

    /**
     * The victory flag only decides whether unlocks and level advances are shown; star filling and
     * saving use game.state instead, so the two can disagree if a caller passes a flag that does
     * not match the state.
     */
    public final void showResult(String message, boolean victory) {
        game.battleScreen.battleHud.panelButton.setVisible(false);
        // The label is built first so its measured width and height can centre it: on an 800 wide
        // screen a 300 wide title gets x = 400 - 150 = 250.
        this.titleLabel =
                new Label(
                        message,
                        new Label.LabelStyle(
                                Assets.fontRomanAntique100,
                                Color.WHITE));
        this.titleLabel.setPosition(
                DisplayMetrics.width * 0.5f - this.titleLabel.width / 2f,
                DisplayMetrics.height * titleYRatio - this.titleLabel.height / 2f);
        // Campaign 0 with a battle id below 5 gets one star worth 0 or 1. Every other battle
        // gets three stars driven by difficulty.
        if (getBattle().type == 0
                && getBattle().stage.id < 5)
            this.addSingleStar();
        else
            this.addThreeStars();
        this.addButtons();
        // Unlocks run after saveStars has written a new best, so getTotalStars in
        // showUnlockedItems can already include the stars from this battle.
        if (victory) {
            showUnlockedItems();
            showLevelAdvance();
        }

        // Added after the unlock labels, so the title draws above the other children of this
        // group.
        this.addActor(titleLabel);
    }

    /**
     * Scans the unit tiers of the current campaign and unlocks each one whose tier is at or
     * below the total stars. The last row of allUnitStats[type] is never scanned. A unit is marked
     * unlocked once, so a later call skips it.
     */
    private void showUnlockedItems() {
        // The campaign type indexes both the UnitBalance tables and the per-campaign preference
        // keys.
        final int type = getBattle().type;
        for (int i = 0; i < UnitBalance.allUnitStats[type].length - 1; i++) {
            for (int j = 0; j < UnitBalance.allUnitStats[type][i].length; j++) {
                // The difference is at most zero exactly when the tier does not exceed the stars:
                // tier 12 with 10 stars gives 2 and stays locked, while tier 12 with 12 stars
                // gives 0 and unlocks.
                if (!PreferencesManager.isSoldierUnlocked(type, i, j)
                        && LevelMath.getLevelTier(type, i, j) - PreferencesManager.getTotalStars(type) <= 0) {
                    PreferencesManager.unlockSoldier(type, i, j);

                    // Set the size
                    float size = UnitBalance.allUnitStats[type][i][j][10] * 104.5F;

                    // Set picture of the new unit
                    // size is entry 10 of the stat row times 104.5, used for both sides. A value
                    // of 0.8 gives 83.6.
                    ImageActor unitImage =
                            new ImageActor(
                                    size,
                                    size,
                                    true);

                    // Looked up again for each unlocked unit instead of through getLinearAtlas.
                    TextureAtlas linearAtlas =
                            (TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas");
                    unitImage.setRegion(
                            linearAtlas.findRegion(
                                    UnitBalance.allUnitNames
                                            [type]
                                            [i]
                                            [j]));
                    // All units unlocked in one call share this spot and the label spot below it,
                    // so each later unlock is drawn over the earlier ones.
                    unitImage.setPosition(
                            DisplayMetrics.width * 0.850f - unitImage.width / 2f,
                            DisplayMetrics.height * 0.72f - unitImage.height / 2f);

                    // Set Unlocked title
                    String unlockedString = LanguageManager.getInstance().translate("UNLOCKED");
                    // The UNLOCKED caption sits at 0.595 of the height, beneath the unit image at
                    // 0.72.
                    Label unlockedLabel =
                            new Label(
                                    unlockedString,
                                    new Label.LabelStyle(
                                            Assets.fontVeniVidiVici25,
                                            Color.WHITE));
                    unlockedLabel.setPosition(
                            DisplayMetrics.width * 0.844f - unlockedLabel.width / 2f,
                            DisplayMetrics.height * 0.595f - unlockedLabel.height / 2f);

                    addActor(unitImage);
                    addActor(unlockedLabel);
                }
            }
        }
    }

    /**
     * Adds the level and unlocked labels only when LevelHelper.raiseSoldierLevel accepts the
     * current campaign and battle id.
     */
    private void showLevelAdvance() {
        /*
        * Show LEVEL XX UNLOCKED
        *
        * */

        if (LevelHelper.raiseSoldierLevel(getBattle().type, getBattle().stage.id)) {
            // This runs after raiseSoldierLevel in the condition, so the level shown is the stored
            // value as that call left it.
            String nextLevelString = LanguageManager.getInstance().translate("LEVEL") + " " + String.valueOf(PreferencesManager.getMaxSoldiersLevel(getBattle().type));
            Label nextLevelLabel =
                    new Label(
                            nextLevelString,
                            new Label.LabelStyle(
                                    Assets.fontVeniVidiVici30,
                                    Color.WHITE));
            // It uses the same 0.844 column as the unit unlock caption, but lower, at 0.49 with
            // its caption at 0.425.
            nextLevelLabel.setPosition(
                    DisplayMetrics.width * 0.844f - nextLevelLabel.width / 2f,
                    DisplayMetrics.height * 0.49f - nextLevelLabel.height / 2f);


            // Set Unlocked title
            String unlockedString = LanguageManager.getInstance().translate("UNLOCKED");
            Label unlockedLabel =
                    new Label(
                            unlockedString,
                            new Label.LabelStyle(
                                    Assets.fontVeniVidiVici25,
                                    Color.WHITE));
            unlockedLabel.setPosition(
                    DisplayMetrics.width * 0.844f - unlockedLabel.width / 2f,
                    DisplayMetrics.height * 0.425f - unlockedLabel.height / 2f);

            addActor(nextLevelLabel);
            addActor(unlockedLabel);
        }
    }

    /**
     * Places the two 120 by 120 buttons symmetrically about the centre at 0.415 and 0.585 of the
     * width; on an 800 wide screen their centres are 332 and 468, so their left edges are 272 and
     * 408.
     */
    private void addButtons() {
        this.retryButton =
                new Particle(
                        120f,
                        120f,
                        Battle.random,
                        true);
        this.retryButton.setRegion(
                this.getLinearAtlas().findRegion(Assets.reload),
                true);
        // The origin is centred so scaling effects grow the button about its middle.
        this.retryButton.setOrigin(
                this.retryButton.width / 2f,
                this.retryButton.height / 2f);
        this.retryButton.setPosition(
                DisplayMetrics.width * 0.415f - this.retryButton.width / 2f,
                DisplayMetrics.height * buttonYRatio - this.retryButton.height / 2f);

        // The action fires on touchDown, so it runs on the press itself rather than on release or
        // tap completion.
        this.retryButton.addListener(
                new ActorGestureListener() {
                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchDown(event, x, y, pointer, button);
                        // Any running actions are cleared first so a new pulse does not pile onto
                        // an unfinished one.
                        retryButton.clearActions();
                        ActorEffects.pulse(
                                retryButton,
                                1.3f,
                                1.3f,
                                5f,
                                .05f
                        );

                        // Reset the game and go back to battle screen
                        BattleHud hud =
                                game.battleScreen.battleHud;
                        // stopBattleMusic runs before showGameScreen, so the music stops before
                        // the game screen is rebuilt. The screen's battle settings and map camera
                        // are passed back in.
                        hud.stopBattleMusic();
                        ScreenLoader.showGameScreen(
                                hud.gameScreen,
                                hud.gameScreen.settings,
                                hud.gameScreen.originX,
                                hud.gameScreen.originY,
                                hud.gameScreen.zoom);
                    }
                });
        this.nextButton =
                new Particle(
                        120f,
                        120f,
                        Battle.random,
                        true);
        this.nextButton.setRegion(
                this.getLinearAtlas().findRegion(Assets.forward),
                true);
        this.nextButton.setOrigin(
                this.nextButton.width / 2f,
                this.nextButton.height / 2f);
        this.nextButton.setPosition(
                DisplayMetrics.width * 0.585f - this.nextButton.width / 2f,
                DisplayMetrics.height * buttonYRatio - this.nextButton.height / 2f);

        this.nextButton.addListener(
                new ActorGestureListener() {
                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchDown(event, x, y, pointer, button);
                        nextButton.clearActions();
                        ActorEffects.pulse(
                                nextButton,
                                1.3f,
                                1.3f,
                                5f,
                                .05f
                        );

                        // The forward button leaves to the menu through the hud instead of loading
                        // another battle.
                        game.battleScreen.battleHud.exitToMenu();
                    }
                });

        // Added to the stage rather than to this group, so hiding or moving the panel does not
        // affect the buttons.
        this.stage.addActor(this.retryButton);
        this.stage.addActor(this.nextButton);
    }

    /**
     * The first call fetches the atlas from the asset manager and later calls reuse the cached
     * reference.
     */
    private TextureAtlas getLinearAtlas() {
        if (this.linearAtlas == null)
            this.linearAtlas =
                    (TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas");
        return this.linearAtlas;
    }

    /**
     * Star i is shifted by (1 - i) * 0.09 of the width, left for i = 0 and right for i = 2; on an
     * 800 wide screen with 68 pixel stars the x values are 294, 366 and 438.
     */
    private void addThreeStars() {
        this.starImages = new ImageActor[3];

        for (int i = 0; i < this.starImages.length; i++) {
            this.starImages[i] =
                    new ImageActor(
                            starSize,
                            starSize,
                            true);
            this.starImages[i].setPosition(
                    DisplayMetrics.width
                            / 2
                            - this.starImages[i].width / 2f
                            - (1 - i)
                            * DisplayMetrics.width
                            * 0.09f,
                    DisplayMetrics.height * starYRatio - this.starImages[i].height / 2f);
        }

        // On a win the first difficulty stars are filled and the rest stay holders. difficulty
        // must be between 0 and 3, or the indexes fall outside starImages.
        if (game.state == GameState.GAME_WIN) {
            // For example, difficulty 2 fills stars 0 and 1, and the second loop leaves star 2 as
            // a holder.
            for (int i = 0; i < getBattle().difficulty; i++)
                this.starImages[i].setRegion(
                        this
                                .getLinearAtlas()
                                .findRegion(Assets.star));
            for (int i = getBattle().difficulty;
                 i < this.starImages.length;
                 i++)
                this.starImages[i].setRegion(
                        this
                                .getLinearAtlas()
                                .findRegion(
                                        Assets.starHolder));
        } else {
            // On any state other than GAME_WIN every star shows as an empty holder.
            for (int i = 0; i < this.starImages.length; i++)
                this.starImages[i].setRegion(
                        this
                                .getLinearAtlas()
                                .findRegion(Assets.starHolder));
        }

        for (int i = 0; i < this.starImages.length; i++)
            this.stage.addActor(this.starImages[i]);

        // The call is made on a loss too, but saveStars writes only on a win, so the difficulty is
        // ignored there.
        this.saveStars(getBattle().difficulty);
    }

    /**
     * The single 80 pixel star is centred horizontally at the same height as the three-star row.
     */
    private void addSingleStar() {
        this.starImages = new ImageActor[1];

        this.starImages[0] =
                new ImageActor(80f, 80f, true);
        this.starImages[0].setPosition(
                DisplayMetrics.width
                        / 2
                        - this.starImages[0].width / 2f,
                DisplayMetrics.height
                        * starYRatio
                        - this.starImages[0].height / 2f);

        if (game.state == GameState.GAME_WIN) {
            // A win in these battles always records one star, whatever the difficulty.
            this.saveStars(1);
            this.starImages[0].setRegion(
                    this
                            .getLinearAtlas()
                            .findRegion(Assets.star));
        } else {
            this.saveStars(0);

            this.starImages[0].setRegion(
                    this
                            .getLinearAtlas()
                            .findRegion(Assets.starHolder));
        }

        this.stage.addActor(this.starImages[0]);
    }

    /**
     * Stored stars are only ever raised: with 2 stored, a win worth 3 writes 3 and refreshes the
     * hud pips, while a win worth 2 or less writes nothing and leaves the pips unchanged.
     */
    private void saveStars(int amount) {
        if (game.state == GameState.GAME_WIN
                && PreferencesManager.getBattleStars(getBattle().type, getBattle().stage.id) < amount) {
            PreferencesManager.setBattleStars(getBattle().type, getBattle().stage.id, amount);
            game.battleScreen.battleHud.refreshPips();
        }
    }

    /**
     * Each call credits coins again and adds a new table to the stage, so it should run once per
     * result.
     */
    public final void showScore() {
        this.coinImage =
                new ImageActor(40, 40, true);
        this.coinImage.setRegion(
                this
                        .getLinearAtlas()
                        .findRegion(Assets.coinLowres));

        // computeScore compares difficulty with the stored stars, so its result depends on whether
        // saveStars has already run for this battle.
        int score = computeScore();
            // Update preferences score
            PreferencesManager.addCoins(score, getBattle().type);

        // The %,d pattern groups digits using the default locale, so 1500 appears as "+ 1,500"
        // under an English locale.
        String scoreText =
                "+"
                        + " "
                        + String.format(
                                "%,d",
                                score);
        this.scoreLabel =
                new Label(
                        scoreText,
                        new Label.LabelStyle(
                                Assets.fontVeniVidiViciLabel,
                                Color.WHITE));
        // Both positions read scoreLabel.width, so the label must be built with its final text
        // before either is placed. The coin is offset from 0.509 of the width and the label from
        // 0.491.
        this.coinImage.setPosition(
                DisplayMetrics.width * 0.509f
                        + (this.scoreLabel.width - this.coinImage.width)
                        / 2f,
                DisplayMetrics.height * 0.48f - this.coinImage.height / 2f);
        // On an 800 wide screen with a 100 wide label and a 40 wide coin, the label spans 322.8 to
        // 422.8 and the coin starts at 437.2, so the pair is centred on 400 with a 14.4 gap
        // between them.
        this.scoreLabel.setPosition(
                DisplayMetrics.width * 0.491f
                        - (this.scoreLabel.width + this.coinImage.width)
                        / 2f,
                DisplayMetrics.height * 0.48f - this.scoreLabel.height / 2f);

        // The table is the size of the screen, so the centred position lands at or next to the
        // origin; storeOffset is called there before the position is set to 0, 0 explicitly.
        this.resultTable =
                new ScalableGroup(
                        DisplayMetrics.width,
                        DisplayMetrics.height,
                        false);
        this.resultTable.setPosition(
                DisplayMetrics.width / 2
                        - this.resultTable.width / 2f,
                DisplayMetrics.height / 2
                        - this.resultTable.height / 2f);
        this.resultTable.storeOffset();
        this.resultTable.setPosition(0f, 0f);

        this.resultTable.addActor(this.coinImage);
        this.resultTable.addActor(this.scoreLabel);

        // Touch is disabled so this full-screen table, added after the buttons, does not take
        // touches meant for them.
        this.resultTable.touchable = Touchable.disabled;

        // Like the stars and buttons, this goes on the stage and not into this group.
        this.stage.addActor(this.resultTable);
    }

    /**
     * Coins for this result, rounded down to a multiple of 10. A win whose difficulty beats the stored
     * stars pays the reward in full: 137 gives 130. Any other win pays half: 137 gives 68.5, then
     * 60. GAME_OVER multiplies by 0, so it always gives 0.
     */
    private int computeScore() {
        if (game.state == GameState.GAME_WIN) {
            // The comparison is strict, so replaying at a difficulty equal to the stored stars
            // pays only half.
            if (getBattle().difficulty >
                    PreferencesManager.getBattleStars(getBattle().type, getBattle().stage.id))
                return getBattle().reward / 10 * 10;
            else
                return (int) (getBattle().reward * 0.5f / 10) * 10;
        } else if (game.state
                == GameState.GAME_OVER)
            return (int) (getBattle().reward * 0.0f / 10) * 10;
        // Return -1 (shouldn't happen)
        return -1;
    }
}
