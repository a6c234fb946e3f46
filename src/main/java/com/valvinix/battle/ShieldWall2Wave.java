/*
 * Runs four timers on the scaled dt. An opening step queues six random picks once. A 64-unit cycle
 * queues a fixed fourteen-item formation across lanes 0 to 3. A 13-unit push places a pair in the
 * lane findLeadLane or findBusiestLane returns and queues follow-ups there. An 11-unit lead step
 * adds one item of option (1, 103) to the lane findLeadLane returns. Every pick draws from
 * weightedOptions, which is cleared and refilled before each use.
 */
package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

public final class ShieldWall2Wave extends TileSpawner {
	
	private float startTime = 0;
	private float cycle = 64f;
	private float pushInterval = 13f;
	private float leadInterval = 11;
	private float openingTimer = 0f;
	/**
	 * These offsets make cycleTimer first fire at 14 units, pushTimer at 40 (13 - 40 = -27) and leadTimer at
	 * 45 (11 - 45 = -34).
	 */
	private float cycleTimer = cycle-14f;
	private float pushTimer = pushInterval-40f;
	private float leadTimer = leadInterval-45f;
	private int lane, option, type, variant;
	public String label = "Shield Wall 2";

	public ShieldWall2Wave(UnitController unitController, int tier, int speedPercent) {
		super(unitController, tier, speedPercent);
	}
	
	@Override
  public final void update(float dt) {

		super.update(dt);
		dt = scaleToPercent(dt);
		
		// At -1e9 the float spacing is 64, so adding any dt under 32 leaves openingTimer unchanged
		// and the check below stays false.
		openingTimer += dt;
		cycleTimer += dt;
		pushTimer += dt;
		leadTimer += dt;
		// With both values at 0, this fires on the first update whenever dt is not negative.
		if(openingTimer >= startTime) {
			// push the timer far back so the opening group spawns only once
			openingTimer = -1000000000f;
			weightedOptions.clear();
			addOption(0, 100, 0.40f);
			addOption(4, 100, 0.60f);
			
			// Each of the six picks gets its own random lane and a first queue argument from 0 to
			// 5, drawn by nextInt(6).
			for(int i = 0; i < 6; i++) {
				option = pickWeightedOption();
				type = getOptionType(option);
				variant = pickVariantIndex(option);
				
				lane = randomLane();
				queueItem(Battle.random.nextInt(6), lane, type, variant);
			}
		}
		if(cycleTimer >= cycle) {
			cycleTimer -= cycle;
			
			// The formation is mirrored. Lanes 0 and 3 each get a type 7 item and two type 0 items
			// at 8 and 8.1. Lanes 1 and 2 each get two type 5 items at 1 and 1.1 and two type 6
			// items at 3 and 6.5.
			queueItem(8, 0, 7, 0);
			queueItem(8.1f, 0, 0, 1);
			queueItem(8.1f, 0, 0, 1);
			queueItem(1, 1, 5, 1);
			queueItem(1.1f, 1, 5, 0);
			queueItem(3, 1, 6, 0);
			queueItem(6.5f, 1, 6, 1);
			queueItem(1, 2, 5, 1);
			queueItem(1.1f, 2, 5, 0);
			queueItem(3, 2, 6, 0);
			queueItem(6.5f, 2, 6, 1);
			queueItem(8, 3, 7, 0);
			queueItem(8.1f, 3, 0, 1);
			queueItem(8.1f, 3, 0, 1);
		}
		if(pushTimer >= pushInterval) {
			pushTimer -= pushInterval;
			
			// Two coin flips: the first chooses how the lane is found, the second chooses the
			// branch.
			if(Battle.random.nextBoolean()) {
				lane = findLeadLane();
			} else {
				lane = findBusiestLane();
			}
			if(Battle.random.nextBoolean()) {
				weightedOptions.clear();
				addOption(0, 1, 0.75f);
				addOption(1, 0, 0.25f);
				option = pickWeightedOption();
	      type = getOptionType(option);
	      variant = pickVariantIndex(option);
	      placeItem(lane, type, variant);
	      placeItem(lane, type, variant);
				
				weightedOptions.clear();
				addOption(6, 100, 0.25f);
				addOption(-9, 101, 0.75f);
			  option = pickWeightedOption();
        type = getOptionType(option);
        variant = pickVariantIndex(option);
        queueItem(3, lane, type, variant);
			} else {
				weightedOptions.clear();
				addOption(4, 1, 0.65f);
				addOption(5, 0, 0.35f);
				option = pickWeightedOption();
        type = getOptionType(option);
        variant = pickVariantIndex(option);
        placeItem(lane, type, variant);
        placeItem(lane, type, variant);
        weightedOptions.clear();
        addOption(6, 100, 0.25f);
        addOption(-9, 101, 0.75f);
        option = pickWeightedOption();
        type = getOptionType(option);
        variant = pickVariantIndex(option);
        queueItem(3, lane, type, variant);
        // The list is not cleared between the two follow-ups, so both draw from the same 25/75
        // odds independently.
        option = pickWeightedOption();
        type = getOptionType(option);
        variant = pickVariantIndex(option);
        queueItem(3, lane, type, variant);
			}
		}
		// The lead timer starts at -34, so this first fires 45 units in and then every 11.
		if(leadTimer >= leadInterval) {
			leadTimer -= leadInterval;
			
			lane = findLeadLane();
			weightedOptions.clear();
			addOption(1, 103, 1f);
		  option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
		}
	}
}
