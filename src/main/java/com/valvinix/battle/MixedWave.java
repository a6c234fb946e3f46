/*
 * Every 5.5 units of the scaled dt, starting after 0.5, places one pick of option (0, 0) at 85% or
 * (0, 1) at 15% in a random lane, then a second pick in that same lane.
 */
package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class MixedWave extends TileSpawner {
	
	private float spawnInterval = 5.5f;
	private float spawnTimer = spawnInterval-1f;
	private int lane, option, type, variant;

	public MixedWave(UnitController unitController, int tier, int speedPercent) {
		super(unitController, tier, speedPercent);
	}
	
	@Override
  public final void update(float dt) {

		super.update(dt);
		dt = scaleToPercent(dt);
		
		spawnTimer += dt;
		if(spawnTimer >= spawnInterval) {
			// Subtracting rather than zeroing keeps any overshoot, so the average rate holds when
			// a frame runs past the interval.
			spawnTimer -= spawnInterval;
			weightedOptions.clear();
			addOption(0,  0, 0.85f);
			addOption(0,  1, 0.15f);
			lane = randomLane();
			option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
			
			// lane is reused, so the follow-up lands on the lane just used: type 6 or the -9
			// option at even odds.
			weightedOptions.clear();
			addOption(6,  0, 0.5f);
			addOption(-9, 0, 0.5f);
		  
		  option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);

		}
				
	}

}
