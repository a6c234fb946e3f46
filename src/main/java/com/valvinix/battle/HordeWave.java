/*
 * Two timers on the scaled dt drive the spawns. Every 30 units one weighted pick is placed in all
 * four lanes at once. Every 7 units a random lane gets a pick of its own and, when its type is
 * below 6, a second item of type 6 or -9 in the same lane. Weight lists depend on board.faction,
 * and only faction 2 lists types 2 and 3.
 */
package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class HordeWave extends TileSpawner {

  private float hordeInterval = 30f;
  private float reinforceInterval = 7f;
  /**
   * The horde timer starts 2 short of its interval, so the first full-width wave comes 2 units in;
   * the reinforcement timer starts at 0 and first fires at 7.
   */
  private float hordeTimer = hordeInterval - 2f;
  private float reinforceTimer = 0f;
  private int lane;
  private int option;
  private int type;
  private int variant;
  public String label = "Horde";

  public HordeWave(UnitController unitController, int tier, int speedPercent) {
    super(unitController, tier, speedPercent);
  }

  @Override
  public final void update(float dt) {
    super.update(dt);
    dt = scaleToPercent(dt);

    hordeTimer += dt;
    reinforceTimer += dt;
    if (hordeTimer >= hordeInterval) {
      hordeTimer -= hordeInterval;

      weightedOptions.clear();
      if (board.faction == 0) {
        addOption(0, 102, 0.42f);
        addOption(1, 102, 0.32f);
        addOption(4, 102, 0.11f);
        addOption(5, 102, 0.15f);
      } else if (board.faction == 1) {
        addOption(0, 102, 0.66f);
        addOption(1, 102, 0.1f);
        addOption(4, 102, 0.08f);
        addOption(5, 102, 0.16f);
      } else if (board.faction == 2) {
        addOption(0, 102, 0.4f);
        addOption(1, 102, 0.11f);
        addOption(2, 102, 0.12f);
        addOption(3, 102, 0.12f);
        addOption(4, 102, 0.09f);
        addOption(5, 102, 0.06f);
      }

      // A single draw feeds the loop, so every lane gets the same type and variant.
      option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      for (int i = 0; i < 4; i++) {
        placeItem(i, type, variant);
      }
    }

    if (reinforceTimer >= reinforceInterval) {
      reinforceTimer -= reinforceInterval;

      lane = randomLane();
      weightedOptions.clear();
      if (board.faction == 0) {
        addOption(0, 103, 0.25f);
        addOption(1, 103, 0.30f);
        addOption(4, 103, 0.10f);
        addOption(5, 103, 0.20f);
        addOption(7, 103, 0.15f);
      } else if (board.faction == 1) {
        addOption(0, 103, 0.35f);
        addOption(1, 103, 0.20f);
        addOption(4, 103, 0.10f);
        addOption(5, 103, 0.20f);
        addOption(7, 103, 0.15f);
      } else if (board.faction == 2) {
        addOption(0, 103, 0.30f);
        addOption(1, 103, 0.20f);
        addOption(2, 103, 0.05f);
        addOption(3, 103, 0.15f);
        addOption(4, 103, 0.05f);
        addOption(5, 103, 0.10f);
        addOption(7, 103, 0.15f);
      }

      option = pickWeightedOption();
      type = getOptionType(option);
      variant = pickVariantIndex(option);
      placeItem(lane, type, variant);
      // Type 7 is the only reinforcement type in these lists at or above 6, so only it goes
      // without a follow-up; the follow-up reuses lane.
      if (type < 6) {
        weightedOptions.clear();
        if (board.faction == 0) {
          addOption(6, 101, 0.25f);
          // The follow-up lists match for all three factions: 25% type 6, 75% type -9.
          addOption(-9, 100, 0.75f);
        } else if (board.faction == 1) {
          addOption(6, 101, 0.25f);
          addOption(-9, 100, 0.75f);
        } else if (board.faction == 2) {
          addOption(6, 101, 0.25f);
          addOption(-9, 100, 0.75f);
        }
        option = pickWeightedOption();
        type = getOptionType(option);
        variant = pickVariantIndex(option);
        placeItem(lane, type, variant);
      }
    }
  }
}
