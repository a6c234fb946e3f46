package com.valvinix.hud;

import com.valvinix.UnitBalance;
import com.valvinix.landscape.BattleLane;
import com.engine.core.util.Display;

import java.util.ArrayList;

/**
 * Ranged unit that fires through a pooled AimController and keeps a formation slot before
 * engaging.
 */
public class Vehicle extends Unit {
	/**
	 * onDeathComplete declares locals with these names and formulas, so it never reads these
	 * fields.
	 */
	float travelled = 0.0f, centerX = laneLength / 2.0f, leftX = laneLength * 2.0f / 5.0f,
			rightX = laneLength * 2.0f / 6.6f;
	protected AimController controller;

	public Vehicle(BattleLane game, int style, int level, int id, int variant, int side) {
		spawn(game, style, level, id, variant, side);
		// Runs after spawn because it reads lane.battle. The controller goes back to the pool
		// only in getSpeed().
		controller = lane.battle.aimPool.obtain();
	}

	public AimController currentAnimation() {
		return controller;
	}

	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.b batcher, float delta) {
		getSlot(0).a(batcher, delta);
		super.a(batcher, delta);
	}

	@Override
	public float getDisplayY() {
		// Example: laneIndex 2, baseDamage 50 gives 236 × scale here and 297.2 × scale below.
		if (!getConfig().isSiege())
			return ((baseDamage - 18.0f + lane.laneIndex * 102.0f) * Display.getScale());
		return ((baseDamage - 18.0f + 20.4f + lane.laneIndex * 122.4f) * Display.getScale());
	}

	@Override
	protected final void ensureSlots() {
		weaponSlots = new LabelDrawer[4];
		for (int index = 0; index < 4; index++)
			weaponSlots[index] = new LabelDrawer(this, index);
	}

	/**
	 * Edge-to-edge gap to the nearest unit of exactly this class in the same row, ahead in the
	 * facing direction, or laneLength if there is none. Example: at 100 with size 10 and the other
	 * at 150 with size 10, the gap is 30. Overlap gives a negative gap.
	 */
	@Override
	public final int distanceToEnemy() {
		int distance;
		ArrayList<Unit> collisionList = lane.getCollisionList(this);
		Unit enemy = null, unit;
		if (direction == 1) {
			for (int index = 0; index < collisionList.size(); index++) {
				unit = collisionList.get(index);
				if (unit.getRow() == unitRow && getClass() == unit.getClass() && unit.position > position)
					if (enemy == null || enemy != null && enemy.position > unit.position)
						enemy = unit;
			}
			if (enemy != null) {
				distance = enemy.position - enemy.getSize() - position - getSize();
				return distance;
			} else
				return (int) laneLength;
		}
		for (int index = 0; index < collisionList.size(); index++) {
			unit = collisionList.get(index);
			if (unit.getRow() == unitRow && getClass() == unit.getClass() && unit.position < position)
				if (enemy == null || enemy != null && enemy.position < unit.position)
					enemy = unit;
		}
		if (enemy != null) {
			distance = -enemy.position - enemy.getSize() + position - getSize();
			return distance;
		} else
			return (int) laneLength;
	}

	@Override
	public final void a(float delta) {
		super.a(delta);
		if (active) {
			// Scaled by 1000 here, so the controller gets the scaled delta only while active.
			delta *= 1000.0f;
			moveBack(delta);
			applyTransform();
			updateAnimation();
		}
		controller.a(delta);
	}

	@Override
	protected void advance(float delta) {
		// Closer than getCost(), the unit backs off instead of firing.
		Unit enemy = findTarget();
		if (enemy != null && Math.abs(enemy.position - position) < getCost())
			retreat();
		else {
			ArrayList<Unit> structures = lane.getFilteredStructures(getDirection(), getClass());
			// unitIndex is this unit's place in the list and distance is the number of units after
			// it. Example: 3 units, index 0, spacing 20 puts the back slot at spawn + 40 for
			// direction 1.
			int unitIndex = structures.indexOf(this);
			int distance = structures.size() - 1 - unitIndex;
			float spacing = getSize() * 2;
			float spawnPos = getSpawnPoint();
			float stopLine = onDeathComplete();
			float backRow = spawnPos;
			float frontRow = stopLine;
			if (getDirection() == 1) {
				backRow += spacing * distance;
				frontRow -= spacing * unitIndex;
			} else {
				backRow -= spacing * distance;
				frontRow += spacing * unitIndex;
			}
			// The last unit in the list skips the formation walk and only closes on the target.
			if (distance > 0)
				if (getDirection() == 1 && backRow > position && frontRow - 1.0F > position
						|| getDirection() == -1 && backRow < position && frontRow + 1.0F < position)
					if (getDirection() == 1)
						moveBy(delta, clampStep(getSpawnPoint() + spacing * distance - position));
					else
						moveBy(delta, clampStep(position - (getSpawnPoint() - spacing * distance)));
				else if (enemy == null) {
					int friend = distanceToFriend();
					int distEnemy = distanceToEnemy();
					if (distEnemy < friend)
						moveBy(delta, clampStep(distEnemy));
					else
						moveBy(delta, clampStep(friend));
				} else {
					attackTimer += delta;
					attack(enemy);
				}
			else if (enemy == null) {
				int distFriend = distanceToFriend();
				int distEnemy = distanceToEnemy();
				if (distEnemy < distFriend)
					moveBy(delta, clampStep(distEnemy));
				else
					moveBy(delta, clampStep(distFriend));
			} else {
				attackTimer += delta;
				attack(enemy);
			}
		}
	}

	@Override
	protected final void attack(Unit enemy) {
		float period, increment;
		// Entering the attack state restarts the cycle.
		if (prevState != 1) {
			attackTimer = 0.0f;
			nextState = 1;
		}
		// Example: period 700 gives increment 100. finished is set at 300 and the shot at 600,
		// then the timer drops to -100, keeping the overshoot so the next shot comes 700 later.
		period = UnitBalance.allUnitStats[laneType][unitRow][unitVariant][13] * 0.31f;
		increment = period / 7;
		if (attackTimer >= increment * 3 && !controller.finished)
			controller.finished = true;
		if (attackTimer >= increment * 6) {
			attackTimer -= period;
			// attach must precede start, which reads the owner and target it sets.
			controller.reset();
			controller.attach(enemy, this);
			controller.start(position, lane.laneIndex, getDirection());
			controller.activate();
			lane.battle.game.musicController.playClip(1);
		}
	}

	protected final int getCost() {
		return (int) UnitBalance.allUnitStats[laneType][unitRow][unitVariant][14];
	}

	// Line this side may not move past on the current level.
	private float onDeathComplete() {
		// Example: laneLength 1000000 gives 500000, 400000 and about 303030. Direction -1 mirrors
		// these from the far end.
		float centerX = laneLength / 2.0f;
		float leftX = laneLength * 2.0f / 5.0f;
		float rightX = laneLength * 2.0f / 6.6f;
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
	 * Caps a step so the unit stops at onDeathComplete's line. If the unit is already past it,
	 * leeway is negative and the step becomes negative.
	 */
	private float clampStep(float step) {
		float bound = onDeathComplete();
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

	/**
	 * Returns the controller to the pool, and it must not be used afterwards.
	 */
	public final void getSpeed() {
		lane.battle.aimPool.free(controller);
	}

	@Override
	public int getBodyOffset() {
		return (int) (UnitBalance.allUnitStats[laneType][unitRow][unitVariant][2] * 0.44f);
	}

	/**
	 * Snapshot and interpolation reach the controller only while a shot is in flight.
	 */
	@Override
	public final void restoreSnapshot() {
		super.restoreSnapshot();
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
