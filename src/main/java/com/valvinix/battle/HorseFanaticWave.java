/*
 * Runs two timers on the scaled dt. Every 6 units a horde step places one weighted pick in the
 * lane findEmptyLane returns, plus a type 6 or -9 follow-up there when the type is below 6. A
 * separate fanatic step places type 7, variant 0, through placeAt in one to four distinct lanes.
 * Its interval and its lane count both grow as fanaticMultiplier rises with each firing: one lane
 * for 0 to 3, two for 4 to 7, three for 8 to 11, and four from 12 on.
 */
package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class HorseFanaticWave extends TileSpawner {
	
	private float hordeInterval = 6f;
	private float fanaticInterval = 28f;
	/**
	 * The horde timer starts at 1 and the fanatic timer at 26, so they first fire after 5 and 2
	 * units.
	 */
	private float hordeTimer = hordeInterval-5f;
	private float fanaticTimer = fanaticInterval-2f;
	private int fanaticMultiplier = 0;
	private int option, type, variant, lane, lane2, lane3;
	
	public String label = "Horse Fanatic";

	public HorseFanaticWave(UnitController unitController, int tier, int speedPercent) {
		super(unitController, tier, speedPercent);
	}
	
	@Override
	public final void update(float dt) {

		super.update(dt);
		dt = scaleToPercent(dt);
		
		fanaticTimer += dt;

		hordeTimer += dt;
		if(hordeTimer >= hordeInterval) {
		  hordeTimer -= hordeInterval;
		  
		  lane = findEmptyLane();
		  weightedOptions.clear();
		  if(board.faction == 0) {
		    addOption(0,  103, 0.50f);
		    addOption(1,  102, 0.15f);
		    addOption(4,  103, 0.15f);
		    addOption(5,  102, 0.10f);
		  } else if(board.faction == 1) {
		    addOption(0,  103, 0.50f);
		    addOption(1,  103, 0.15f);
		    addOption(4,  103, 0.15f);
		    addOption(5,  103, 0.10f);
		  } else if(board.faction == 2) {
		    addOption(0,  103, 0.15f);
		    addOption(1,  103, 0.05f);
		    addOption(2,  103, 0.30f);
		    addOption(3,  103, 0.10f);
		    addOption(4,  103, 0.15f);
		    addOption(5,  103, 0.05f);
		  }
		  option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
		  if(type < 6) {
		    weightedOptions.clear();
		    if(board.faction == 0) {
		      addOption(6, 101, 0.20f);
		      addOption(-9, 100, 0.80f);
		    } else if(board.faction == 1) {
		      addOption(6, 101, 0.20f);
		      addOption(-9, 100, 0.80f);
		    } else if(board.faction == 2) {
		      addOption(6, 101, 0.20f);
		      addOption(-9, 100, 0.80f);
		    }
		    option = pickWeightedOption();
		    type = getOptionType(option);
		    variant = pickVariantIndex(option);
		    placeItem(lane, type, variant);
		  }
		}
		
    // The interval lengthens by one per firing: 28, then 29, 30 and so on.
    if(fanaticTimer >= fanaticInterval+fanaticMultiplier) {
      fanaticTimer -= fanaticInterval+fanaticMultiplier;
      type = 7;
      variant = 0;
      lane = randomLane();
      // The last argument cycles 1, 2, 3, 4. With fanaticMultiplier at 9, the interval is 37 and
      // the argument is 1 + 9 % 4 = 2. Both 9 / 4 and 9 / 8 are nonzero while 9 / 12 is 0, so
      // three lanes get the group.
      placeAt(lane, type, variant, 1+fanaticMultiplier%4);
      if(fanaticMultiplier/4 > 0) {
        lane2 = lane;
        // Redraws until the lane differs from the first one. lane2 is always set before the
        // three-lane case reads it.
        while(lane2 == lane) {
          lane2 = randomLane();
        }
        placeAt(lane2, type, variant, 1+fanaticMultiplier%4);
      }
      if(fanaticMultiplier/8 > 0) {
        lane3 = lane;
        while(lane3 == lane || lane3 == lane2) {
          lane3 = randomLane();
        }
        placeAt(lane3, type, variant, 1+fanaticMultiplier%4);
      }
      if(fanaticMultiplier/12 > 0) {
        // lanes 0..3 sum to 6, so this is the one lane not used yet
        placeAt(6-lane-lane2-lane3, type, variant, 1+fanaticMultiplier%4);
      }
      fanaticMultiplier++;
    }
                
	}

}
