package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

/**
 * On the first frame it fills every free lane and places one option in lanes 0 to 2. The timed
 * blocks use the same numbers as the barrage.
 */
public final class ArrowStormSpell
extends ChanceSpawner
{
    // spawn controls
    private float
        threshold, interval, // spawn delays
        angle, angleEnd; // spawn timers

    // temporary data
    private int
        target,
        posX, posY,
        slot;

    // constructor
    public ArrowStormSpell
    (UnitController unit, int rows, int columns)
    {
        super(unit, rows, columns);

        threshold = 5;
        interval = 53 - 13;
        angle = -45 + 0;
        angleEnd = angle + interval;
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
        angle += deltaTime;
        angleEnd += deltaTime;

        // fill every free lane once, then place one option in lanes 0 to 2
        if (!volleyDone)
        {
            // The loop ends only once isFull() returns true, so each addUnits call has to take up
            // a lane.
            while (!isFull())
            {
                target = pickFreeLane();
                getLane(target).addUnits(board.side, board.unitType, 8,3,1,0);
            }
            weightedOptions.clear();
            // This is the only option in the list, so the roll always yields type 6 with the 100
            // options.
            add(6, 100, 0.33f);
            slot = pick();
            posX = getType(slot);
            posY = pickOption(slot);
            // The same type and option go to all three lanes.
            place(0, posX, posY);
            place(1, posX, posY);
            place(2, posX, posY);
            volleyDone = true;
        }

        if (angle >= threshold)
        {
            angle -= threshold;

            weightedOptions.clear();
            add(0, 105, 0.2f);
            add(1, 105, 0.4f);
            add(4, 105, 0.1f);
            add(5, 105, 0.2f);

            target = randomLaneExcept(3);
            slot = pick();
            posX = getType(slot);
            posY = pickOption(slot);
            place(target, posX, posY);

            weightedOptions.clear();
            add(6, 105, 0.35f);
            add(-9, 100, 0.65f);
            slot = pick();
            posX = getType(slot);
            posY = pickOption(slot);
            queueItem(0.5f, target, posX, posY);

            // nextFloat() is in [0, 1), so the first test is false only on an exact 0.
            if (Battle.random.nextFloat() > 0f && !isFull())
            {
                while (!isFull())
                {
                    target = pickFreeLane();
                    getLane(target)
                    .addUnits(super.board.side, super.board.unitType, 8,3,1,0);
                }
                // this rolled option is not placed
                weightedOptions.clear();
                add(5, 101, 1f);
                slot = pick();
                posX = getType(slot);
                posY = pickOption(slot);
            }
        }

        if (angleEnd >= interval)
        {
            angleEnd -= interval;

            // lanes 0 to 2
            placeSpan(0, 7, 0, 2);
            placeSpan(1, 7, 0, 2);
            placeSpan(2, 7, 0, 2);
        }
    }
}
