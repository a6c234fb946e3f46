package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

/**
 * Same timing and first-frame placement as HealSpell, but lanes come mostly from pickCommanderLane()
 * and may include lane 3.
 */
public final class HealOrBuffSpell
extends ChanceSpawner
{
    // spawn controls
    private float
        interval = 11f,
        spawnTimer = interval - 1;

    public String label = "";

    // temporary data
    private int
        lane,
        type, variant,
        option;

    // constructor
    public HealOrBuffSpell
    (UnitController unitController, int tier, int speedPercent)
    {
        super(unitController, tier, speedPercent);
    }

    private boolean
        initialized = false;

    // per frame update
    @Override
    public final void update(float deltaTime)
    {
        super.update(deltaTime);
        deltaTime = super.scaleToPercent(deltaTime);

        // advance timers
        spawnTimer += deltaTime;

        // first frame: place type 6 in lanes 0 to 2 with overlayVisible on, which makes them
        // wall archers where this side has a wall
        if (!initialized)
        {
            // The flag on lane 0's state is switched on only around these three placements, then
            // set back.
            super.getLane(0).battle.overlayVisible = true;
            super.place(0, 6, 0);
            super.place(1, 6, 0);
            super.place(2, 6, 0);
            super.getLane(0).battle.overlayVisible = false;
            initialized = true;
        }

        if (spawnTimer >= interval)
        {
            spawnTimer -= interval;

            weightedOptions.clear();
            if (super.board.faction == 0)
            {
                add(0, 101, 0.85f);
                add(4, 101, 0.15f);
            } else if (super.board.faction == 1)
            {
                add(0, 101, 0.7f);
                add(4, 101, 0.3f);
            } else if (super.board.faction == 2)
            {
                add(0, 101, 0.75f);
                add(2, 101, 0.1f);
                add(4, 101, 0.15f);
            }
            // nine in ten times a chosen lane, otherwise any lane
            if (Battle.random.nextFloat() < 0.9f)
            {
                // Taken about 90% of the time. Otherwise randomLane() is used, which may also
                // return lane 3.
                lane = pickCommanderLane();
            } else {
                lane = randomLane();
            }
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(lane, type, variant);

            if (Battle.random.nextFloat() < 0.9f)
            {
                lane = pickCommanderLane();
            } else {
                lane = randomLane();
            }
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(lane, type, variant);
            // After this clear, the third roll can only give type 6, and it uses the lane of the
            // second placement.
            weightedOptions.clear();
            add(6, 101, 0.3f);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(lane, type, variant);

            // place only where the lane's wall has taken fewer than 3 catapult hits
            weightedOptions.clear();
            add(6, 101, 0.3f);
            // randomLane() is used here, so siegeStates needs an entry for every lane it can return.
            lane = randomLane();
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            super.getLane(0).battle.overlayVisible = true;
            // The flag stays on for both the siegeStates read and the place, and is switched off right
            // after.
            if (super.getLane(0).battle.siegeStates[lane] < 3f)
            {
                super.place(lane, type, variant);
            }
            super.getLane(0).battle.overlayVisible = false;
        }
    }
}
