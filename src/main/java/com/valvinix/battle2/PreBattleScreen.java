package com.valvinix.battle2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.BaseScreen;
import com.gamekit.core.app.BaseGame;
import com.valvinix.MapRegistry;
import com.valvinix.UnitBalance;
import com.valvinix.assets.Assets;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.battle3.TutorialScreen;
import com.valvinix.battle4.Battle;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.valvinix.levels.Hint;
import com.valvinix.levels.LevelData;
import com.valvinix.ui2.Particle;

import java.util.Random;

/**
 * Screen between the map and the battle: the player picks 1 to 3 stars, reads the hints of that
 * difficulty, and starts the battle or opens the army screen. x, y and zoom are the map camera,
 * handed on so the map reopens where it was left.
 */
public final class PreBattleScreen extends BaseScreen {

	private final Battle battle;
	private final float mapX;
	private final float mapY;
	private final float mapZoom;
	private TextureAtlas atlas;
	/** Chosen difficulty, 1 to 3 stars. */
	private int difficulty = 1;
	private final Particle[] starButtons = new Particle[3];
	private Label hintLabel;

	public PreBattleScreen(final BaseGame game, final String screenName, final Battle battle, final float x, final float y, final float zoom) {
		super(game, screenName);
		this.battle = battle;
		this.mapX = x;
		this.mapY = y;
		this.mapZoom = zoom;

		AnalyticsLogger.logPreBattleScreen();

		setClearColor(0, 0, 0);
		setBackground(getAtlas().findRegion(Assets.bgGreen));
		setCatchBackKey(true);

		// Title: the battle number as the map labels its node, in Roman numerals in campaign 0 and
		// with ids from 100 labelled "S-1", "S-2", ...
		Label.LabelStyle titleStyle = new Label.LabelStyle(Assets.fontVeniVidiViciLabel, Color.BLACK);
		int number = battle.stage.id + 1;
		Label title = new Label(LanguageManager.getInstance().translate("LEVEL") + " " + (number > 100 ? "S-" + (number - 100) : battle.type == 0 ? MapRegistry.toRoman(number) : "" + number), titleStyle);
		title.setPosition(DisplayMetrics.width * 0.5f - title.width / 2, DisplayMetrics.height * 0.88f - title.height / 2);
		stage.addActor(title);

		// Difficulty stars
		Random random = new Random();
		for (int i = 0; i < 3; i++) {
			final int stars = i + 1;
			final Particle button = new Particle(120, 120, random, true);
			button.setOrigin(button.width / 2, button.height / 2);
			button.setPosition(DisplayMetrics.width * (0.35f + 0.15f * i) - button.width / 2, DisplayMetrics.height * 0.7f - button.height / 2);
			button.addListener(new ActorGestureListener() {
				@Override
				public final void tap(final InputEvent actor, final float x, final float y, final int count, final int buttonIndex) {
					super.tap(actor, x, y, count, buttonIndex);
					if (isAllowed(stars)) {
						ActorEffects.pulse(button, 1.3f, 1.3f, 5, 0.05f);
						selectDifficulty(stars);
					}
				}
			});
			starButtons[i] = button;
			stage.addActor(button);
		}

		// Hints of the chosen difficulty, one per line
		Label.LabelStyle hintStyle = new Label.LabelStyle(Assets.fontVeniVidiViciDominican21, Color.WHITE);
		hintLabel = new Label("", hintStyle);
		stage.addActor(hintLabel);

		// Start the battle
		addButton(Assets.startBattle, 220, 110, DisplayMetrics.width * 0.82f, DisplayMetrics.height * 0.12f, random, new Runnable() {
			public void run() {
				prepareBattle();
				ScreenLoader.showGameScreen(PreBattleScreen.this, PreBattleScreen.this.battle, mapX, mapY, mapZoom);
			}
		});
		// Army (upgrade) screen; its back button returns here. Placed beside the back button, as on the map.
		addButton(Assets.add, 100, 100, DisplayMetrics.scale() * 192, DisplayMetrics.scale() * 60, random, new Runnable() {
			public void run() {
				ScreenLoader.showArmyMenu(PreBattleScreen.this, PreBattleScreen.this.battle, false, mapX, mapY, mapZoom);
			}
		});
		// Back to the map
		addButton(Assets.back, 100, 100, DisplayMetrics.scale() * 90, DisplayMetrics.scale() * 60, random, new Runnable() {
			public void run() {
				backToMap();
			}
		});

		selectDifficulty(1);

		if (!PreferencesManager.isTutorialShown(1)) {
			new TutorialScreen(stage, 1);
		}
	}

