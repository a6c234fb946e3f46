/*
 * Runs two timers on the scaled dt. Every 12 units a horde step places a matching pair of items in
 * a random lane and in one lane beside it, then a type 6 or -9 follow-up in the first lane. Every
 * 31 units a shield step takes the lane from findLeadLane or findBusiestLane at a coin flip. It
 * stacks two items of type 1, 5 or 3 there, then two type 0 items (faction 2 may draw type 2),
 * then one type 6 or -9 item through placeAt. Weights depend on board.faction.
 */
package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

public final class ShieldWallWave extends TileSpawner {

  private float hordeInterval = 12f;
  private float shieldInterval = 31;
  /**
   * The horde timer starts at 10, so the first pair comes 2 units in; the shield timer starts at 0
   * and first fires at 31.
   */
  private float hordeTimer = hordeInterval - 2f;
  private float shieldTimer = 0f;
  private int lane;
  private int lane2;
  private int type;
  private int variant;
  private int option;
  public String label = "Shield Wall";

  public ShieldWallWave(UnitController unitController, int tier, int speedPercent) {
    super(unitController, tier, speedPercent);
  }

  @Override
  public final void update(float dt) {
    super.update(dt);
    dt = scaleToPercent(dt);

    hordeTimer += dt;
    shieldTimer += dt;
    if (hordeTimer >= hordeInterval) {
      hordeTimer -= hordeInterval;

      lane = randomLane();
      weightedOptions.clear();
      if (board.faction == 0) {
        addOption(1, 103, 0.40f);
        addOption(5, 103, 0.60f);
      } else if (board.faction == 1) {
        addOption(1, 103, 0.40f);
        addOption(5, 103, 0.60f);
      } else if (board.faction == 2) {
        addOption(1, 103, 0.30f);
        addOption(3, 103, 0.30f);
        addOption(5, 103, 0.40f);
      }

      option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
      // pick a lane directly next to the first one
      lane2 = lane;
      // The loop exits only when lane2 is lane + 1 or lane - 1. From lane 0 or 3 only
      // one neighbour qualifies, so more redraws may be needed.
      while ((lane2 == lane || lane2 != lane + 1) && lane2 != lane - 1) {
          lane2 = randomLane();
      }
      // type and variant are unchanged since the pick, so the neighbouring lane gets an identical
      // item.
      placeItem(lane2, type, variant);
			
			weightedOptions.clear();
			if (board.faction == 0) {
			  addOption(6, 103, 0.30f);
        addOption(-9, 100, 0.70f);
      } else if (board.faction == 1) {
        addOption(6, 103, 0.30f);
        addOption(-9, 100, 0.70f);
      } else if (board.faction == 2) {
        addOption(6, 103, 0.30f);
        addOption(-9, 100, 0.70f);
      }

      // The follow-up goes to lane, not lane2, so only the first lane of the pair gets it.
      option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
		}
    if (shieldTimer >= shieldInterval) {
      shieldTimer -= shieldInterval;

      if (Battle.random.nextBoolean()) {
        lane = findLeadLane();
      } else {
        lane = findBusiestLane();
      }

      weightedOptions.clear();
      
      if (board.faction == 0) {
        addOption(1, 104, 0.30f);
        addOption(5, 105, 0.20f);
      } else if (board.faction == 1) {
        addOption(1, 105, 0.20f);
        addOption(5, 104, 0.30f);
      } else if (board.faction == 2) {
        addOption(1, 105, 0.20f);
        addOption(3, 105, 0.10f);
        addOption(5, 105, 0.15f);
      }
      // One pick is placed twice, so both items match.
      option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
      placeItem(lane, type, variant);
      weightedOptions.clear();
      if (board.faction == 0) {
        addOption(0, 105, 1.00f);
      } else if (board.faction == 1) {
        addOption(0, 105, 1.00f);
      } else if (board.faction == 2) {
        addOption(0, 105, 0.80f);
        addOption(2, 105, 0.20f);
      }

      // Faction 2 draws type 2 one time in five; the other factions list only type 0.
      option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
      placeItem(lane, type, variant);
      weightedOptions.clear();
      if (board.faction == 0) {
        addOption(6, 103, 0.50f);
        addOption(-9, 100, 0.50f);
      } else if (board.faction == 1) {
        addOption(6, 103, 0.50f);
        addOption(-9, 100, 0.50f);
      } else if (board.faction == 2) {
        addOption(6, 103, 0.50f);
        addOption(-9, 100, 0.50f);
      }

      // This last item uses placeAt with 2 as its last argument, unlike the horde step's
      // follow-up, which uses placeItem.
      option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeAt(lane, type, variant, 2);
    }
  }
}
