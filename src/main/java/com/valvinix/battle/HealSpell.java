package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

/**
 * On the first frame it places type 6 in lanes 0 to 2. Every 11 scaled units it makes three
 * placements and one wall-gated placement; spawnTimer starts at 10, so the first comes after 1 unit.
 */
public final class HealSpell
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
    public HealSpell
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
            // The flag lives on lane 0's state and is switched on only around these calls, then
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
            // Each lane is rolled separately outside lane 3, so the first two placements may share
            // a lane.
            lane = randomLaneExcept(3);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(lane, type, variant);

            lane = randomLaneExcept(3);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(lane, type, variant);
            // After this clear, the third roll can only give type 6, and it reuses the lane of the
            // second placement.
            weightedOptions.clear();
            add(6, 101, 0.4f);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(lane, type, variant);

            // place only where the lane's wall has taken fewer than 3 catapult hits
            weightedOptions.clear();
            add(6, 101, 0.4f);
            lane = randomLaneExcept(3);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            super.getLane(0).battle.overlayVisible = true;
            // siegeStates is read from lane 0's state, indexed by the target lane, with the flag on
            // during both the read and the place.
            if (super.getLane(0).battle.siegeStates[lane] < 3f)
            {
                super.place(lane, type, variant);
            }
            super.getLane(0).battle.overlayVisible = false;
        }
    }
}
