package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

/**
 * On the first frame it queues an eight-step volley. After that, placements come every 5 and spans
 * every 40, once the timers climb past their negative start.
 */
public final class ArrowBarrageSpell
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
    public ArrowBarrageSpell
    (UnitController unitController, int tier, int speedPercent)
    {
        super(unitController, tier, speedPercent);

        placeInterval = 5;
        spanInterval = 40;
        placeTimer = -45;
        // placeTimer starts at -45, so the first placement comes after 50 scaled units. spanTimer starts
        // at -5, so the first span comes after 45 units and then every 40.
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
        deltaTime = super.scaleToPercent(deltaTime);

        // advance timers
        placeTimer += deltaTime;
        spanTimer += deltaTime;

        // eight unit volley with delay of six seconds per shot
        if (!volleyDone)
        {
            // Runs only on the first frame, because volleyDone is set right after.
            for (int multiplier = 0; multiplier < 8; ++multiplier)
            {
                weightedOptions.clear();
                add(0, 100, 0.85f);
                add(4, 100, 0.15f);
                lane = randomLaneExcept(3);
                option = pick();
                type = getType(option);
                variant = pickOption(option);
                queueItem(multiplier * 6f, lane, type, variant);

                weightedOptions.clear();
                add(6, 100, 0.33f);
                add(-9, 100, 0.67f);
                option = pick();
                type = getType(option);
                variant = pickOption(option);
                // The follow-up uses 6.5 per step, so each pair drifts apart: at multiplier 7 the
                // first item goes at 42 and the follow-up at 45.5.
                queueItem(multiplier * 6.5f, lane, type, variant);
            }
            volleyDone = true;
        }

        if (placeTimer >= placeInterval)
        {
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

            // chance to spawn a unit in a free lane
            if (Battle.random.nextFloat() > 0.25f)
            {
                // Reached about 75% of the time, since nextFloat() is in [0, 1).
                if (!super.isFull())
                {
                    lane = pickFreeLane();
                    super.getLane(lane)
                    .addUnits(super.board.side, super.board.faction, 8,3,1,0);

                    // this rolled option is not placed
                    weightedOptions.clear();
                    add(5, 101, 1f);
                    option = pick();
                    type = getType(option);
                    variant = pickOption(option);
                }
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
