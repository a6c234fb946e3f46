package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

/**
 * Places pairs on neighbouring lanes every 12 scaled units, the first after 2, and a stacked push
 * on one lane every 31.
 */
public final class ShieldWallWave extends TileSpawner {

  private float hordeInterval = 12f;
  private float shieldInterval = 31;
  private float timer6 = hordeInterval - 2f;
  private float shieldTimer = 0f;
  private int position;
  private int position2;
  private int type;
  private int variant;
  private int seed;
  public String label = "Shield Wall";

  public ShieldWallWave(UnitController unitController, int textureType, int pathType) {
    super(unitController, textureType, pathType);
  }

  @Override
  public final void update(float dt) {
    super.update(dt);
    dt = scaleToPercent(dt);

    timer6 += dt;
    shieldTimer += dt;
    if (timer6 >= hordeInterval) {
      timer6 -= hordeInterval;

      position = randomLane();
      weightedOptions.clear();
      if (board.unitType == 0) {
        addOption(1, 103, 0.40f);
        addOption(5, 103, 0.60f);
      } else if (board.unitType == 1) {
        addOption(1, 103, 0.40f);
        addOption(5, 103, 0.60f);
      } else if (board.unitType == 2) {
        addOption(1, 103, 0.30f);
        addOption(3, 103, 0.30f);
        addOption(5, 103, 0.40f);
      }

      seed = pickWeightedOption();
      type = getOptionType(seed);
      variant = pickVariantIndex(seed);
      placeItem(position, type, variant);
      // pick a lane directly next to the first one
      position2 = position;
      // The loop exits only when position2 is position + 1 or position - 1. From lane 0 or 3 only
      // one neighbour qualifies, so more redraws may be needed.
      while ((position2 == position || position2 != position + 1) && position2 != position - 1) {
          position2 = randomLane();
      }
      // Both lanes get the same type and variant from one roll. The follow-up below goes to the
      // first lane only.
      placeItem(position2, type, variant);
			
			weightedOptions.clear();
			if (board.unitType == 0) {
			  addOption(6, 103, 0.30f);
        addOption(-9, 100, 0.70f);
      } else if (board.unitType == 1) {
        addOption(6, 103, 0.30f);
        addOption(-9, 100, 0.70f);
      } else if (board.unitType == 2) {
        addOption(6, 103, 0.30f);
        addOption(-9, 100, 0.70f);
      }

      seed = pickWeightedOption();
      type = getOptionType(seed);
      variant = pickVariantIndex(seed);
      placeItem(position, type, variant);
		}
    if (shieldTimer >= shieldInterval) {
      shieldTimer -= shieldInterval;

      // The push goes to the lead lane or the busiest lane at even odds.
      if (Battle.random.nextBoolean()) {
        position = findLeadLane();
      } else {
        position = findBusiestLane();
      }

      weightedOptions.clear();
      
      if (board.unitType == 0) {
        addOption(1, 104, 0.30f);
        addOption(5, 105, 0.20f);
      } else if (board.unitType == 1) {
        addOption(1, 105, 0.20f);
        addOption(5, 104, 0.30f);
      } else if (board.unitType == 2) {
        addOption(1, 105, 0.20f);
        addOption(3, 105, 0.10f);
        addOption(5, 105, 0.15f);
      }
      seed = pickWeightedOption();
      type = getOptionType(seed);
      variant = pickVariantIndex(seed);
      // Each pick is placed twice on the same lane. The push is two of this roll, two of the next,
      // then the final roll with count 2: type 6 or the -9 option at even odds.
      placeItem(position, type, variant);
      placeItem(position, type, variant);
      weightedOptions.clear();
      if (board.unitType == 0) {
        addOption(0, 105, 1.00f);
      } else if (board.unitType == 1) {
        addOption(0, 105, 1.00f);
      } else if (board.unitType == 2) {
        addOption(0, 105, 0.80f);
        addOption(2, 105, 0.20f);
      }

      seed = pickWeightedOption();
      type = getOptionType(seed);
      variant = pickVariantIndex(seed);
      placeItem(position, type, variant);
      placeItem(position, type, variant);
      weightedOptions.clear();
      if (board.unitType == 0) {
        addOption(6, 103, 0.50f);
        addOption(-9, 100, 0.50f);
      } else if (board.unitType == 1) {
        addOption(6, 103, 0.50f);
        addOption(-9, 100, 0.50f);
      } else if (board.unitType == 2) {
        addOption(6, 103, 0.50f);
        addOption(-9, 100, 0.50f);
      }

      seed = pickWeightedOption();
      type = getOptionType(seed);
      variant = pickVariantIndex(seed);
      placeAt(position, type, variant, 2);
    }
  }
}
