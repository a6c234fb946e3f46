/*
 * Places one item every 5 units of the scaled dt into a random lane, drawn from a one-entry option
 * list (0, 0). The timer starts at 4, so the first placement comes 1 unit in.
 */
package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class BasicWave extends TileSpawner {

	private float spawnInterval = 5f;
	private float spawnTimer = spawnInterval-1f;
	private int lane, option, type, variant;

	public BasicWave(UnitController unitController, int tier, int speedPercent) {
		super(unitController, tier, speedPercent);
	}
	
	@Override
  public final void update(float dt) {

		super.update(dt);
		// super.update gets the raw dt; only the timer below advances by the scaled value.
		dt = scaleToPercent(dt);
		
		spawnTimer += dt;
		if(spawnTimer >= spawnInterval) {
			spawnTimer -= spawnInterval;
			weightedOptions.clear();
			addOption(0,  0, 1f);
			lane = randomLane();
			option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
		}
				
	}

}
