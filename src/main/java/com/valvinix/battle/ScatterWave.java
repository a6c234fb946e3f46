/*
 * Runs two timers on the scaled dt. Every 30 units, first after 15, the wave places option (4, 0)
 * through placeAt with 3 as its last argument. It then queues a type 6 (80%) or -9 (20%) item in
 * the same lane, with 2 as the first argument. Every 8 units, first after 1, it places one of (0,
 * 0), (0, 1) or (1, 0) at 40/30/30 odds.
 */
package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class ScatterWave extends TileSpawner {
	
	private float hordeInterval = 30f;
	private float reinforceInterval = 8f;
	private float hordeTimer = hordeInterval-15f;
	private float reinforceTimer = reinforceInterval-1f;
	/**
	 * lane starts at -1, which matches none of the lanes 0 to 3, for the first
	 * randomLaneExcept call.
	 */
	private int option, type, variant, lane = -1;
	
	public String label = "";

	public ScatterWave(UnitController unitController, int tier, int speedPercent) {
		super(unitController, tier, speedPercent);
	}
	
	@Override
  public final void update(float dt) {

		super.update(dt);
		dt = scaleToPercent(dt);
		
		hordeTimer += dt;
		reinforceTimer += dt;
		if(hordeTimer >= hordeInterval) {
			hordeTimer -= hordeInterval;
			
			weightedOptions.clear();
			addOption(4, 0, 1f);
			// Both timers share lane, so each pick passes the lane last used by either one.
			lane = randomLaneExcept(lane);
			option = pickWeightedOption();
			type = getOptionType(option);
			variant = pickVariantIndex(option);
			placeAt(lane, type, variant, 3);
			
			weightedOptions.clear();
			addOption(6, 0, 0.8f);
      addOption(-9, 0, 0.2f);
      option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      // Unlike the horde's first item, this one goes through queueItem rather than placeItem.
      queueItem(2f, lane, type, variant);
		}
		if(reinforceTimer >= reinforceInterval) {
			reinforceTimer -= reinforceInterval;
			
			weightedOptions.clear();
			addOption(0, 0, 0.40f);
			addOption(0, 1, 0.30f);
	    addOption(1, 0, 0.30f);
			lane = randomLaneExcept(lane);
			option = pickWeightedOption();
			type = getOptionType(option);
			variant = pickVariantIndex(option);
			placeItem(lane, type, variant);
		}
		
	}

}
