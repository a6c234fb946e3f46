/*
 * Runs a battle: each frame it advances the HUD, the clock and both sides by the frame time scaled
 * by game speed, then steps the battle layer in fixed ticks of tickInterval for as long as the
 * stored time allows. Before a frame's ticks every unit restores its snapshot. After the frame's
 * last tick each unit takes a new one, and all are then interpolated by the fraction of a tick
 * left over. Scheduled actions from settings spawn units on the tick whose counter matches their
 * time. The back key and an app pause both go through the HUD's pause and menu handling.
 */
package com.valvinix.battle2;

import com.valvinix.game.AnalyticsLogger;
import com.badlogic.gdx.Gdx;
import com.engine.core.screens.BaseScreen;
import com.engine.core.screens.GameState;
import com.gamekit.core.app.BaseGame;
import com.valvinix.battle3.BattleHud;
import com.valvinix.game.GameScreen;
import com.valvinix.game2.BattleLayer;
import com.valvinix.landscape.BattleLane;
import com.valvinix.hud.Unit;
import com.valvinix.battle4.Battle;
import com.valvinix.battle4.BattleAction;

public final class BattleScreen extends BaseScreen {

	/**
	 * Counts fixed ticks since the screen was built; an action fires when its time equals this
	 * value.
	 */
	public int turn = 0;
	public Battle settings;
	public final float originX;
	public final float originY;
	public final float zoom;
	public GameScreen battle;
	public BattleHud battleHud;
	private float hudStep, stepDelta;
	private float tickInterval;
	/**
	 * Scaled time not yet used up by fixed ticks; after a running frame it is below tickInterval.
	 */
	private float accumulator = 0;
	private int frameCount = 0;
	private long elapsedTicks = 0;

	public BattleScreen(final BaseGame game, final String screenName, final Battle settings, final float originX, final float originY, final float zoom) {
		super(game, screenName);
		this.settings = settings;
		this.originX = originX;
		this.originY = originY;
		this.zoom = zoom;
		setCatchBackKey(true);
		this.battle = new GameScreen(stage, this);
		battleHud = new BattleHud(this);
		
		AnalyticsLogger.logBattleScreen();
		
		// With the root group's transform off, scene2d draws children without pushing a transform
		// matrix.
		stage.root.transform = false;
		Gdx.gl.glClearColor(0, 0, 0, 1);

		// Initialize fixed time step settings.
		tickInterval = 0.050000004f;
	}

