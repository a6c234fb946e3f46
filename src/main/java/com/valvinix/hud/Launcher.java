/*
 * Runs a lane commander that walks in from its side's edge, halts at a series of stop points and
 * fires ShotMeter sequences, then runs back and removes itself. act drives a three-state machine.
 * State 0 walks to the stop in limitsUp or limitsDown for the current phase. State 1 plays attack
 * cycles and moves to a further stop after three. State 2 runs back while the sprite fades. An
 * opposing unit in a neighbouring lane within threshold ends the advance at once. The ShotMeter
 * comes from the battle's meterPool in the constructor and goes back only in release, together
 * with the lane's commander slot.
 */
package com.valvinix.hud;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.valvinix.UnitBalance;
import com.valvinix.battle4.Battle;
import com.valvinix.game.AssetCache;
import com.valvinix.landscape.BattleLane;
import com.engine.core.actors.SpriteActor;
import com.engine.core.screens.GameState;
import com.engine.core.display.DisplayMetrics;

public final class Launcher extends SpriteActor {
	protected static float spriteSize = 121.0f;

	protected BattleLane lane;
	protected String attackKey, walkKey, runKey;
	protected final float frameHeight = 152.0f;
	/**
	 * Distance, in the 1000000-unit positions, at which an opposing unit ends the advance.
	 */
	private final int threshold = 2000;
	protected float spacing = 16.0f, scale = 1000000.0f, phaseTime;
	float offset = 0.0262f;

	/**
	 * Stop points per phase, in position units. Index 2 is the first stop, and lower indices lie
	 * further from the owner's edge. limitsA gives about 258800, 388800 and 508800 for phases 2, 1
	 * and 0, and limitsC about 741200, 611200 and 501200 for side -1.
	 */
	private final int limitsA[] = { (int) (scale * (0.535f - offset)),
			(int) (scale * (0.415f - offset)),
			(int) (scale * (0.285f - offset)) }, limitsB[] = {
			(int) (scale * (0.51f - offset)),
			(int) (scale * (0.38f - offset)),
			(int) (scale * (0.25f - offset)) }, limitsC[] = {
			(int) (scale * (offset + 0.475f)),
			(int) (scale * (offset + 0.585f)),
			(int) (scale * (offset + 0.715f)) }, limitsD[] = {
			(int) (scale * (offset + 0.49f)),
			(int) (scale * (offset + 0.62f)),
			(int) (scale * (offset + 0.75f)) };

	/**
	 * shownAnimation -9 differs from nextAnimation 2, so the first frame loads walkKey.
	 */
	protected int position, shownAnimation = -9, state = 0, nextAnimation = 2,
			faction;
	/**
	 * side is 1 or -1. phase starts at 2, the nearest stop.
	 */
	int side, phase = 2;
	private int[] limitsUp, limitsDown;
	protected boolean locked = false;
	/**
	 * Counts finished attack cycles at the current stop; three of them move the commander on.
	 */
	private int repeat = 0;
	private final int repeatLimit = 3;
	public ShotMeter sequence;

