/*
 * Animates one shot from a Vehicle to a target Unit as four Indicator sprites, and applies the
 * damage when the shot arrives. A Vehicle fires it by calling reset, attach, start and activate in
 * that order. attach stores the shooter and target and rolls the end heights, start needs both to
 * pick the launch point and the hit offset, and activate lets act run. Each act moves a
 * fixed-point x toward the hit point, then places all four sprites at that x with heights blended
 * from fixed launch offsets to the rolled ones. saveSprites, restoreSprites and interpolateSprites
 * keep per-sprite snapshots so frames between updates can be blended, and the instance itself is
 * pooled.
 */
package com.valvinix.hud;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Pool;
import com.valvinix.assets.Assets;
import com.engine.core.actors.SpriteActor;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;

import java.util.Random;

public final class AimController extends SpriteActor implements Pool.Poolable {
	private float targetLane;
	protected float deltaTime;

	private Unit target;
	private Vehicle owner;
	/**
	 * direction starts at -9, which matches neither 1 nor -1, so act moves nothing until start
	 * sets it. currentX and startX use the same fixed-point units as target.position, and the hit
	 * point is target.position - targetOffset.
	 */
	private int startX, targetOffset, direction = -9, currentX;
	Indicator[] sprites = new Indicator[4];
	private float[] spread = new float[4];

	protected int[] lanes = new int[4], laneSteps = new int[4];
	/**
	 * -9 in fromX or toX marks a sprite that has no snapshot yet. reset puts the marker back, so
	 * the next interpolation rebuilds its start point.
	 */
	protected float[] fromX = { -9.0f, -9.0f, -9.0f, -9.0f }, toX = {
			-9.0f, -9.0f, -9.0f, -9.0f },
			fromY = new float[4], toY = new float[4];
	/**
	 * attack sets finished partway through a cycle, and start, activate and reset clear it. active
	 * gates act, the hit and all snapshot work.
	 */
	boolean finished, active;

	public AimController() {
		E = false;
		// Every sprite gets the same atlas region, so the asset manager must already hold that
		// atlas when a controller is built.
		for (int index = 0; index < sprites.length; index++) {
			sprites[index] = new Indicator();
			sprites[index]
					.setRegion(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas"))
							.findRegion(Assets.bow));
		}
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		deltaTime = delta;
		// If any of the three checks fails, the shot ends by clearing active, and no damage is
		// dealt.
		if (active && target != null && target.isInBounds()) {
			float originalDistance, currentDistance;
			if (direction == 1) {
				// Moves 704000 × delta units per call. A step that would pass the hit point is cut
				// to land exactly on it, so the damage comes on the following call, when this
				// comparison fails.
				if (currentX + targetOffset < target.position) {
					currentX += delta * 704000.0f;
					if (currentX + targetOffset >= target.position)
						currentX = target.position - targetOffset;
				} else {
					// Damage comes from the shooter's computeDamage for this target. Clearing
					// active stops a second hit and any further sprite updates.
					target.takeDamage(owner.computeDamage(target));
					owner.lane.battle.game.soundBank.playClip(2);
					active = false;
				}
			} else if (direction == -1) {
				if (currentX + targetOffset > target.position) {
					currentX -= delta * 704000.0f;
					if (currentX + targetOffset <= target.position)
						currentX = target.position - targetOffset;
				} else {
					target.takeDamage(owner.computeDamage(target));
					owner.lane.battle.game.soundBank.playClip(2);
					active = false;
				}
			}
			// t = currentDistance / originalDistance runs from 0 at launch to 1 at the hit. Equal
			// start and hit points count as 1 apart, so t stays a number.
			originalDistance = Math.max(1, Math.abs(startX + targetOffset
					- target.position));
			// Example: startX 100000, targetOffset 14000 and a target at 314000 give an
			// originalDistance of 200000. With currentX at 200000, currentDistance is 100000 and t
			// is 0.5.
			currentDistance = Math.abs(startX - currentX);
			// The three layouts differ only in lane origin, lane pitch and launch offsets, and
			// each height is (1 - t) × launch offset + t × spread. Example: a launch offset of 27
			// and a spread of 50 at t 0.5 give 38.5. That is added to baseY - 20 + laneIndex ×
			// 115.5, then scaled by scaleY and 540/600.
			if (!owner.lane.getLevel().isSiege()) {
				final float[] baseOffsets = { 27.0f, 39.0f, 112.0f, 124.0f };
				for (int index = 0; index < 4; index++)
					sprites[index].setPosition(getCurrentX(),
							DisplayMetrics.scaleY()
									* (owner.baseY
											- 20.0f
											+ owner.lane.laneIndex
											* 115.5f
											+ ((1 - currentDistance
													/ originalDistance)
													* baseOffsets[index] + currentDistance
													/ originalDistance
													* spread[index]))
									* 540.0f / 600.0f);
			} else if (owner.getClass() == Vehicle.class) {
				final float[] baseOffsets = { 27.0f, 39.0f, 112.0f, 124.0f };
				for (int index = 0; index < 4; index++)
					sprites[index].setPosition(getCurrentX(),
							DisplayMetrics.scaleY()
									* (owner.baseY
											- 20.0f
											+ 23.1f
											+ owner.lane.laneIndex
											* 138.6f
											+ ((1 - currentDistance
													/ originalDistance)
													* baseOffsets[index] + currentDistance
													/ originalDistance
													* spread[index]))
									* 540.0f / 600.0f);
			} else {
				final float[] baseOffsets = { 32.0f, 44.0f, 89.0f, 101.0f };
				for (int index = 0; index < 4; index++)
					sprites[index].setPosition(getCurrentX(),
							DisplayMetrics.scaleY()
									* (owner.baseY
											- 20.0f
											+ 69.3f
											+ owner.lane.laneIndex
											* 154.77f
											+ ((1 - currentDistance
													/ originalDistance)
													* baseOffsets[index] + currentDistance
													/ originalDistance
													* spread[index]))
									* 540.0f / 600.0f);
			}
		} else
			active = false;
	}

