/*
 * Shows how a battle stands as a thin translucent vertical marker sliding along a horizontal
 * track, and ends the game when a goal is reached. The constructor puts the marker at its start
 * for the battle mode: the centre for normal battles, the right end for a left siege, the left end
 * for a right siege. Each updateMarker call recomputes the position from the sides' scores,
 * animates the marker there and may set GAME_WIN or GAME_OVER on game.
 */
package com.valvinix.game2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.valvinix.assets.Assets;
import com.valvinix.game.GameScreen;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.ui.widgets.ScalableGroup;
import com.engine.core.screens.GameState;

public final class BalanceIndicator extends ScalableGroup {
	private GameScreen game;
	public Image marker;
	/**
	 * The margin is 4% of screen width on each side, so the track spans the middle 92%; both
	 * values read DisplayMetrics once, at construction.
	 */
	private float margin = 0.04f * DisplayMetrics.width;
	public float trackLength = DisplayMetrics.width - (margin * 2);

	public BalanceIndicator(GameScreen game, float x, float y) {
		super(x, y);

		this.game = game;

		marker = new Image(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas"))
				.findRegion(Assets.transBlack40));
		marker.setSize(DisplayMetrics.scale() * 4, DisplayMetrics.height);
		if (!this.game.battleScreen.settings.isSiege()) {
			marker.setPosition((DisplayMetrics.width / 2f) - (marker.width / 2), 0);
		} else if (this.game.battleScreen.settings.leftSiege) {
			marker.setPosition(margin + trackLength - (marker.width / 2), 0);
		} else if (this.game.battleScreen.settings.rightSiege) {
			marker.setPosition(margin - (marker.width / 2), 0);
		}

		addActor(marker);
	}

	public void updateMarker() {
		float markerPos;
		if (!game.battleScreen.settings.isSiege()) {
			// Scales the negative side's score so both goals weigh alike: with goals 100 and 50
			// posFactor is 2, and scores 30 and 10 give balance 30 - 20 = 10, placing the marker
			// 10% of the half-track right of centre.
			float posFactor = (float) game.battleScreen.settings.getGoal(1)
					/ game.battleScreen.settings.getGoal(-1);
			float balance = game.battleLayer.getSide(1).score
					- (game.battleLayer.getSide(-1).score * posFactor);
			// Clamping at minus the goal keeps the marker from moving left of the track start.
			if (balance < -game.battleScreen.settings.getGoal(1)) {
				balance = -game.battleScreen.settings.getGoal(1);
			}
			markerPos = (margin
					+ (trackLength / 2)
					+ (trackLength / 2 * balance / game.battleScreen.settings.getGoal(1)) - (marker.width / 2));
			if (balance >= game.battleScreen.settings.getGoal(1)) {
				game.setState(GameState.GAME_WIN);
			} else if (-balance >= game.battleScreen.settings.getGoal(1)) {
				game.setState(GameState.GAME_OVER);
			}
		} else if (game.battleScreen.settings.leftSiege) {
			float score = game.battleLayer.getSide(-1).score;

			// Starts at the right end and moves left in proportion to the negative side's share of
			// its goal.
			markerPos = margin + trackLength
					- score * trackLength / game.battleScreen.settings.getGoal(-1)
					- (marker.width / 2);
			if (game.battleLayer.getSide(-1).score >= game.battleScreen.settings.getGoal(-1)) {
				game.setState(GameState.GAME_OVER);
			}
		} else if (game.battleScreen.settings.rightSiege) {
			float score = game.battleLayer.getSide(1).score;
			markerPos = margin + score * trackLength / game.battleScreen.settings.getGoal(1)
					- (marker.width / 2);
			if (game.battleLayer.getSide(1).score >= game.battleScreen.settings.getGoal(1)) {
				game.setState(GameState.GAME_WIN);
			}
		} else {
			markerPos = 0f;
		}
		// Each call queues a new 0.4 s move to the computed spot.
		marker.addAction(Actions.moveTo(markerPos, 0, 0.4f));
	}

}
