package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

/**
 * Spawns on two independent clocks: wave A fills all four lanes three times, and wave B makes two
 * single placements.
 */
public final class ShieldsArrowsSpell
extends TileSpawner
{
    // spawn controls
    private float
        periodA, periodB, // spawn periods
        timerA, timerB; // spawn timers

    // temporary data
    private int
        targetLane,
        type, variant,
        option;

    // constructor
    public ShieldsArrowsSpell
    (UnitController unitController, int tier, int speedPercent)
    {
        super(unitController, tier, speedPercent);

        periodA = 52; // 13 + 13 + 13 + 13
        periodB = 26; // 13 + 13
        // Starts 3 short of the period, so wave A first fires after 3 scaled units and then every
        // 52.
        timerA = periodA - 3;
        // 26 / 2 - 3 = 10, so wave B first fires after 16 scaled units and then every 26: at 16,
        // 42, 68 and so on.
        timerB = (periodB / 2) - 3;
    }

    // strings
    public String label = "Shields & Arrows";

    // per frame update
    @Override
    public final void update(float deltaTime)
    {
        // The base update gets the raw frame time; only this class's timers run on the scaled
        // value.
        super.update(deltaTime);
        deltaTime = super.scaleToPercent(deltaTime);

        // advance timers
        timerA += deltaTime;
        timerB += deltaTime;

        // wave A: one option across all four lanes, a second one across
        // all four lanes, then a separately rolled option per lane
        if (timerA >= periodA)
        {
            // Subtracting keeps the overshoot, so the period does not drift. At most one wave of
            // each kind fires per frame.
            timerA -= periodA;

            // Cleared before each list is built, otherwise the previous options would still take
            // part in the roll.
            weightedOptions.clear();
            // Factions other than 0, 1 and 2 add no options before pick().
            switch (board.faction)
            {
                case (0) : {
                    add(5, 103, 1f);
                } break;
                case (1) : {
                    add(5, 103, 1f);
                } break;
                case (2) : {
                    add(5, 103, 1f);
                } break;
            }
            // roll a weighted option
            option = pick();
            // type and variant are read once, so all four lanes get the very same type and option.
            type = getType(option);
            variant = pickOption(option);

            // the same option in every lane
            for (int lane = 0; lane < 4; ++lane)
            {
                place(lane, type, variant);
            }
            // clear weighted options
            weightedOptions.clear();
            switch (board.faction)
            {
                case (0) : {
                    add(0, 103, 0.8f);
                    add(1, 103, 0.2f);
                } break;
                case (1) : {
                    add(0, 103, 0.8f);
                    add(1, 103, 0.2f);
                } break;
                case (2) : {
                    add(0, 103, 0.6f);
                    add(1, 103, 0.16f);
                    add(2, 103, 0.2f);
                    add(3, 103, 0.04f);
                } break;
            }
            // roll a weighted option
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            // the same option in every lane
            for (int lane = 0; lane < 4; ++lane)
            {
                place(lane, type, variant);
            }

            // clear weighted options
            weightedOptions.clear();
            switch (board.faction)
            {
                case (0) : {
                    add(6, 104, 0.6f);
                    add(-9, 100, 0.4f);
                } break;
                case (1) : {
                    add(6, 104, 0.6f);
                    add(-9, 100, 0.4f);
                } break;
                case (2) : {
                    add(6, 104, 0.6f);
                    add(-9, 100, 0.4f);
                } break;
            }
            // roll a separate option for every lane
            for (int lane = 0; lane < 4; ++lane)
            {
                // Rolled inside the loop, so each lane may get a different option.
                option = pick();
                type = getType(option);
                variant = pickOption(option);
                place(lane, type, variant);
            }
        }

        // wave B: two single placements, each in the lead or the busiest lane
        if (timerB >= periodB)
        {
            timerB -= periodB;

            weightedOptions.clear();
            switch (board.faction)
            {
                case (0) : {
                    add(7, 100, 1f);
                } break;
                case (1) : {
                    add(7, 100, 1f);
                } break;
                case (2) : {
                    add(7, 100, 1f);
                } break;
            }
            // roll a weighted option
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            if (Battle.random.nextBoolean())
            {
                // Each of the two placements tosses its own coin, so both may land in the same
                // lane.
                targetLane = findLeadLane();
            } else {
                targetLane = findBusiestLane();
            }
            place(targetLane, type, variant);

            // clear weighted options
            weightedOptions.clear();
            switch (board.faction)
            {
                case (0) : {
                    add(1, 103, 1f);
                } break;
                case (1) : {
                    add(1, 103, 1f);
                } break;
                case (2) : {
                    add(1, 103, 0.8f);
                    add(3, 103, 0.2f);
                } break;
            }
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            if (Battle.random.nextBoolean())
            {
                targetLane = findLeadLane();
            } else {
                targetLane = findBusiestLane();
            }
            place(targetLane, type, variant);
        }
    }
}
