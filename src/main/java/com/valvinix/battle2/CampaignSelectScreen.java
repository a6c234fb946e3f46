/*
 * Builds the campaign menu as three columns at 22%, 50% and 78% of screen width. Each column has a
 * translated header, a faction button and a panel showing stars earned against the maximum.
 * Tapping the Roman or Greek button pulses it and opens battle selection for that index. For the
 * Roman button a tutorial overlay comes first until it has been seen, and its done button then
 * opens the selection. The back button and the back key both return to the main menu. Sprites come
 * from one texture atlas, fetched once from the asset manager and cached.
 */
package com.valvinix.battle2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.BaseScreen;
import com.engine.core.ui.widgets.ImageActor;
import com.gamekit.core.app.BaseGame;
import com.valvinix.assets.Assets;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.battle3.TutorialScreen;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.valvinix.levels.LevelHelper;
import com.valvinix.ui2.Particle;

import java.util.Random;

public final class CampaignSelectScreen extends BaseScreen {

	private TextureAtlas atlas;
	private Particle romeButton;
	private Particle greekButton;
	private Particle vikingButton;
	private Particle backButton;

	public CampaignSelectScreen(final BaseGame game, final String screenName) {
		super(game, screenName);

		AnalyticsLogger.logCampaignSelectionScreen();
		
		// Background
		setClearColor(0, 0, 0);
		setBackground(getAtlas().findRegion(Assets.bgGreen));
		setCatchBackKey(true);

		// Headers
		addLabel("Romans", 0.22f);
		addLabel("Greeks", 0.5f);
		addLabel("Vikings", 0.78f);

		// Faction Buttons
		Random particleRandom = new Random();
		// Rome
		this.romeButton = new Particle(200, 200, particleRandom, true);
		addFactionButton(this.romeButton, 0, Assets.campaignRomans, 0.22f);
		// Greece
		this.greekButton = new Particle(200, 200, particleRandom, true);
		addFactionButton(this.greekButton, 1, Assets.campaignGreeks, 0.5f);
		// Vikings
		this.vikingButton = new Particle(200, 200, particleRandom, true);
		addFactionButton(this.vikingButton, 2, Assets.campaignVikings, 0.78f);

		// Progress Panels
		addProgressLabel(0.22f, PreferencesManager.getTotalStars(0), 0);
		addProgressLabel(0.5f, PreferencesManager.getTotalStars(1), 1);
		addProgressLabel(0.78f, PreferencesManager.getTotalStars(2), 2);

		// Back Button
		Random backRandom = new Random();
		this.backButton = new Particle(100, 100, backRandom, true);
		this.backButton.setRegion(getAtlas().findRegion(Assets.back), true);
		// With the origin at the centre, the pulse scales around the button's middle.
		this.backButton.setOrigin(this.backButton.width / 2, this.backButton.height / 2);
		this.backButton.addListener(new ActorGestureListener() {
			@Override
			public final void tap(final InputEvent actor, final float x, final float y, final int count, final int button) {
				super.tap(actor, x, y, count, button);
				ActorEffects.pulse(CampaignSelectScreen.this.backButton, 1.3f, 1.3f, 5, 0.05f);
				ScreenLoader.showMainMenu(CampaignSelectScreen.this);
			}
		});
		// Positions scale with display density: the button's centre sits 90 by 60 scaled units
		// from the bottom-left corner.
		this.backButton.setPosition(DisplayMetrics.scale() * 90 - this.backButton.width / 2, DisplayMetrics.scale() * 60 - this.backButton.height / 2);
		stage.addActor(this.backButton);
		
		Gdx.app.log("CampaignSelectionMenu", "init");
	}

	private void addLabel(final String text, final float pos) {
		// Headers go through the translator, so the text follows the current language.
		String translatedText = LanguageManager.getInstance().translate(text);
		Label.LabelStyle style = new Label.LabelStyle(Assets.fontVeniVidiViciLabel, Color.BLACK);
		Label label = new Label(translatedText, style);
		// Centres the label on its column and places it at 81% of screen height.
		label.setPosition(DisplayMetrics.width * pos - label.width / 2, DisplayMetrics.height * 0.81f + label.height / 2);
		label.setScale(0.0f);
		stage.addActor(label);
	}

