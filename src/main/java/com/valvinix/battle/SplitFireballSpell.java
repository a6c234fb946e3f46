/*
 * Spawns units for one side on two scaled timers. Every 3.2 units it places a faction-weighted
 * option in the lane from pickCommanderLane() and queues a follow-up roll in that lane after 1
 * unit. Every 8 units, with 85% chance and while not full, it calls addUnits on a free lane. It
 * then places options in the lanes that adjacentLanes() returns for that free lane. With one
 * neighbour, both placements go to it; otherwise the first two neighbours get one each.
 */
package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

public final class SplitFireballSpell
extends ChanceSpawner
{
    // spawn controls
    private float
        stepLength = 3.2f,
        stepTimer = stepLength - 1.0f,
        burstLength = 8.0f,
        burstTimer = burstLength;

    // temporary data
    private int
        lane,
        type, variant,
        option;

    // constructor
    public SplitFireballSpell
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
        // stepTimer starts at 2.2, so the step branch first fires after 1 scaled unit. burstTimer
        // starts at 8, so the burst branch fires on the first update for any non-negative delta.
        burstTimer += deltaTime;

        if (stepTimer >= stepLength)
        {
            stepTimer -= stepLength;

            weightedOptions.clear();
            // Each faction's weights add up to 1, e.g. 0.6 + 0.16 + 0.1 + 0.02 + 0.1 + 0.02 for faction
            // 2.
            switch(board.faction)
            {
                case (0) : {
                    add(0, 103, 0.78f);
                    add(1, 103, 0.1f);
                    add(4, 103, 0.1f);
                    add(5, 103, 0.02f);
                } break;
                case (1) : {
                    add(0, 103, 0.64f);
                    add(1, 103, 0.06f);
                    add(4, 103, 0.26f);
                    add(5, 103, 0.04f);
                } break;
                case (2) : {
                    add(0, 103, 0.6f);
                    add(1, 103, 0.16f);
                    add(2, 103, 0.1f);
                    add(3, 103, 0.02f);
                    add(4, 103, 0.1f);
                    add(5, 103, 0.02f);
                } break;
            }
            // pickCommanderLane() sets lane, and the queued follow-up below reuses it.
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
            queueItem(1f, lane, type, variant);
        }

        if (burstTimer >= burstLength)
        {
            burstTimer -= burstLength;

            // The && short-circuits, so no random number is drawn when isFull() returns true.
            if (!super.isFull() && Battle.random.nextFloat() < 0.85f)
            {
                lane = pickFreeLane();
                // A result of -9 skips addUnits, but lane is still passed to adjacentLanes below.
                if (lane != -9)
                {
                    super.getLane(lane)
                    .addUnits(super.board.side, super.board.faction, 8,3,1,0);
                }
                // one neighbouring lane: two placements with different options
                if (super.adjacentLanes(lane).length == 1)
                {
                    // From here on, lane is the neighbour, so both placements go to it.
                    lane = super.adjacentLanes(lane)[0];

                    weightedOptions.clear();
                    // These weights total 1.4 (0.3 + 0.1 + 1), while the second list totals 1
                    // (0.35 + 0.15 + 0.5).
                    add(1, 101, 0.3f);
                    add(3, 101, 0.1f);
                    add(5, 101, 1f);
                    option = pick();
                    type = getType(option);
                    variant = pickOption(option);
                    place(lane, type, variant);

                    // The list is cleared before the second roll, so this placement draws from a
                    // different list than the first.
                    weightedOptions.clear();
                    add(0, 101, 0.35f);
                    add(2, 101, 0.15f);
                    add(4, 101, 0.5f);
                    option = pick();
                    type = getType(option);
                    variant = pickOption(option);
                    place(lane, type, variant);
                } else {
                    // two neighbouring lanes: one placement for each
                    weightedOptions.clear();
                    // The weights total 1 (0.3 + 0.1 + 0.6). The list is not cleared between the
                    // two picks, so both rolls use it.
                    add(1, 101, 0.3f);
                    add(3, 101, 0.1f);
                    add(5, 101, 0.6f);
                    option = pick();
                    type = getType(option);
                    variant = pickOption(option);
                    // Any adjacentLanes length other than 1 reaches this branch, which reads
                    // indices 0 and 1. lane is not changed here, so both calls are made with the
                    // same free lane.
                    place(super.adjacentLanes(lane)[0], type, variant);

                    option = pick();
                    type = getType(option);
                    variant = pickOption(option);
                    place(super.adjacentLanes(lane)[1], type, variant);
                }
            }
        }
    }
}