	/**
	 * Must run before start, which reads owner and target. It also rolls a new spread for every
	 * shot.
	 */
	public final void attach(Unit aTarget, Vehicle shooter) {
		owner = shooter;
		target = aTarget;
		randomizeOffsets();
	}

	/**
	 * The launch point sits 38000 units ahead of x or 25000 behind it, depending on the owner's
	 * facing, while dir sets the travel direction. Example: owner facing 1, x 200000 and a row-6
	 * target give currentX 238000 and a hit point of target.position - 14000.
	 */
	public final void start(float x, float laneIndex, int dir) {
		direction = dir;
		if (owner.getDirection() == 1) {
			currentX = (int) (x + 38000.0f);
			if (target.getRow() == 6)
				targetOffset = 14000;
			else
				targetOffset = -10000;
		} else {
			currentX = (int) (x - 25000.0f);
			if (target.getRow() == 6)
				targetOffset = -14000;
			else
				targetOffset = 15000;
		}
		// startX fixes the launch point that act measures t from.
		startX = currentX;
		targetLane = laneIndex;
		// Negates the sprites' width when its sign matches dir, so repeated starts in one direction
		// leave it as is.
		if (dir == 1 && sprites[0].width > 0 || dir == -1
				&& sprites[0].width < 0)
			for (int index = 0; index < sprites.length; index++)
				sprites[index].setWidth(-sprites[index].width);
		finished = false;
	}

	public final void activate() {
		active = true;
		finished = false;
	}

	@Override
	public final void reset() {
		finished = false;
		fromX = new float[] { -9.0f, -9.0f, -9.0f, -9.0f };
		toX = new float[] { -9.0f, -9.0f, -9.0f, -9.0f };
	}

	// Positions are fixed-point, 1000000 units spanning the screen width.
	private float getCurrentX() {
		if (direction == 1)
			return currentX / 1000000.0f * DisplayMetrics.worldWidth;
		else
			return currentX / 1000000.0f * DisplayMetrics.worldWidth;
	}

	/**
	 * Uses the same scale as getCurrentX, but for a distance. Example: 704 units in a world 800
	 * wide give 0.5632.
	 */
	private float pixelsToScreen(int pixels) {
		if (direction == 1)
			return pixels / 1000000.0f * DisplayMetrics.worldWidth;
		else
			return pixels / 1000000.0f * DisplayMetrics.worldWidth;
	}

