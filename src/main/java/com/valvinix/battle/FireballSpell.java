/*
 * Spawns units for one side on two independent scaled timers. Every 3 units it rolls a
 * faction-weighted option, places it in the lane from pickCommanderLane(), and queues a second
 * roll in that same lane after 1 unit. Every 8 units, with 85% chance and while not full, it calls
 * addUnits on a free lane. It then places one option in a lane mapped from that free lane. The
 * lane, type, variant and option fields are scratch values reused within each update.
 */
package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

public final class FireballSpell
extends ChanceSpawner
{
    // spawn controls
    private float
        stepLength = 3.0f,
        stepTimer = stepLength - 1.0f,
        burstLength = 8.0f,
        burstTimer = burstLength;

    // temporary data
    private int
        lane,
        type, variant,
        option;

    // constructor
    public FireballSpell
    (UnitController unitController, int tier, int speedPercent)
    {
        super(unitController, tier, speedPercent);
    }

    // strings
    public String label = "";

    // per frame update
    @Override
    public final void update(float deltaTime)
    {
        super.update(deltaTime);
        deltaTime = super.scaleToPercent(deltaTime);

        // advance timers
        stepTimer += deltaTime;
        // stepTimer starts at 2, so the step branch first fires after 1 scaled unit. burstTimer
        // starts equal to burstLength, so any non-negative delta fires the burst branch on the
        // first update.
        burstTimer += deltaTime;

        if (stepTimer >= stepLength)
        {
            stepTimer -= stepLength;

            weightedOptions.clear();
            // Each faction's weights add up to 1, e.g. 0.77 + 0.08 + 0.13 + 0.02. Factions other than 0
            // to 2 add none.
            switch(board.faction)
            {
                case (0) : {
                    add(0, 103, 0.77f);
                    add(1, 103, 0.08f);
                    add(4, 103, 0.13f);
                    add(5, 103, 0.02f);
                } break;
                case (1) : {
                    add(0, 103, 0.64f);
                    add(1, 103, 0.06f);
                    add(4, 103, 0.26f);
                    add(5, 103, 0.04f);
                } break;
                case (2) : {
                    add(0, 103, 0.68f);
                    add(1, 103, 0.07f);
                    add(2, 103, 0.09f);
                    add(3, 103, 0.01f);
                    add(4, 103, 0.13f);
                    add(5, 103, 0.02f);
                } break;
            }
            lane = pickCommanderLane();
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(lane, type, variant);

            // queue a follow-up in the same lane
            weightedOptions.clear();
            add(6, 101, 0.3f);
            add(-9, 100, 0.7f);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            // Uses the lane of the placement above, so the follow-up lands in the same lane.
            queueItem(1f, lane, type, variant);
        }

        if (burstTimer >= burstLength)
        {
            burstTimer -= burstLength;

            // isFull() is checked first, so no random number is drawn when it returns true.
            if (!super.isFull() && Battle.random.nextFloat() < 0.85f)
            {
                // A result of -9 skips addUnits and falls to the default case of the switch below.
                lane = pickFreeLane();
                if (lane != -9)
                {
                    super.getLane(lane)
                    .addUnits(super.board.side, super.board.faction, 8,3,1,0);
                }
                weightedOptions.clear();
                add(5, 101, 1f);
                // choose the lane for the placement from the free lane found
                switch (lane)
                {
                    // Free lane 0 maps to 0 and free lane 3 maps to 2. Lane 1 moves to 0 a quarter
                    // of the time and otherwise stays 1. Lane 2 stays 2 a quarter of the time and
                    // otherwise moves to 1, so free lane 2 gives lane 1 three times in four.
                    case (0) : {
                        lane = 0;
                    } break;
                    case (1) : {
                        if (Battle.random.nextFloat() < 0.25f)
                        {
                            lane = 0;
                        } else { lane = 1; }
                    } break;
                    case (2) : {
                        if (Battle.random.nextFloat() < 0.25f)
                        {
                            lane = 2;
                        } else { lane = 1; }
                    } break;
                    case (3) : {
                        lane = 2;
                    } break;
                    default : {
                        // Any value other than 0 to 3, including -9, lands here and takes
                        // nextInt(3) as the lane.
                        lane = Battle.random.nextInt(3);
                    }
                }
                option = pick();
                type = getType(option);
                variant = pickOption(option);
                // addUnits went to the free lane, while this placement goes to the mapped lane,
                // which can differ from it.
                place(lane, type, variant);
            }
        }
    }
}