	@Override
	public final void render(final float delta) {
		frameCount++;
		// Fires once, on the 1800th frame, to report the current frame rate.
		if (frameCount == 1800) {
			AnalyticsLogger.logPerformance(Gdx.app.getGraphics().getFramesPerSecond());
		}
		elapsed += delta;
		Gdx.gl.glClear(16384);
		stage.act(delta);

		if (battle.state != GameState.GAME_PAUSED) {
			// Game speed scales everything below, so at speed 2 a 0.016 s frame becomes 0.032 s of
			// battle time.
			stepDelta = delta * battle.gameSpeed;
			accumulator += stepDelta;
			battle.resultPanel.act(stepDelta);
			battle.balanceIndicator.act(stepDelta);
			if (battle.state == GameState.GAME_RUNNING) {
				battle.battleLayer.getSide(0).update(stepDelta);
				battle.battleLayer.getSide(1).update(stepDelta);
				if (!settings.rightSiege) {
					battleHud.addArmyCharge(stepDelta);
				} else {
					// While the right wall stands the HUD runs faster by elapsed/ratio quarter
					// steps. With elapsed/ratio of 2, a 0.016 s frame advances the HUD by 0.024 s.
					hudStep = battleHud.clockActor.elapsed / settings.ratio;
					hudStep = stepDelta * (4 + hudStep) / 4;
					battleHud.addArmyCharge(hudStep);
				}
				battle.updateClock(stepDelta);
			}

			if (battle.state == GameState.GAME_RUNNING) {
				// Restoring happens only when at least one tick will run, so frames with no tick
				// keep interpolating from the same snapshots.
				if (accumulator >= tickInterval) {
					BattleLayer layer = battle.battleLayer;
					for (int i = 0; i < layer.lanes.length; i++) {
						BattleLane lane = layer.lanes[i];
						for (int j = 0; j < lane.leftGroup.children.size; j++) {
							((Unit) lane.leftGroup.children.get(j)).restoreSnapshot();
						}
						for (int j = 0; j < lane.rightGroup.children.size; j++) {
							((Unit) lane.rightGroup.children.get(j)).restoreSnapshot();
						}
					}
				}
				while (accumulator >= tickInterval) {
					for (int side = 0; side < 2; side++) {
						// Takes every action at the head of this side's list whose time equals the
						// current turn. The list must be ordered by time, because the loop stops
						// at the first head that does not match.
						while (true) {
							BattleAction result = null;
							if (settings.getActions(battle.sides[side]).size() > 0) {
								if (settings.getActions(battle.sides[side]).get(0).time == turn) {
									result = settings.getActions(battle.sides[side]).get(0);
									settings.getActions(battle.sides[side]).remove(0);
								}
							}
							if (result == null) {
								break;
							}
							else {
								battle.battleLayer.lanes[result.lane].addUnits(
										battle.sides[side], result.faction,
										result.slot, result.rank, result.count,
										result.level);
							}
						}
					}

					battle.battleLayer.act(tickInterval);
					accumulator -= tickInterval;
					// The snapshot is taken only after the frame's last tick, so interpolation
					// starts from the newest simulated state.
					if (accumulator < tickInterval) {
						BattleLayer layer = battle.battleLayer;
						for (int i = 0; i < layer.lanes.length; i++) {
							BattleLane lane = layer.lanes[i];
							for (int j = 0; j < lane.leftGroup.children.size; j++) {
								((Unit) lane.leftGroup.children.get(j)).takeSnapshot();
							}
							for (int j = 0; j < lane.rightGroup.children.size; j++) {
								((Unit) lane.rightGroup.children.get(j)).takeSnapshot();
							}
						}
					}
					turn++;
				}
				BattleLayer layer = battle.battleLayer;
				// Fraction of a tick left over, in [0, 1): with a 0.05 s tick and 0.07 s stored,
				// one tick runs and alpha is 0.02 / 0.05 = 0.4.
				float alpha = accumulator / tickInterval;
				for (int i = 0; i < layer.lanes.length; i++) {
					BattleLane lane = layer.lanes[i];
					for (int j = 0; j < lane.leftGroup.children.size; j++) {
						((Unit) lane.leftGroup.children.get(j)).interpolate(alpha);
					}
					for (int j = 0; j < lane.rightGroup.children.size; j++) {
						((Unit) lane.rightGroup.children.get(j)).interpolate(alpha);
					}
				}
			} else {
				// Outside the running state the layer acts on the scaled frame time directly, with
				// no ticks or interpolation.
				battle.battleLayer.act(stepDelta);
			}
		}
		stage.draw();
	}

	@Override
	public final void setCatchBackKey(final boolean catchBack) {
		super.setCatchBackKey(catchBack);
		// Also tells libGDX input to catch the system back key, so it reaches keyBackPressed
		// instead of closing the app.
		Gdx.input.setCatchBackKey(catchBack);
	}

	@Override
	public final void keyBackPressed() {
		super.keyBackPressed();
		if (nextScreenSet) return;

		// Menu state 2 means the popup is open, and back closes it. Otherwise the first press
		// pauses; a press while paused sets speed to zero and opens the menu unless the HUD is
		// animating.
		if (battleHud.menuState == 2) {
			battleHud.popupMenu.hide();
			battleHud.menuState = 0;
		} else {
			if (!battleHud.paused) {
				battleHud.pauseGame();
			} else {
				battleHud.gameScreen.battle.setGameSpeed(0);
				if (!battleHud.animating) {
					battleHud.showMenu();
				}
			}
		}
	}

	@Override
	public final void pause() {
		super.pause();
		// An app-level pause also pauses the battle through the HUD.
		battleHud.pauseGame();
	}

}
