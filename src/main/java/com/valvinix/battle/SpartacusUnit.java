/*
 * Places one faction-weighted option every 2 scaled units. The lane comes from randomLaneExcept,
 * which is passed the lane of the previous placement. Nine rolls in ten draw from the 101 option
 * set and the rest from the 105 set. The lane field carries state across updates and is seeded in
 * the constructor, while type, variant and option are scratch values.
 */
package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

public final class SpartacusUnit
extends TileSpawner
{
    // spawn controls
    private float
        interval, // spawn period
        spawnTimer; // spawn timer

    // temporary data
    private int
        variant, option, type,
        lane;

    // constructor
    public SpartacusUnit
    (UnitController unitController, int tier, int speedPercent)
    {
        super(unitController, tier, speedPercent);

        interval = 2;
        // Starting at 1, the first placement comes after 1 scaled unit, and later ones every 2.
        spawnTimer = interval - 1;
        // Seeds lane so the first randomLaneExcept call already has a previous lane to pass.
        lane = randomLane();
    }

    // strings
    public String label = "Spartacus";

    // per frame update
    @Override
    public final void update(float deltaTime)
    {
        super.update(deltaTime);
        deltaTime = super.scaleToPercent(deltaTime);

        // advance timers
        spawnTimer += deltaTime;

        if (spawnTimer >= interval)
        {
            spawnTimer -= interval;

            // nine in ten rolls use the 101 options, the rest the 105 options
            if (Battle.random.nextInt(10) < 9)
            {
                weightedOptions.clear();
                // Factions other than 0 to 2 leave the list empty.
                if (board.faction == 0)
                {
                    // In every faction branch of this set the weights total 1.1, e.g. 0.9 + 0.10 +
                    // 0.10.
                    add(0, 101, 0.9f);
                    add(4, 101, 0.10f);
                    add(6, 101, 0.10f);
                } else if (board.faction == 1) {
                    add(0, 101, 0.9f);
                    add(4, 101, 0.10f);
                    add(6, 101, 0.10f);
                } else if (board.faction == 2) {
                    add(0, 101, 0.9f);
                    add(2, 101, 0.02f);
                    add(4, 101, 0.08f);
                    add(6, 101, 0.10f);
                }
            } else {
                weightedOptions.clear();
                // Factions other than 0 to 2 leave this list empty as well.
                if (board.faction == 0)
                {
                    add(0, 105, 0.40f);
                    add(1, 105, 0.40f);
                    add(4, 105, 0.10f);
                    add(5, 105, 0.10f);
                    add(7, 105, 0.10f);
                } else if (board.faction == 1) {
                    add(0, 105, 0.40f);
                    add(1, 105, 0.40f);
                    add(4, 105, 0.10f);
                    add(5, 105, 0.10f);
                    add(7, 105, 0.10f);
                } else if (board.faction == 2) {
                    add(0, 105, 0.38f);
                    add(1, 105, 0.38f);
                    add(2, 105, 0.03f);
                    add(3, 105, 0.03f);
                    add(4, 105, 0.09f);
                    add(5, 105, 0.09f);
                    add(7, 105, 0.10f);
                }
            }
            // pick a lane other than the last one
            lane = randomLaneExcept(lane);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(lane, type, variant);
        }
    }
}
