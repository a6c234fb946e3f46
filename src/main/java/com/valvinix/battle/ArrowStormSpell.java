/*
 * Runs one side's spawning each frame from a scaled delta. On the first update it calls addUnits
 * on free lanes until isFull() holds, then places one rolled option in lanes 0 to 2. After that,
 * two timers run on their own. Every 5 scaled units it places an option in a lane other than 3,
 * queues a follow-up in that lane, and fills free lanes again. Every 40 units it calls placeSpan
 * for lanes 0 to 2.
 */
package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

public final class ArrowStormSpell
extends ChanceSpawner
{
    // spawn controls
    private float
        placeInterval, spanInterval, // spawn delays
        placeTimer, spanTimer; // spawn timers

    // temporary data
    private int
        lane,
        type, variant,
        option;

    // constructor
    public ArrowStormSpell
    (UnitController unitController, int tier, int speedPercent)
    {
        super(unitController, tier, speedPercent);

        placeInterval = 5;
        spanInterval = 40;
        // With -45, the place branch first fires once 50 scaled units have passed. The span timer
        // sits 40 ahead at -5, so it first fires after 45.
        placeTimer = -45;
        spanTimer = placeTimer + spanInterval;
    }

    // strings
    public String label = "";

    // boolean conditions
    private boolean
        volleyDone = false;

    // per frame update
    @Override
    public final void update(float deltaTime)
    {
        super.update(deltaTime);
        // The timers below advance in scaled units, while super.update still gets the raw delta.
        deltaTime = super.scaleToPercent(deltaTime);

        // advance timers
        placeTimer += deltaTime;
        spanTimer += deltaTime;

        // fill every free lane once, then place one option in lanes 0 to 2
        if (!volleyDone)
        {
            // The loop ends only once isFull() returns true, so each addUnits call has to take up
            // a lane.
            while (!isFull())
            {
                lane = pickFreeLane();
                getLane(lane).addUnits(board.side, board.faction, 8,3,1,0);
            }
            // One roll serves all three lanes, so lanes 0 to 2 get the same type and variant.
            weightedOptions.clear();
            add(6, 100, 0.33f);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(0, type, variant);
            place(1, type, variant);
            place(2, type, variant);
            volleyDone = true;
        }

        if (placeTimer >= placeInterval)
        {
            // Subtracting keeps any overshoot for the next period. At most one placement happens
            // per update, even if the timer passed several periods.
            placeTimer -= placeInterval;

            weightedOptions.clear();
            add(0, 105, 0.2f);
            add(1, 105, 0.4f);
            add(4, 105, 0.1f);
            add(5, 105, 0.2f);

            lane = randomLaneExcept(3);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(lane, type, variant);

            weightedOptions.clear();
            add(6, 105, 0.35f);
            add(-9, 100, 0.65f);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            queueItem(0.5f, lane, type, variant);

            // The roll passes for any value above zero, so this branch mostly hinges on a lane
            // being free.
            if (Battle.random.nextFloat() > 0f && !isFull())
            {
                while (!isFull())
                {
                    lane = pickFreeLane();
                    getLane(lane)
                    .addUnits(super.board.side, super.board.faction, 8,3,1,0);
                }
                // this rolled option is not placed
                weightedOptions.clear();
                add(5, 101, 1f);
                option = pick();
                type = getType(option);
                variant = pickOption(option);
            }
        }

        if (spanTimer >= spanInterval)
        {
            spanTimer -= spanInterval;

            // lanes 0 to 2
            placeSpan(0, 7, 0, 2);
            placeSpan(1, 7, 0, 2);
            placeSpan(2, 7, 0, 2);
        }
    }
}
