/*
 * Runs two timers on the scaled dt. Every 30 units, first after 15, a horde step puts option (4,
 * 0) into a random lane through placeAt with 3 as its last argument. It then adds a follow-up of
 * type 6 (60%) or -9 (40%) in that same lane. Every 8 units, first after 1, a reinforcement step
 * places option (0, 0) or (0, 1) at 40/60 odds.
 */
package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class FlankWave extends TileSpawner {
	
	private float hordeInterval = 30f;
	private float reinforceInterval = 8f;
	private float hordeTimer = hordeInterval-15f;
	private float reinforceTimer = reinforceInterval-1f;
	private int option, type, variant, lane;
	
	public String label = "";

	public FlankWave(UnitController unitController, int tier, int speedPercent) {
		super(unitController, tier, speedPercent);
	}
	
	@Override
  public final void update(float dt) {

		super.update(dt);
		dt = scaleToPercent(dt);
		
		hordeTimer += dt;
		reinforceTimer += dt;
		if(hordeTimer >= hordeInterval) {
			// Subtracting instead of zeroing carries the overshoot: a timer at 30.2 leaves 0.2
			// toward the next horde.
			hordeTimer -= hordeInterval;
			weightedOptions.clear();
	    addOption(4, 0, 1f);
      lane = randomLane();
			option = pickWeightedOption();
			type = getOptionType(option);
			variant = pickVariantIndex(option);
			placeAt(lane, type, variant, 3);
			
			weightedOptions.clear();
			addOption(6, 0, 0.6f);
      addOption(-9, 0, 0.4f);
      option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
		}
		if(reinforceTimer >= reinforceInterval) {
			reinforceTimer -= reinforceInterval;
			
			weightedOptions.clear();
			addOption(0, 0, 0.40f);
			addOption(0, 1, 0.60f);
			
			lane = randomLane();
			option = pickWeightedOption();
			type = getOptionType(option);
			variant = pickVariantIndex(option);
			placeItem(lane, type, variant);
		}
		
	}

}
