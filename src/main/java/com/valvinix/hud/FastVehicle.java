/*
 * A Vehicle variant that is drawn 10% larger, sits at its own lane height and uses 2.2 times the
 * body offset. It skips Vehicle's formation queueing. It retreats when too close to an enemy,
 * walks by the smaller of the ally and opponent gaps when no enemy is found, and otherwise closes
 * on the ally ahead before attacking. On siege levels each step is capped by clampToStopLine.
 */
package com.valvinix.hud;

import com.valvinix.landscape.BattleLane;
import com.engine.core.screens.GameState;
import com.engine.core.display.DisplayMetrics;

public class FastVehicle extends Vehicle {
	@Override
	public final AimController getController() {
		return controller;
	}

	public FastVehicle(BattleLane battleLane, int dir, int factionIndex, int row, int variant, int level) {
		super(battleLane, dir, factionIndex, row, variant, level);
		setSize(width * 1.1f, height * 1.1f);
	}

	@Override
	public final float getDisplayY() {
		// Example: laneIndex 1 and baseY 50 give 229.88 × scaleY.
		return ((baseY - 18.0f + 61.2f + lane.laneIndex * 136.68001f) * DisplayMetrics.scaleY());
	}

	@Override
	protected final void advance(float delta) {
		Unit enemy = findTarget();
		if (enemy != null && Math.abs(enemy.position - position) < getMinRange())
			retreat();
		else if (enemy == null) {
			int distOpponent = distanceToOpponent();
			int distAlly = distanceToAlly();
			if (distAlly < distOpponent)
				moveBy(delta, clampToStopLine(distAlly));
			else
				moveBy(delta, clampToStopLine(distOpponent));
		} else {
			int distAlly = distanceToAlly();
			// The unit attacks only once the gap to the ally ahead, after the siege cap, is zero
			// or less.
			if (clampToStopLine(distAlly) > 0)
				moveBy(delta, clampToStopLine(distAlly));
			else {
				attackTimer += delta;
				attack(enemy);
			}
		}
	}

	/**
	 * Applies only while GAME_RUNNING. Example: with laneLength 1000000, a left siege stops
	 * upward moves at 54000 and a right siege stops downward moves at 946000.
	 */
	private int clampToStopLine(int requested) {
		if (lane.getLevel().leftSiege) {
			if (lane.battle.game.state == GameState.GAME_RUNNING && position + requested > laneLength * 0.054f)
				requested = (int) (laneLength * 0.054f - position);
		} else if (lane.getLevel().rightSiege && lane.battle.game.state == GameState.GAME_RUNNING
				&& position - requested < laneLength * 0.946f)
			requested = (int) (position - laneLength * 0.946f);
		// Outside siege levels, or when the game is not running, the requested step passes through
		// unchanged.
		return requested;
	}

	@Override
	public final int getBodyOffset() {
		// Example: a Vehicle offset of 44 gives 96.
		return (int) (super.getBodyOffset() * 2.2f);
	}
}
