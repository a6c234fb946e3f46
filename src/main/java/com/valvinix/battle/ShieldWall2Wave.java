package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

/**
 * Spawns an opening group once, runs a fixed scripted cycle every 64 scaled units, and adds two
 * rolled single-lane timers.
 */
public final class ShieldWall2Wave extends TileSpawner {
	
	private float startTime = 0;
	private float cycle = 64f;
	private float gapIfBoss = 13f;
	private float bossLength = 11;
	private float bossTimer = 0f;
	/**
	 * These offsets make timer1 first fire at 14 units, timer2 at 40 (13 - 40 = -27) and timer3 at
	 * 45 (11 - 45 = -34).
	 */
	private float timer1 = cycle-14f;
	private float timer2 = gapIfBoss-40f;
	private float timer3 = bossLength-45f;
	private int position, seed, type, variant;
	public String label = "Shield Wall 2";

	public ShieldWall2Wave(UnitController unitController, int textureType, int pathType) {
		super(unitController, textureType, pathType);
	}
	
	@Override
  public final void update(float dt) {

		super.update(dt);
		dt = scaleToPercent(dt);
		
		// At -1e9 the float spacing is 64, so adding any dt under 32 leaves bossTimer unchanged
		// and the check below stays false.
		bossTimer += dt;
		timer1 += dt;
		timer2 += dt;
		timer3 += dt;
		if(bossTimer >= startTime) {
			// push the timer far back so the opening group spawns only once
			bossTimer = -1000000000f;
			weightedOptions.clear();
			addOption(0, 100, 0.40f);
			addOption(4, 100, 0.60f);
			
			for(int i = 0; i < 6; i++) {
				seed = pickWeightedOption();
				type = getOptionType(seed);
				variant = pickVariantIndex(seed);
				
				position = randomLane();
				// Six picks go to random lanes, each queued after a whole-number delay from 0 to
				// 5.
				queueItem(Battle.random.nextInt(6), position, type, variant);
			}
		}
		if(timer1 >= cycle) {
			timer1 -= cycle;
			
			// Lanes 0 and 3 get a type 7 at delay 8 and two type 0 variant 1 at 8.1. Lanes 1 and 2
			// get type 5 at 1 and 1.1, then type 6 at 3 and 6.5.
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
		if(timer2 >= gapIfBoss) {
			timer2 -= gapIfBoss;
			
			if(Battle.random.nextBoolean()) {
				position = findLeadLane();
			} else {
				position = findBusiestLane();
			}
			if(Battle.random.nextBoolean()) {
				weightedOptions.clear();
				addOption(0, 1, 0.75f);
				addOption(1, 0, 0.25f);
				seed = pickWeightedOption();
	      type = getOptionType(seed);
	      variant = pickVariantIndex(seed);
	      placeItem(position, type, variant);
	      placeItem(position, type, variant);
				
				weightedOptions.clear();
				addOption(6, 100, 0.25f);
				addOption(-9, 101, 0.75f);
			  seed = pickWeightedOption();
        type = getOptionType(seed);
        variant = pickVariantIndex(seed);
        queueItem(3, position, type, variant);
			} else {
				weightedOptions.clear();
				addOption(4, 1, 0.65f);
				addOption(5, 0, 0.35f);
				seed = pickWeightedOption();
        type = getOptionType(seed);
        variant = pickVariantIndex(seed);
        placeItem(position, type, variant);
        placeItem(position, type, variant);
        weightedOptions.clear();
        addOption(6, 100, 0.25f);
        addOption(-9, 101, 0.75f);
        seed = pickWeightedOption();
        type = getOptionType(seed);
        variant = pickVariantIndex(seed);
        queueItem(3, position, type, variant);
        seed = pickWeightedOption();
        type = getOptionType(seed);
        variant = pickVariantIndex(seed);
        queueItem(3, position, type, variant);
			}
		}
		if(timer3 >= bossLength) {
			timer3 -= bossLength;
			
			position = findLeadLane();
			weightedOptions.clear();
			addOption(1, 103, 1f);
		  seed = pickWeightedOption();
      type = getOptionType(seed);
      variant = pickVariantIndex(seed);
      placeItem(position, type, variant);
		}
	}
}
