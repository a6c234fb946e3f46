/*
 * Runs a ranged lane unit that queues behind allies of the same class, walks up to a
 * level-dependent stop line and fires pooled AimController shots. Each update, advance chooses
 * between retreating, moving into its formation slot, closing the gap ahead and attacking. attack
 * runs a timed cycle that resets and relaunches the controller. The controller is obtained in the
 * constructor and freed in releaseController. act, takeSnapshot, restoreSnapshot and interpolate
 * pass through to it, so its sprites follow the same update and blend steps as the unit.
 */
package com.valvinix.hud;

import com.valvinix.UnitBalance;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.valvinix.landscape.BattleLane;
import com.engine.core.display.DisplayMetrics;

import java.util.ArrayList;

public class Vehicle extends Unit {
	/**
	 * getStopLine declares locals with these names and formulas, so it never reads these
	 * fields.
	 */
	float travelled = 0.0f, centerX = laneLength / 2.0f, leftX = laneLength * 2.0f / 5.0f,
			rightX = laneLength * 2.0f / 6.6f;
	protected AimController controller;

	public Vehicle(BattleLane battleLane, int dir, int factionIndex, int row, int variant, int level) {
		spawn(battleLane, dir, factionIndex, row, variant, level);
		// Runs after spawn because it reads lane.battle. The controller goes back to the pool
		// only in releaseController().
		controller = lane.battle.aimPool.obtain();
	}

	public AimController getController() {
		return controller;
	}

	@Override
	public final void draw(Batch batcher, float parentAlpha) {
		// Slot 0 is drawn before the body, so it sits beneath it.
		getSlot(0).draw(batcher, parentAlpha);
		super.draw(batcher, parentAlpha);
	}

	@Override
	public float getDisplayY() {
		// Example: laneIndex 2, baseY 50 gives 236 × scale here and 297.2 × scale below.
		if (!getConfig().isSiege())
			return ((baseY - 18.0f + lane.laneIndex * 102.0f) * DisplayMetrics.scaleY());
		return ((baseY - 18.0f + 20.4f + lane.laneIndex * 122.4f) * DisplayMetrics.scaleY());
	}

	@Override
	protected final void ensureSlots() {
		// Creates four LabelDrawers, each bound to this unit and its index.
		weaponSlots = new LabelDrawer[4];
		for (int index = 0; index < 4; index++)
			weaponSlots[index] = new LabelDrawer(this, index);
	}

	@Override
	public final int distanceToAlly() {
		// Returns the gap to the nearest unit ahead in the travel direction that shares this
		// unit's row and class, minus both sizes. With no such unit it returns laneLength.
		// Example: this unit at 200000 and the ally at 300000, both of size 10000, give 80000.
		ArrayList<Unit> collisionList = lane.getCollisionList(this);
		Unit ahead = null, unit;
		if (direction == 1) {
			for (int index = 0; index < collisionList.size(); index++) {
				unit = collisionList.get(index);
				if (unit.getRow() == unitRow && getClass() == unit.getClass() && unit.position > position)
					if (ahead == null || ahead != null && ahead.position > unit.position)
						ahead = unit;
			}
			if (ahead != null) {
				return ahead.position - ahead.getSize() - position - getSize();
			} else
				return (int) laneLength;
		}
		for (int index = 0; index < collisionList.size(); index++) {
			unit = collisionList.get(index);
			if (unit.getRow() == unitRow && getClass() == unit.getClass() && unit.position < position)
				if (ahead == null || ahead != null && ahead.position < unit.position)
					ahead = unit;
		}
		if (ahead != null) {
			return -ahead.position - ahead.getSize() + position - getSize();
		} else
			return (int) laneLength;
	}

	@Override
	public final void act(float delta) {
		// The controller is advanced on every call, but delta is multiplied by 1000 only when this
		// unit is active.
		super.act(delta);
		if (active) {
			delta *= 1000.0f;
			moveBack(delta);
			applyTransform();
			updateAnimation();
		}
		controller.act(delta);
	}