	/**
	 * Stages with a single unit row offer only one star; the others offer all three.
	 */
	private boolean isAllowed(final int stars) {
		return stars <= battle.stage.allowedUnits.length;
	}

	private void selectDifficulty(final int stars) {
		difficulty = stars;
		for (int i = 0; i < 3; i++) {
			String region;
			if (i + 1 == stars) {
				region = i == 0 ? Assets.prebattle1StarsFull : i == 1 ? Assets.prebattle2StarsFull : Assets.prebattle3StarsFull;
			} else {
				region = i == 0 ? Assets.prebattle1StarsEmpty : i == 1 ? Assets.prebattle2StarsEmpty : Assets.prebattle3StarsEmpty;
			}
			starButtons[i].setRegion(getAtlas().findRegion(region), true);
		}
		StringBuilder text = new StringBuilder();
		for (Hint hint : battle.stage.getHints(stars)) {
			if (hint != null) {
				text.append(hint.getTitle()).append(": ").append(hint.getText()).append('\n');
			}
		}
		hintLabel.setText(text.toString());
		hintLabel.pack();
		hintLabel.setPosition(DisplayMetrics.width * 0.1f, DisplayMetrics.height * 0.5f - hintLabel.height / 2);
	}

	/**
	 * Fills the battle settings the battle screen reads: difficulty, coin bonus, enemy behaviour and
	 * pace, and the player's eight army buttons (unit slots the stage allows and the player has
	 * unlocked, the ability last).
	 */
	private void prepareBattle() {
		LevelData stage = battle.stage;
		battle.difficulty = difficulty;
		battle.reward = stage.bonuses[difficulty - 1];
		battle.enemyBehaviour = stage.behaviour;
		battle.enemyTier = stage.tiers[difficulty - 1];
		battle.enemySpeed = stage.speeds[difficulty - 1];
		battle.ratio = battle.timeLimit / 4f;
		// The landscape marks the siege walls again when the battle builds it.
		battle.leftSiege = false;
		battle.rightSiege = false;

		int faction = battle.getSelection(1);
		int[] allowed = stage.allowedUnits[Math.min(difficulty, stage.allowedUnits.length) - 1];
		battle.armies = new int[8][2];
		for (int i = 0; i < 8; i++) {
			battle.armies[i][0] = -9;
			battle.armies[i][1] = -9;
		}
		// Unit slots are numbered as on the army screen: every rank of groups 0 to 7 in order.
		int index = 0;
		int button = 0;
		for (int slot = 0; slot < UnitBalance.allUnitNames[faction].length - 1; slot++) {
			for (int rank = 0; rank < UnitBalance.allUnitNames[faction][slot].length; rank++) {
				if (index < allowed.length - 1 && allowed[index] == 1 && button < 7
						&& PreferencesManager.isSoldierUnlocked(battle.type, slot, rank)) {
					battle.armies[button][0] = slot;
					battle.armies[button][1] = rank;
					button++;
				}
				index++;
			}
		}
		// The last entry of the row opens the special ability on the last button.
		if (allowed[allowed.length - 1] == 1) {
			battle.armies[7][0] = 8;
			battle.armies[7][1] = 0;
			battle.abilityUnlocked = PreferencesManager.isSoldierUnlocked(battle.type, 8, 0);
		}
		battle.refreshGrid();
	}

	/**
	 * Adds a button of the region, centred on (x, y), that pulses and then runs the action when
	 * tapped.
	 */
	private void addButton(final String region, final float width, final float height, final float x, final float y, final Random random, final Runnable action) {
		final Particle button = new Particle(width, height, random, true);
		button.setRegion(getAtlas().findRegion(region), true);
		button.setOrigin(button.width / 2, button.height / 2);
		button.setPosition(x - button.width / 2, y - button.height / 2);
		button.addListener(new ActorGestureListener() {
			@Override
			public final void tap(final InputEvent actor, final float tapX, final float tapY, final int count, final int buttonIndex) {
				super.tap(actor, tapX, tapY, count, buttonIndex);
				ActorEffects.pulse(button, 1.3f, 1.3f, 5, 0.05f);
				action.run();
			}
		});
		stage.addActor(button);
	}

	private void backToMap() {
		ScreenLoader.showMapBattleSelection(this, battle.type, mapX, mapY, mapZoom);
	}

	@Override
	public final void keyBackPressed() {
		super.keyBackPressed();
		if (!nextScreenSet) {
			backToMap();
		}
	}

	private TextureAtlas getAtlas() {
		if (this.atlas == null) {
			this.atlas = (TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas");
		}
		return this.atlas;
	}
}
