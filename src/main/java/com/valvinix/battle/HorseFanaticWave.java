package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

/**
 * Runs a fast single-lane horde alongside fanatic volleys that grow in size and spread each time
 * they fire.
 */
public final class HorseFanaticWave extends TileSpawner {
	
	private float hordeInterval = 6f;
	private float fanaticInterval = 28f;
	/**
	 * The first horde comes after 5 scaled units, the first fanatic volley after 2.
	 */
	private float hordeTimer = hordeInterval-5f;
	private float fanaticTimer = fanaticInterval-2f;
	private int fanaticMultiplier = 0;
	private int seed, type, variant, position, position2, position3;
	
	public String label = "Horse Fanatic";

	public HorseFanaticWave(UnitController unitController, int textureType, int pathType) {
		super(unitController, textureType, pathType);
	}
	
	@Override
	public final void update(float dt) {

		super.update(dt);
		dt = scaleToPercent(dt);
		
		fanaticTimer += dt;

		hordeTimer += dt;
		if(hordeTimer >= hordeInterval) {
		  hordeTimer -= hordeInterval;
		  
		  position = findEmptyLane();
		  weightedOptions.clear();
		  if(board.unitType == 0) {
		    addOption(0,  103, 0.50f);
		    addOption(1,  102, 0.15f);
		    addOption(4,  103, 0.15f);
		    addOption(5,  102, 0.10f);
		  } else if(board.unitType == 1) {
		    addOption(0,  103, 0.50f);
		    addOption(1,  103, 0.15f);
		    addOption(4,  103, 0.15f);
		    addOption(5,  103, 0.10f);
		  } else if(board.unitType == 2) {
		    addOption(0,  103, 0.15f);
		    addOption(1,  103, 0.05f);
		    addOption(2,  103, 0.30f);
		    addOption(3,  103, 0.10f);
		    addOption(4,  103, 0.15f);
		    addOption(5,  103, 0.05f);
		  }
		  seed = pickWeightedOption();
      type = getOptionType(seed);
      variant = pickVariantIndex(seed);
      placeItem(position, type, variant);
		  // The follow-up adds a type 6 on the same lane with weight 0.20; the -9 option takes the
		  // other 0.80.
		  if(type < 6) {
		    weightedOptions.clear();
		    if(board.unitType == 0) {
		      addOption(6, 101, 0.20f);
		      addOption(-9, 100, 0.80f);
		    } else if(board.unitType == 1) {
		      addOption(6, 101, 0.20f);
		      addOption(-9, 100, 0.80f);
		    } else if(board.unitType == 2) {
		      addOption(6, 101, 0.20f);
		      addOption(-9, 100, 0.80f);
		    }
		    seed = pickWeightedOption();
		    type = getOptionType(seed);
		    variant = pickVariantIndex(seed);
		    placeItem(position, type, variant);
		  }
		}
		
    // The volley gap grows by one unit per volley: 28, 29, 30 and so on.
    if(fanaticTimer >= fanaticInterval+fanaticMultiplier) {
      fanaticTimer -= fanaticInterval+fanaticMultiplier;
      type = 7;
      variant = 0;
      position = randomLane();
      // The count per lane cycles 1, 2, 3, 4 with the multiplier. Volleys 0-3 use one lane, 4-7
      // two, 8-11 three, and 12 onward all four.
      placeAt(position, type, variant, 1+fanaticMultiplier%4);
      if(fanaticMultiplier/4 > 0) {
        position2 = position;
        // Redraws until the lane differs from the first one. position2 is always set before the
        // three-lane case reads it.
        while(position2 == position) {
          position2 = randomLane();
        }
        placeAt(position2, type, variant, 1+fanaticMultiplier%4);
      }
      if(fanaticMultiplier/8 > 0) {
        position3 = position;
        while(position3 == position || position3 == position2) {
          position3 = randomLane();
        }
        placeAt(position3, type, variant, 1+fanaticMultiplier%4);
      }
      if(fanaticMultiplier/12 > 0) {
        // lanes 0..3 sum to 6, so this is the one lane not used yet
        placeAt(6-position-position2-position3, type, variant, 1+fanaticMultiplier%4);
      }
      fanaticMultiplier++;
    }
                
	}

}