	public Launcher(BattleLane lane, int direction, int factionIndex) {
		// The first size argument is negated for direction 1, matching the width flips that
		// enterFinish and halt do with setSize(-width, height).
		super(-direction * spriteSize, spriteSize, true);
		this.lane = lane;
		side = direction;
		faction = factionIndex;
		// Side 1 starts at 0 and side -1 at 980000, at opposite ends of the lane.
		if (direction == 1)
			position = 0;
		else
			position = 980000;
		// The two middle lanes use the B and D stop tables, and the outer lanes use A and C.
		if (lane.laneIndex != 0 && lane.laneIndex != 3) {
			limitsUp = limitsB;
			limitsDown = limitsD;
		} else {
			limitsUp = limitsA;
			limitsDown = limitsC;
		}
		// All three keys share the name at [faction][8][3]. The suffixes :1, :2 and :3 match
		// animation ids 1, 2 and 3, which act maps to attack, walk and run.
		walkKey = UnitBalance.allUnitNames[faction][8][3] + ":2";
		runKey = UnitBalance.allUnitNames[faction][8][3] + ":3";
		attackKey = UnitBalance.allUnitNames[faction][8][3] + ":1";
		sequence = this.lane.battle.meterPool.obtain();
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// From here on, the scaled delta drives both movement and phaseTime.
		delta *= 1000.0f;
		float nearestEnemy;
		int nextPhase = 2;
		if (state != 2) {
			// Nearest opposing unit in the neighbouring lanes, and middle lanes take whichever
			// of the two is closer. With no units, nearestEnemyPosition gives 1000000 for side 1 and 0
			// otherwise.
			switch (lane.laneIndex) {
			case 0:
				nearestEnemy = nearestEnemyPosition(0);
				break;
			case 1:
				if (side == 1)
					nearestEnemy = Math.min(nearestEnemyPosition(0), nearestEnemyPosition(1));
				else
					nearestEnemy = Math.max(nearestEnemyPosition(0), nearestEnemyPosition(1));
				break;
			case 2:
				if (side == 1)
					nearestEnemy = Math.min(nearestEnemyPosition(1), nearestEnemyPosition(2));
				else
					nearestEnemy = Math.max(nearestEnemyPosition(1), nearestEnemyPosition(2));
				break;
			case 3:
				nearestEnemy = nearestEnemyPosition(2);
				break;
			default:
				nearestEnemy = 0.0f;
				break;
			}
			// Example: side 1 at 300000 with the nearest enemy at 301500 is within 2000, so it
			// starts leaving.
			if (side == 1) {
				if (nearestEnemy - position <= threshold)
					enterFinish();
			} else if (position - nearestEnemy <= threshold)
				enterFinish();
			// When a phase change moves the stop further out, a firing commander that is now short
			// of it goes back to walking.
			if (state == 1
					&& (side != 1 || position < limitsUp[phase])
					&& (side != -1 || position > limitsDown[phase]))
				state = 0;
		}
		switch (state) {
		case 0:
			if (shownAnimation != 2) {
				phaseTime = 0.0f;
				nextAnimation = 2;
			}
			if (side == 1) {
				// position is an int, so each step truncates. An overshoot snaps to the stop and
				// switches to firing.
				position += delta * getSpeed();
				if (position > limitsUp[phase]) {
					position = limitsUp[phase];
					state = 1;
				}
			} else {
				position -= delta * getSpeed();
				if (position < limitsDown[phase]) {
					position = limitsDown[phase];
					state = 1;
				}
			}
			break;
		case 1:
			// A cycle counts when phaseTime crosses from below zero to zero or above. The first
			// cycle starts at exactly 0, so it is not counted. Every third count moves to the next
			// stop, or at phase 0 ends the attack.
			if (phaseTime < 0
					&& phaseTime + delta >= 0 && ++repeat >= repeatLimit)
				if (phase == 0)
					enterFinish();
				else {
					--phase;
					repeat = 0;
				}
			phaseTime += delta;
			if (shownAnimation != 1) {
				phaseTime = 0.0f;
				nextAnimation = 1;
			}
			float duration, increment;
			// Example: duration 1000 gives an increment of 15.625. The sequence stops and clip 0
			// plays at 218.75, the shot fires at 671.875, and phaseTime then drops to -328.125.
			duration = UnitBalance.allUnitStats[faction][8][3][13] * 0.31f;
			increment = duration / 64;
			if (phaseTime >= increment * 14 && !sequence.stopped) {
				sequence.stopped = true;
				lane.battle.game.soundBank.playCatapultClip(0);
			}
			if (phaseTime >= increment * 43) {
				phaseTime -= duration;
				float roll = Battle.random.nextFloat();
				// nextPhase starts at 2. Lane 0 always uses 0. Lane 1 uses 0 a third of the time,
				// otherwise 1. Lane 2 uses 1 two thirds of the time, otherwise keeps 2. Lane 3
				// keeps 2.
				if (lane.laneIndex == 0)
					nextPhase = 0;
				else if (lane.laneIndex == 1) {
					if (roll < 0.33333334f)
						nextPhase = 0;
					else
						nextPhase = 1;
				} else if (lane.laneIndex == 2 && !(roll < 0.33333334f))
					nextPhase = 1;
				sequence.setUp(this, nextPhase);
				sequence.active = true;
				sequence.stopped = false;
				lane.battle.game.soundBank.playCatapultClip(1);
			}
			break;
		case 2:
			nextAnimation = 3;
			// Runs back toward its starting edge at twice the walking speed.
			position -= delta * getSpeed() * 2 * side;
			// Release waits for the fade to alpha 0 and for any active sequence to finish its marker.
			if (color.a == 0.0f) {
				if (!sequence.active)
					release();
				else if (!sequence.hit) {
					if (sequence.marker.finished
							&& sequence.marker.animation
									.isAnimationFinished(sequence.marker.stateTime))
						release();
				} else if (sequence.marker.finished)
					release();
			}
			break;
		default:
			break;
		}
		// Only a change of animation loads a new asset, and each change restarts stateTime.
		if (nextAnimation != shownAnimation) {
			shownAnimation = nextAnimation;
			stateTime = 0.0f;
			String key;
			switch (shownAnimation) {
			case 1:
				key = attackKey;
				break;
			case 2:
				key = walkKey;
				break;
			case 3:
				key = runKey;
				break;
			default:
				key = null;
				break;
			}
			playAnimation(AssetCache.getAsset(key));
		}
	}

