package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

/**
 * Every 5 scaled units it places one option outside lane 3, queues a follow-up there and sometimes
 * spawns a unit.
 */
public final class ArrowRainSpell
extends ChanceSpawner
{
    // spawn controls
    private float
        period,
        spawnTimer; // spawn timers

    // temporary data
    private int
        lane,
        type, variant,
        option;

    // constructor
    public ArrowRainSpell
    (UnitController unitController, int tier, int speedPercent)
    {
        super(unitController, tier, speedPercent);

        period = 5;
        // Starts at 4, so the first placement comes after 1 scaled unit.
        spawnTimer = period - 1;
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
        spawnTimer += deltaTime;

        if (spawnTimer >= period)
        {
            spawnTimer -= period;

            weightedOptions.clear();
            switch(board.faction)
            {
                case (0) : {
                    add(0, 101, 0.85f);
                    add(4, 101, 0.15f);
                } break;
                case (1) : {
                    add(0, 101, 0.7f);
                    add(4, 101, 0.3f);
                } break;
                case (2) : {
                    add(0, 101, 0.75f);
                    add(2, 101, 0.1f);
                    add(4, 101, 0.15f);
                } break;
            }
            // any lane except lane 3
            lane = randomLaneExcept(3);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            place(lane, type, variant);

            // queue a follow-up in the same lane
            weightedOptions.clear();
            add(6, 101, 0.45f);
            add(-9, 100, 0.55f);
            option = pick();
            type = getType(option);
            variant = pickOption(option);
            // Queued with a delay of 1 before lane is overwritten below, so the follow-up keeps
            // the lane just placed.
            queueItem(1f, lane, type, variant);

            // chance for more support
            if (Battle.random.nextFloat() > 0.65f)
            {
                if (!super.isFull())
                {
                    lane = pickFreeLane();
                    // -9 means no free lane was found. The spawn is skipped, but the roll below
                    // still runs.
                    if (lane != -9)
                    {
                        super.getLane(lane)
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
        }
    }
}