	private void addFactionButton(final Particle button, final int index, final String spriteName, final float pos) {
		button.setRegion(getAtlas().findRegion(spriteName), true);
		button.setOrigin(button.width / 2, button.height / 2);
		// stateTime is reset to zero before the button is shown.
		button.stateTime = 0.0f;
		button.addListener(new ActorGestureListener() {
			@Override
			public final void tap(final InputEvent actor, final float x, final float y, final int count, final int buttonIndex) {
				super.tap(actor, x, y, count, buttonIndex);
				ActorEffects.pulse(button, 1.3f, 1.3f, 5, 0.05f);

				// Index 0 shows the tutorial only while PreferencesManager reports it unseen. The
				// selection then opens from the done button's touchDown, not from this tap.
				if (index == 0 && !PreferencesManager.isTutorialShown(0)) {
					final TutorialScreen tut = new TutorialScreen(CampaignSelectScreen.this.stage, 0);
					tut.doneButton.addListener(new ActorGestureListener() {
						@Override
						public void touchDown(final InputEvent actor, final float x, final float y, final int pointer, final int buttonIndex) {
							ScreenLoader.showMapBattleSelection(CampaignSelectScreen.this, index);
						}
					});
				} else if (index == 0 || index == 1) {
					ScreenLoader.showMapBattleSelection(CampaignSelectScreen.this, index);
				}
			}
		});
		// Button centres sit at 55% of screen height, on the column's x fraction.
		button.setPosition(DisplayMetrics.width * pos - button.width / 2, DisplayMetrics.height * 0.55f - button.height / 2);
		stage.addActor(button);
	}

	private void addProgressLabel(final float pos, final int progress, final int campaign) {
		ImageActor background = new ImageActor(232, 92, true);
		background.setRegion(getAtlas().findRegion(Assets.btnClear));
		background.setPosition(DisplayMetrics.width * pos - background.width / 2, DisplayMetrics.height * 0.26f - background.height / 2);

		// Three stars per counted level, with ten taken off for campaign 0: 15 counted levels give
		// 45 for other campaigns but 35 here.
		int maxProgress;
		if (campaign == 0) {
			maxProgress = (LevelHelper.countOf(campaign) * 3) - 10;
		} else {
			maxProgress = LevelHelper.countOf(campaign) * 3;
		}
		// The whole "progress / max" string goes to the translator, for example "12 / 35".
		String translatedText = LanguageManager.getInstance().translate(String.valueOf(progress) + " / " + String.valueOf(maxProgress));

		Label.LabelStyle progressStyle = new Label.LabelStyle(Assets.fontVeniVidiVici25, Color.BLACK);
		Label progressLabel = new Label(translatedText, progressStyle);
		// The count is centred 40% across the panel and the star about 72% across, both near
		// mid-height, so the number reads to the left of the star.
		progressLabel.setPosition(
				background.x + background.width * 0.4f - progressLabel.width / 2,
				background.y + background.height * 0.52f - progressLabel.height / 2);
		progressLabel.setScale(0.0f);
		ImageActor star = new ImageActor(50, 50, true);
		star.setRegion(getAtlas().findRegion(Assets.star));
		star.setPosition(
				background.x + background.width * 0.716f - star.width / 2,
				background.y + background.height * 0.55f - star.height / 2);
		// Added in this order so the label and the star draw above the panel background.
		stage.addActor(background);
		stage.addActor(progressLabel);
		stage.addActor(star);
	}

	@Override
	public final void keyBackPressed() {
		super.keyBackPressed();
		// Back key returns to the main menu unless the game is already switching away from this screen.
		if (!nextScreenSet) {
			ScreenLoader.showMainMenu(CampaignSelectScreen.this);
		}
	}

	private TextureAtlas getAtlas() {
		// Fetched from the asset manager on first use and reused for every region lookup on this
		// screen.
		if (this.atlas == null) {
			this.atlas = (TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas");
		}
		return this.atlas;
	}

}