	/**
	 * Starts leaving and flips the sprite. The 1.5 fade to alpha 0 is added only while
	 * GAME_RUNNING, and the release step in act waits for that alpha.
	 */
	private void enterFinish() {
		state = 2;
		nextAnimation = 3;
		setSize(-width, height);
		if (lane.battle.game.state == GameState.GAME_RUNNING)
			addAction(Actions.alpha(0.0f, 1.5f, null));
	}

	/**
	 * Makes the same switch as enterFinish, without the fade.
	 */
	public final void halt() {
		state = 2;
		nextAnimation = 3;
		setSize(-width, height);
	}

	@Override
	public final void draw(Batch batcher, float parentAlpha) {
		// Maps position to screen x, shifted left by 0.06 of the world width for side 1 and right
		// by 0.114 for side -1. Example: side 1, position 500000 and a world width of 800 give 330
		// minus half the sprite width. The height is (laneIndex × 122 + 82) × scaleY.
		if (side == 1)
			setPosition(-DisplayMetrics.worldWidth * 0.06f + DisplayMetrics.worldWidth
					* (position / scale) * 0.945f
					- width / 2, (lane.laneIndex * 122 + 82) * DisplayMetrics.scaleY());
		else
			setPosition(DisplayMetrics.worldWidth * 0.114f + DisplayMetrics.worldWidth
					* (position / scale) * 0.945f
					- width / 2, (lane.laneIndex * 122 + 82) * DisplayMetrics.scaleY());
		super.draw(batcher, parentAlpha);
	}

	private void releaseSequence() {
		lane.battle.meterPool.free(sequence);
	}

	/**
	 * The sequence goes back to the pool before the lane drops its commander.
	 */
	private void release() {
		releaseSequence();
		lane.removeCommander();
	}

	private int getSpeed() {
		// Example: a stat of 100 gives 52.
		return (int) (UnitBalance.allUnitStats[faction][8][3][5] * 0.525f);
	}

	/**
	 * The parameter selects an entry of lanes.
	 */
	private float nearestEnemyPosition(int laneIndex) {
		// Starts at the far bound and keeps the nearest opposing unit: the lowest position for
		// side 1, the highest for side -1.
		float boundary = 0.0f;
		int index = 0;
		if (side == 1) {
			boundary = scale;
			for (index = 0; index < lane.battle.lanes[laneIndex]
					.getSideUnits(-1).size(); index++)
				if (lane.battle.lanes[laneIndex].getSideUnits(-1).get(index).position < boundary)
					boundary = lane.battle.lanes[laneIndex].getSideUnits(-1)
							.get(index).position;
		} else
			for (index = 0; index < lane.battle.lanes[laneIndex]
					.getSideUnits(1).size(); index++)
				if (lane.battle.lanes[laneIndex].getSideUnits(1).get(index).position > boundary)
					boundary = lane.battle.lanes[laneIndex].getSideUnits(1)
							.get(index).position;
		return boundary;
	}
}