	@Override
	protected void advance(float delta) {
		// Closer than getMinRange(), the unit backs off instead of firing.
		Unit enemy = findTarget();
		if (enemy != null && Math.abs(enemy.position - position) < getMinRange())
			retreat();
		else {
			ArrayList<Unit> structures = lane.getFilteredStructures(getDirection(), getClass());
			// unitIndex is this unit's place in the list and unitsAfter is the number of units after
			// it. Example: 3 units, index 0, spacing 20 puts the back slot at spawn + 40 for
			// direction 1.
			int unitIndex = structures.indexOf(this);
			int unitsAfter = structures.size() - 1 - unitIndex;
			float spacing = getSize() * 2;
			float spawnPos = getSpawnPoint();
			float stopLine = getStopLine();
			float backRow = spawnPos;
			float frontRow = stopLine;
			if (getDirection() == 1) {
				backRow += spacing * unitsAfter;
				frontRow -= spacing * unitIndex;
			} else {
				backRow -= spacing * unitsAfter;
				frontRow += spacing * unitIndex;
			}
			// A unit with others after it first moves toward its back slot while it is short of
			// both slots. Otherwise it moves or attacks like the last unit. Example: spawn 0,
			// spacing 20, two units after and position 10 request a step of 30, capped by the stop
			// line.
			if (unitsAfter > 0)
				if (getDirection() == 1 && backRow > position && frontRow - 1.0F > position
						|| getDirection() == -1 && backRow < position && frontRow + 1.0F < position)
					if (getDirection() == 1)
						moveBy(delta, clampStep(getSpawnPoint() + spacing * unitsAfter - position));
					else
						moveBy(delta, clampStep(position - (getSpawnPoint() - spacing * unitsAfter)));
				else if (enemy == null) {
					int distOpponent = distanceToOpponent();
					int distAlly = distanceToAlly();
					if (distAlly < distOpponent)
						moveBy(delta, clampStep(distAlly));
					else
						moveBy(delta, clampStep(distOpponent));
				} else {
					attackTimer += delta;
					attack(enemy);
				}
			else if (enemy == null) {
				int distOpponent = distanceToOpponent();
				int distAlly = distanceToAlly();
				if (distAlly < distOpponent)
					moveBy(delta, clampStep(distAlly));
				else
					moveBy(delta, clampStep(distOpponent));
			} else {
				attackTimer += delta;
				attack(enemy);
			}
		}
	}

	@Override
	protected final void attack(Unit enemy) {
		float period, increment;
		if (shownAnimation != 1) {
			attackTimer = 0.0f;
			nextAnimation = 1;
		}
		period = UnitBalance.allUnitStats[faction][unitRow][unitVariant][13] * 0.31f;
		increment = period / 7;
		// At 3/7 of the period, finished is set. At 6/7 a shot launches and the timer drops by one
		// period. Example: a period of 700 sets finished at 300, fires at 600 and leaves the timer
		// at -100.
		if (attackTimer >= increment * 3 && !controller.finished)
			controller.finished = true;
		if (attackTimer >= increment * 6) {
			attackTimer -= period;
			// This order is required: reset clears the snapshots, attach sets the shooter and
			// target that start reads, and activate lets the controller's act run.
			controller.reset();
			controller.attach(enemy, this);
			controller.start(position, lane.laneIndex, getDirection());
			controller.activate();
			lane.battle.game.soundBank.playClip(1);
		}
	}

	protected final int getMinRange() {
		// Truncates stat 14 to an int.
		return (int) UnitBalance.allUnitStats[faction][unitRow][unitVariant][14];
	}

	// Line this side may not move past on the current level.
	private float getStopLine() {
		float centerX = laneLength / 2.0f;
		float leftX = laneLength * 2.0f / 5.0f;
		float rightX = laneLength * 2.0f / 6.6f;
		// Example with laneLength 1000000: 500000 outside sieges. On a siege, direction 1 gets
		// about 303030 when left-sieged, direction -1 gets about 696970 when right-sieged, and
		// otherwise the line is 400000 or 600000.
		if (!lane.getLevel().isSiege())
			return centerX;
		else if (lane.getLevel().leftSiege && getDirection() == 1
				|| lane.getLevel().rightSiege && getDirection() == -1)
			if (getDirection() == 1)
				return rightX;
			else
				return laneLength - rightX;
		else if (getDirection() == 1)
			return leftX;
		else
			return laneLength - leftX;
	}

	/**
	 * Caps a step so the unit stops at getStopLine's line. If the unit is already past it,
	 * leeway is negative and the step becomes negative.
	 */
	private float clampStep(float step) {
		// Example: bound 500000, position 490000 and a step of 20000 give 10000.
		float bound = getStopLine();
		int leeway;
		if (getDirection() == 1) {
			leeway = (int) (bound - position);
			if (position + step > bound)
				step = leeway;
		} else {
			leeway = (int) (position - bound);
			if (position - step < bound)
				step = leeway;
		}
		return step;
	}

	public final void releaseController() {
		// act, attack and the snapshot methods keep using this field after the controller is
		// freed, so call this only once the unit stops updating.
		lane.battle.aimPool.free(controller);
	}

	@Override
	public int getBodyOffset() {
		// Example: a stat of 100 gives 44.
		return (int) (UnitBalance.allUnitStats[faction][unitRow][unitVariant][2] * 0.44f);
	}

	@Override
	public final void restoreSnapshot() {
		super.restoreSnapshot();
		// Controller sprites are saved, restored and blended only while a shot is active, in step
		// with the unit's own snapshot.
		if (controller.active)
			controller.restoreSprites();
	}

	@Override
	public final void takeSnapshot() {
		super.takeSnapshot();
		if (controller.active)
			controller.saveSprites();
	}

	@Override
	public final void interpolate(float alpha) {
		super.interpolate(alpha);
		if (controller.active)
			controller.interpolateSprites(alpha);
	}
}
