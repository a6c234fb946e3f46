/*
 * Places one item per firing into a lane from randomLaneExcept, given the previous lane, and works
 * through four phases counted by progress. Phases one to three each make 13 placements from their
 * own faction-dependent weight lists. Phase four makes 8 placements of type 7, and after that the
 * wave places option (0, 100) without end. Within a phase the placements come one unit apart;
 * between phases and in the endless stage the spacing is longer.
 */
package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class ReinforcementWave extends TileSpawner {

  private int option;
  private int type;
  private int variant;
  private final float interval = 26f;
  private float progress = 0f;
  /**
   * Starting 3 short of the interval makes the first placement come 3 units after start.
   */
  private float spawnTimer = interval - 3f;
  /**
   * The phase ends are cumulative placement counts: 13, 26, 39 and 47.
   */
  private final int phaseOneEnd = 13;
  private final int phaseTwoEnd = 26;
  private final int phaseThreeEnd = 39;
  private final int phaseFourEnd = 47;
  private int lane;
  public String label = "";

  public ReinforcementWave(UnitController unitController, int tier, int speedPercent) {
    super(unitController, tier, speedPercent);
    // Seeding lane here gives the first randomLaneExcept call a real lane to pass.
    lane = randomLane();
  }

  @Override
  public final void update(float dt) {
    super.update(dt);
    dt = scaleToPercent(dt);

    spawnTimer += dt;
    if (spawnTimer >= interval) {
      spawnTimer -= interval;

      // progress counts placements made; each branch bumps it before placing, so the branch taken
      // depends on the count before this placement.
      if (progress < phaseOneEnd) {
        progress += 1;
        // Each list's weights sum to 1. For a faction other than 0, 1 or 2 the list stays empty
        // after the clear.
        weightedOptions.clear();
        if (board.faction == 0) {
          addOption(0, 102, 0.6f);
          addOption(1, 102, 0.15f);
          addOption(4, 102, 0.1f);
          addOption(5, 102, 0.05f);
          addOption(6, 102, 0.1f);
        } else if (board.faction == 1) {
          addOption(0, 102, 0.6f);
          addOption(1, 102, 0.15f);
          addOption(4, 102, 0.1f);
          addOption(5, 102, 0.05f);
          addOption(6, 102, 0.1f);
        } else if (board.faction == 2) {
          addOption(0, 102, 0.6f);
          addOption(1, 102, 0.15f);
          addOption(2, 103, 0.05f);
          addOption(3, 103, 0.025f);
          addOption(4, 102, 0.05f);
          addOption(5, 102, 0.025f);
          addOption(6, 102, 0.1f);
        }

        lane = randomLaneExcept(lane);
        option = pickWeightedOption();
        type = getOptionType(option);
        variant = pickVariantIndex(option);
        placeItem(lane, type, variant);
        // Resetting to interval - 1 makes the next firing come one unit later. On a phase's last
        // placement the reset is skipped, so the leftover after the subtraction, near 0, makes the
        // next phase wait about 26 units.
        if (progress != phaseOneEnd) {
          spawnTimer = interval - 1f;
          return;
        }
      } else if (progress < phaseTwoEnd) {
        progress += 1;
        weightedOptions.clear();
        if (board.faction == 0) {
          addOption(0, 103, 0.46f);
          addOption(1, 103, 0.2f);
          addOption(4, 103, 0.1f);
          addOption(5, 103, 0.1f);
          addOption(6, 104, 0.14f);
        } else if (board.faction == 1) {
          addOption(0, 103, 0.46f);
          addOption(1, 103, 0.2f);
          addOption(4, 103, 0.1f);
          addOption(5, 103, 0.1f);
          addOption(6, 104, 0.14f);
        } else if (board.faction == 2) {
          addOption(0, 103, 0.46f);
          addOption(1, 103, 0.2f);
          addOption(2, 104, 0.05f);
          addOption(3, 104, 0.05f);
          addOption(4, 103, 0.05f);
          addOption(5, 103, 0.05f);
          addOption(6, 104, 0.14f);
        }

        lane = randomLaneExcept(lane);
        option = pickWeightedOption();
        type = getOptionType(option);
        variant = pickVariantIndex(option);
        placeItem(lane, type, variant);
        if (progress != phaseTwoEnd) {
          spawnTimer = interval - 1f;
          return;
        }
      } else if (progress < phaseThreeEnd) {
        // Phase three shifts most weight to type 1 at 50% and raises the second argument to 105
        // for most entries.
        progress += 1;
        weightedOptions.clear();
        if (board.faction == 0) {
          addOption(0, 105, 0.2f);
          addOption(1, 105, 0.5f);
          addOption(4, 105, 0.05f);
          addOption(5, 105, 0.1f);
          addOption(6, 105, 0.15f);
        } else if (board.faction == 1) {
          addOption(0, 105, 0.2f);
          addOption(1, 105, 0.5f);
          addOption(4, 105, 0.05f);
          addOption(5, 105, 0.1f);
          addOption(6, 105, 0.15f);
        } else if (board.faction == 2) {
          addOption(0, 105, 0.2f);
          addOption(1, 105, 0.5f);
          addOption(2, 103, 0.025f);
          addOption(3, 103, 0.05f);
          addOption(4, 105, 0.025f);
          addOption(5, 105, 0.05f);
          addOption(6, 105, 0.15f);
        }

        lane = randomLaneExcept(lane);
        option = pickWeightedOption();
        type = getOptionType(option);
        variant = pickVariantIndex(option);
        placeItem(lane, type, variant);
        if (progress != phaseThreeEnd) {
          spawnTimer = interval - 1f;
          return;
        }
      } 
      else if (progress < phaseFourEnd) {
        progress += 1;
        weightedOptions.clear();
        if (board.faction == 0) {
          addOption(7, 100, 1f);
        } else if (board.faction == 1) {
          addOption(7, 100, 1f);
        } else if (board.faction == 2) {
          addOption(7, 100, 1f);
        }

        lane = randomLaneExcept(lane);
        option = pickWeightedOption();
        type = getOptionType(option);
        variant = pickVariantIndex(option);
        placeItem(lane, type, variant);
        if (progress != phaseFourEnd) {
          spawnTimer = interval - 1f;
          return;
        }
        // Setting 15.6 means the first placement after phase four comes 26 - 15.6 = 10.4 units
        // later.
        spawnTimer = 15.6f;
      } else {
        // The timer is overwritten, not reduced, so each endless placement follows 10.4 units
        // after the last one and any overshoot is dropped.
        spawnTimer = 15.6f;

        weightedOptions.clear();
        if (board.faction == 0) {
          addOption(0, 100, 1f);
        } else if (board.faction == 1) {
          addOption(0, 100, 1f);
        } else if (board.faction == 2) {
          addOption(0, 100, 1f);
        }

        lane = randomLaneExcept(lane);
        option = pickWeightedOption();
        type = getOptionType(option);
        variant = pickVariantIndex(option);
        placeItem(lane, type, variant);
      }
    }
  }
}
