/*
 * Shows the 15 battles of one campaign type as a five-by-three grid of buttons under a faction
 * banner. Each button gets its lock state and star count from PreferencesManager and its frame
 * colour from LevelHelper.cultureOf. Unlocked buttons are labelled with the Roman numeral of their
 * position. Tapping an unlocked button loads that stage into the screen's single Battle and lets
 * LevelHelper configure it. The screen then fades to a PreBattleScreen that receives that same
 * object. The back button and the back key return to campaign selection.
 */
package com.valvinix.battle2;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.BaseScreen;
import com.engine.core.ui.widgets.ImageActor;
import com.gamekit.core.app.BaseGame;
import com.valvinix.assets.Assets;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.game.PreferencesManager;
import com.valvinix.levels.LevelHelper;
import com.valvinix.battle4.Battle;
import com.valvinix.ui2.Particle;
import com.valvinix.ui2.Slots;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public final class LevelSelectScreen extends BaseScreen {

	private TextureAtlas atlas;
	private Particle backButton;
	private Slots[] levelButtons;
	private ImageActor banner;
	/**
	 * One Battle per screen, shared by every level button; each tap overwrites its stage and
	 * configuration.
	 */
	Battle battle = new Battle();

	public LevelSelectScreen(final BaseGame game, final String screenName, int type) {
		super(game, screenName);
		battle.setType(type);

		setClearColor(0, 0, 0);
		setBackground(getAtlas().findRegion(Assets.bgGreen));
		setCatchBackKey(true);

		// Banner
		banner = new ImageActor(96, 96, true);
		// Types 0, 1 and 2 pick the Roman, Greek or Viking banner; any other type leaves the
		// banner without a region.
		if (battle.type == 0) {
			banner.setRegion(getAtlas().findRegion(Assets.campaignRomans));
		} else if (battle.type == 1) {
			banner.setRegion(getAtlas().findRegion(Assets.campaignGreeks));
		} else if (battle.type == 2){
			banner.setRegion(getAtlas().findRegion(Assets.campaignVikings));
		}
		banner.setPosition(DisplayMetrics.width / 2f - banner.width / 2, DisplayMetrics.height * 0.17f - banner.height / 2);
		stage.addActor(banner);

		// Level Buttons Creation
		levelButtons = new Slots[15];
		Random particleRandom = new Random();
		for (int i = 0; i < levelButtons.length; i++) {
			int stars = PreferencesManager.getBattleStars(battle.type, i);
			// A button is created locked unless PreferencesManager reports it unlocked; its stars
			// are passed either way.
			if (PreferencesManager.isButtonUnlocked(battle.type, i)) {
				levelButtons[i] = new Slots(110, 100, particleRandom, "", Assets.fontVeniVidiViciLabel, Color.BLACK, i, stars, false, getAtlas());
			} else {
				levelButtons[i] = new Slots(110, 100, particleRandom, "", Assets.fontVeniVidiViciLabel, Color.BLACK, i, stars, true, getAtlas());
			}
			// Cultures 0, 1 and 2 choose the red, grey or brown frame; any other value leaves the
			// frame as Slots built it.
			if (LevelHelper.cultureOf(battle, i) == 0) {
				levelButtons[i].setFrameRegion(new Sprite(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas")).findRegion("campaign_red")));
			} else if (LevelHelper.cultureOf(battle, i) == 1) {
				levelButtons[i].setFrameRegion(new Sprite(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas")).findRegion("campaign_grey")));
			} else if (LevelHelper.cultureOf(battle, i) == 2) {
				levelButtons[i].setFrameRegion(new Sprite(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas")).findRegion("campaign_brown")));
			}
			// The column is i % 5 and the row is i / 5. Centres run 0.15, 0.325, 0.5, 0.675, 0.85
			// of width and 0.84, 0.61, 0.38 of height, so i = 7 is centred at (0.5, 0.61).
			levelButtons[i].setPosition((float) (DisplayMetrics.width * (0.15d + i % 5 * 0.7f / 4) - levelButtons[i].width / 2), (float) (DisplayMetrics.height * (0.84d - i / 5 * 0.23d) - levelButtons[i].height / 2));
			levelButtons[i].setOrigin(levelButtons[i].width / 2, levelButtons[i].height / 2);

			// Add Button Labels
			if (!levelButtons[i].isLocked()) {
				// Numbering starts at 1: index 0 reads "I" and index 13 reads "XIV".
				String roman = toRoman(i + 1);
				levelButtons[i].label.setText(roman);
				levelButtons[i].label.pack();
				// After pack the label has the size of its text, so it can be centred across the
				// button at 70% of its height.
				levelButtons[i].label.setPosition(levelButtons[i].width / 2 - levelButtons[i].label.width / 2, levelButtons[i].height * 0.7f - levelButtons[i].label.height / 2);
			}

			// Add Button Listeners
			final Slots levelButton = levelButtons[i];
			levelButton.addListener(new ActorGestureListener() {
				@Override
				public final void tap(final InputEvent actor, final float x, final float y, final int count, final int button) {
					super.tap(actor, x, y, count, button);
					// Clearing running actions first keeps repeated taps from stacking pulses.
					levelButton.clearActions();
					ActorEffects.pulse(levelButton, 1.3f, 1.3f, 5, 0.05f);
					// Locked buttons still pulse but do nothing else.
					if (!levelButton.isLocked()) {
						LevelSelectScreen screen = LevelSelectScreen.this;
						int level = levelButton.getLevel();
						// The single battle instance is reconfigured on every click and handed
						// to the pre-battle screen as it stands.
						screen.battle.loadStage(level);
						LevelHelper.configure(screen.battle);
						BaseScreen next = new PreBattleScreen(screen.game, "Pre-Battle Menu", screen.battle, 0.0F, 0.0F, 1.0F);
						// The next screen starts fully transparent; the current one fades out over
						// 0.4 s and the next fades in over 0.2 s.
						next.stage.addAction(Actions.alpha(0.0F, 0.0F, null));
		                AlphaAction exit = Actions.alpha(0.0F, 0.4F, null);
		                AlphaAction enter = Actions.alpha(1.0F, 0.2F, null);
		                screen.game.changeScreen(screen, exit, next, enter);
					}
				}
			});
		}

		// Add Level Buttons to Main Table
		for (int i = 0; i < levelButtons.length; i++) {
			stage.addActor(levelButtons[i]);
		}

		// Back Button
		Random backRandom = new Random();
		this.backButton = new Particle(100, 100, backRandom, true);
		this.backButton.setRegion(getAtlas().findRegion(Assets.back), true);
		this.backButton.setOrigin(this.backButton.width / 2, this.backButton.height / 2);
		this.backButton.addListener(new ActorGestureListener() {
			@Override
			public final void tap(final InputEvent actor, final float x, final float y, final int count, final int button) {
				super.tap(actor, x, y, count, button);
				ScreenLoader.showCampaignSelectionMenu(LevelSelectScreen.this);
				ActorEffects.pulse(backButton, 1.3f, 1.3f, 5, 0.05f);
			}
		});
		this.backButton.setPosition(DisplayMetrics.scale() * 90 - this.backButton.width / 2, DisplayMetrics.scale() * 60 - this.backButton.height / 2);
		stage.addActor(this.backButton);

	}

	private static String toRoman(final int number) {
		// Insertion order matters: the greedy loop must meet the larger values first, and
		// LinkedHashMap keeps that order.
		LinkedHashMap<String, Integer> romanNumerals = new LinkedHashMap<String, Integer>();
		romanNumerals.put("M", 1000);
		romanNumerals.put("CM", 900);
		romanNumerals.put("D", 500);
		romanNumerals.put("CD", 400);
		romanNumerals.put("C", 100);
		romanNumerals.put("XC", 90);
		romanNumerals.put("L", 50);
		romanNumerals.put("XL", 40);
		romanNumerals.put("X", 10);
		romanNumerals.put("IX", 9);
		romanNumerals.put("V", 5);
		romanNumerals.put("IV", 4);
		romanNumerals.put("I", 1);
		String res = "";
		int n = number;
		for (Map.Entry<String, Integer> entry : romanNumerals.entrySet()) {
			// Greedy step: for 14, X matches once leaving 4, then IV matches once leaving 0,
			// giving "XIV". Zero or a negative number gives an empty string, because every match
			// count is at most zero.
			int matches = n / entry.getValue();
			res += repeat(entry.getKey(), matches);
			n = n % entry.getValue();
		}
		return res;
	}

	private static String repeat(final String s, final int n) {
		// A null string gives null; a count of zero or less gives an empty string.
		if (s == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(s);
		}
		return sb.toString();
	}

	@Override
	public final void keyBackPressed() {
		super.keyBackPressed();
		// Back key returns to campaign selection unless the game is already switching away from this screen.
		if (!nextScreenSet) {
			ScreenLoader.showCampaignSelectionMenu(LevelSelectScreen.this);
		}
	}

	private TextureAtlas getAtlas() {
		// Same cached atlas as used elsewhere here, though the frame lookups in the constructor
		// ask the manager directly.
		if (this.atlas == null) {
			this.atlas = (TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas");
		}
		return this.atlas;
	}

}
