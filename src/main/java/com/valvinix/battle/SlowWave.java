/*
 * Every 10 units of the scaled dt, first after 1, places one item in a random lane: option (0, 0)
 * at 75% or (0, 1) at 25%.
 */
package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class SlowWave extends TileSpawner {
	
	private float spawnInterval = 10f;
	private float spawnTimer = spawnInterval-1f;
	private int lane, option, type, variant;

	public SlowWave(UnitController unitController, int tier, int speedPercent) {
		super(unitController, tier, speedPercent);
	}
	
	@Override
  public final void update(float dt) {

		super.update(dt);
		dt = scaleToPercent(dt);
		
		spawnTimer += dt;
		if(spawnTimer >= spawnInterval) {
			// Subtraction keeps the overshoot, so a timer at 10.3 leaves 0.3 toward the next
			// placement.
			spawnTimer -= spawnInterval;
			weightedOptions.clear();
			addOption(0,  0, 0.75f);
			addOption(0,  1, 0.25f);
			lane = randomLane();
			option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
		}
				
	}

}
