package com.valvinix.battle2;

import com.badlogic.gdx.graphics.g2d.n;
import com.valvinix.assets.Assets;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.battle3.TutorialScreen;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.valvinix.levels.LevelHelper;
import com.valvinix.ui2.Particle;

import java.util.Random;

/**
 * Lets the player pick one of three factions and shows each one's star total.
 */
public final class CampaignSelectScreen extends com.a.a.f.a {

	private n atlas;
	private Particle romeButton;
	private Particle greekButton;
	private Particle vikingButton;
	private Particle backButton;

	public CampaignSelectScreen(final com.a.a.b.a game, final String screenName) {
		super(game, screenName);

		AnalyticsLogger.logCampaignSelectionScreen();
		
		// Background
		a(0, 0, 0);
		a(getAtlas().a(Assets.bgGreen));
		a(true);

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
		this.backButton.a(getAtlas().a(Assets.back), true);
		this.backButton.d(this.backButton.i_2 / 2, this.backButton.j_2 / 2);
		this.backButton.a(new com.badlogic.gdx.f.a.c.a() {
			@Override
			public final void c(final com.badlogic.gdx.f.a.f actor, final float x, final float y, final int pointer, final int button) {
				super.c(actor, x, y, pointer, button);
				com.a.a.e.a.a.a(CampaignSelectScreen.this.backButton, 1.3f, 1.3f, 5, 0.05f);
				ScreenLoader.showMainMenu(CampaignSelectScreen.this);
			}
		});
		this.backButton.a(com.a.a.g.a.a() * 90 - this.backButton.i_2 / 2, com.a.a.g.a.a() * 60 - this.backButton.j_2 / 2);
		M.a(this.backButton);
		
		com.badlogic.gdx.g.a.a("CampaignSelectionMenu", "init");
	}

	private void addLabel(final String text, final float pos) {
		String translatedText = LanguageManager.getInstance().translate(text);
		com.badlogic.gdx.f.a.b.g.a style = new com.badlogic.gdx.f.a.b.g.a(Assets.fontVeniVidiViciLabel, com.badlogic.gdx.graphics.b.b);
		com.badlogic.gdx.f.a.b.g label = new com.badlogic.gdx.f.a.b.g(translatedText, style);
		// Adding half the height puts the label above the 0.81 height line rather than centring it
		// there.
		label.a(com.a.a.g.a.b * pos - label.i_2 / 2, com.a.a.g.a.c * 0.81f + label.j_2 / 2);
		label.f(0.0f);
		M.a(label);
	}

	private void addFactionButton(final Particle button, final int index, final String spriteName, final float pos) {
		button.a(getAtlas().a(spriteName), true);
		button.d(button.i_2 / 2, button.j_2 / 2);
		button.an = 0.0f;
		button.a(new com.badlogic.gdx.f.a.c.a() {
			@Override
			public final void c(final com.badlogic.gdx.f.a.f actor, final float x, final float y, final int pointer, final int buttonIndex) {
				super.c(actor, x, y, pointer, buttonIndex);
				com.a.a.e.a.a.a(button, 1.3f, 1.3f, 5, 0.05f);

				// The first Romans press shows the tutorial and waits for its done button before
				// opening level selection.
				if (index == 0 && !PreferencesManager.isTutorialShown(0)) {
					final TutorialScreen tut = new TutorialScreen(CampaignSelectScreen.this.M, 0);
					tut.doneButton.a(new com.badlogic.gdx.f.a.c.a() {
						@Override
						public void a(final com.badlogic.gdx.f.a.f actor, final float x, final float y, final int pointer, final int buttonIndex) {
							ScreenLoader.showMapBattleSelection(CampaignSelectScreen.this, index);
						}
					});
				} else if (index == 0 || index == 1) {
					ScreenLoader.showMapBattleSelection(CampaignSelectScreen.this, index);
				}
			}
		});
		button.a(com.a.a.g.a.b * pos - button.i_2 / 2, com.a.a.g.a.c * 0.55f - button.j_2 / 2);
		M.a(button);
	}

	private void addProgressLabel(final float pos, final int progress, final int campaign) {
		com.a.a.e.b.a background = new com.a.a.e.b.a(232, 92, true);
		background.b(getAtlas().a(Assets.btnClear));
		background.a(com.a.a.g.a.b * pos - background.i_2 / 2, com.a.a.g.a.c * 0.26f - background.j_2 / 2);

		int maxProgress;
		if (campaign == 0) {
			// Type 0 counts three stars per level less 10, so 15 levels give 35, while other types
			// would give 45.
			maxProgress = (LevelHelper.countOf(campaign) * 3) - 10;
		} else {
			maxProgress = LevelHelper.countOf(campaign) * 3;
		}
		// The whole "progress / max" string goes through translate, not just a label.
		String translatedText = LanguageManager.getInstance().translate(String.valueOf(progress) + " / " + String.valueOf(maxProgress));

		com.badlogic.gdx.f.a.b.g.a progressStyle = new com.badlogic.gdx.f.a.b.g.a(Assets.fontVeniVidiVici25, com.badlogic.gdx.graphics.b.b);
		com.badlogic.gdx.f.a.b.g progressLabel = new com.badlogic.gdx.f.a.b.g(translatedText, progressStyle);
		// Placed relative to the panel so the text and star move with it: text centred at 40% of
		// its width, star at 71.6%.
		progressLabel.a(
				background.g_2 + background.i_2 * 0.4f - progressLabel.i_2 / 2,
				background.h_3 + background.j_2 * 0.52f - progressLabel.j_2 / 2);
		progressLabel.f(0.0f);
		com.a.a.e.b.a star = new com.a.a.e.b.a(50, 50, true);
		star.b(getAtlas().a(Assets.star));
		star.a(
				background.g_2 + background.i_2 * 0.716f - star.i_2 / 2,
				background.h_3 + background.j_2 * 0.55f - star.j_2 / 2);
		M.a(background);
		M.a(progressLabel);
		M.a(star);
	}

	@Override
	public final void e() {
		super.e();
		// Back key returns to the main menu unless P is set.
		if (!P) {
			ScreenLoader.showMainMenu(CampaignSelectScreen.this);
		}
	}

	private n getAtlas() {
		// Same lazy atlas load as elsewhere, done once per screen.
		if (this.atlas == null) {
			this.atlas = (n) com.a.a.a.a.g().a("data/sheets/atlas_linear_png.atlas");
		}
		return this.atlas;
	}

}