	/**
	 * Rolls each sprite's end height between a minimum and a maximum. Targets in row 6, in rows 7
	 * and up, and in all other rows use separate tables. The per-lane shift applies only to owners
	 * that are not exactly Vehicle on siege levels.
	 */
	private void randomizeOffsets() {
		final float[] rowSixMin = { 19.0f, 37.0f, 102.0f, 120.0f },
				rowSixMax = { 31.0f, 49.0f, 114.0f, 132.0f },
				baseMin = { 40.0f, 55.0f, 75.0f, 90.0f },
				baseMax = { 60.0f, 75.0f, 95.0f, 110.0f },
				highMin = { 50.0f, 70.0f, 90.0f, 105.0f },
				highMax = { 75.0f, 90.0f, 110.0f, 130.0f };
		// laneIndex indexes laneShifts, so it must be 0 to 3, and lane 3 gets no shift. Example: lane 1
		// moves the base range of 40 to 60 down to -20 to 0 for owners other than Vehicle.
		int index = owner.lane.laneIndex;
		int[] laneShifts = new int[] { 40, 60, 80, 0 };
		final int laneShift = laneShifts[index];
		if (!owner.lane.getLevel().isSiege()) {
			if (target.getRow() == 6)
				for (index = 0; index < 4; index++)
					spread[index] = randomBetween(rowSixMin[index], rowSixMax[index]);
			else if (target.getRow() >= 7)
				for (index = 0; index < 4; index++)
					spread[index] = randomBetween(highMin[index], highMax[index]);
			else
				for (index = 0; index < 4; index++)
					spread[index] = randomBetween(baseMin[index], baseMax[index]);
			return;
		}
		if (owner.getClass() == Vehicle.class) {
			if (target.getRow() == 6)
				for (index = 0; index < 4; index++)
					spread[index] = randomBetween(rowSixMin[index], rowSixMax[index]);
			else if (target.getRow() >= 7)
				for (index = 0; index < 4; index++)
					spread[index] = randomBetween(highMin[index], highMax[index]);
			else
				for (index = 0; index < 4; index++)
					spread[index] = randomBetween(baseMin[index], baseMax[index]);
			return;
		}
		// Other vehicles shift the range down by a per-lane amount.
		if (target.getRow() == 6)
			for (index = 0; index < 4; index++)
				spread[index] = randomBetween(rowSixMin[index] - laneShift,
						rowSixMax[index] - laneShift);
		else if (target.getRow() >= 7)
			for (index = 0; index < 4; index++)
				spread[index] = randomBetween(highMin[index] - laneShift,
						highMax[index] - laneShift);
		else
			for (index = 0; index < 4; index++)
				spread[index] = randomBetween(baseMin[index] - laneShift,
						baseMax[index] - laneShift);
	}

	/**
	 * Returns a uniform value from lower up to, but not including, upper, using a new Random on
	 * each call. Example: 40 and 60 with nextDouble 0.25 give 45.
	 */
	private static float randomBetween(float lower, float upper) {
		double range = upper - lower;
		double scaled = range * new Random().nextDouble();
		return (float) (lower + scaled);
	}

	/**
	 * Puts each sprite back at its last saved position and makes that the start of the next blend.
	 * Sprites never saved stay where they are.
	 */
	public final void restoreSprites() {
		if (active)
			for (int index = 0; index < 4; index++)
				if (toX[index] != -9.0f) {
					fromX[index] = toX[index];
					fromY[index] = toY[index];
					sprites[index].setX(toX[index]);
					sprites[index].setY(toY[index]);
				}
	}

	/**
	 * Records where act left each sprite, as the target of the next blend.
	 */
	public final void saveSprites() {
		if (active)
			for (int index = 0; index < 4; index++) {
				toX[index] = sprites[index].x;
				toY[index] = sprites[index].y;
			}
	}

	/**
	 * Blends each saved sprite from fromX/fromY to toX/toY by alpha. Example: alpha 0.5 with fromX
	 * 100 and toX 110 gives 105.
	 */
	public final void interpolateSprites(float alpha) {
		if (active)
			for (int index = 0; index < 4; index++)
				if (toX[index] != -9.0f) {
					// With no start point yet, a start one travel step behind toX is built from
					// the last delta, so the first blend already shows motion. Direction -1 moves
					// toward lower x, so its start lies at a higher x.
					if (fromX[index] == -9.0f) {
						if (direction == -1)
							fromX[index] = toX[index]
									+ pixelsToScreen((int) (deltaTime * 704000.0f));
						else if (direction == 1)
							fromX[index] = toX[index]
									- pixelsToScreen((int) (deltaTime * 704000.0f));
						fromY[index] = toY[index];
					}
					sprites[index].setX(fromX[index] + (toX[index] - fromX[index])
							* alpha);
					sprites[index].setY(fromY[index] + (toY[index] - fromY[index])
							* alpha);
				}
	}

	/**
	 * Draws nothing here; act and the snapshot methods only position the sprites.
	 */
	@Override
	public final void draw(Batch batcher, float parentAlpha) {
	}

}
