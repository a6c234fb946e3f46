package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

/**
 * Same timing and first-frame placement as HealSpell, but lanes come mostly from pickSpawnType()
 * and may include lane 3.
 */
public final class HealOrBuffSpell
extends ChanceSpawner
{
    // spawn controls
    private float
        interval = 11f,
        timer9 = interval - 1;

    public String label = "";

    // temporary data
    private int
        target,
        posX, posY,
        slot;

    // constructor
    public HealOrBuffSpell
    (UnitController unit, int rows, int columns)
    {
        super(unit, rows, columns);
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
        timer9 += deltaTime;

        // first frame: place type 6 in lanes 0 to 2 with local temperature on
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

        if (timer9 >= interval)
        {
            timer9 -= interval;

            weightedOptions.clear();
            if (super.board.unitType == 0)
            {
                add(0, 101, 0.85f);
                add(4, 101, 0.15f);
            } else if (super.board.unitType == 1)
            {
                add(0, 101, 0.7f);
                add(4, 101, 0.3f);
            } else if (super.board.unitType == 2)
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
                target = pickSpawnType();
            } else {
                target = randomLane();
            }
            slot = pick();
            posX = getType(slot);
            posY = pickOption(slot);
            place(target, posX, posY);

            if (Battle.random.nextFloat() < 0.9f)
            {
                target = pickSpawnType();
            } else {
                target = randomLane();
            }
            slot = pick();
            posX = getType(slot);
            posY = pickOption(slot);
            place(target, posX, posY);
            // After this clear, the third roll can only give type 6, and it uses the lane of the
            // second placement.
            weightedOptions.clear();
            add(6, 101, 0.3f);
            slot = pick();
            posX = getType(slot);
            posY = pickOption(slot);
            place(target, posX, posY);

            // place only where the lane's heat is below 3
            weightedOptions.clear();
            add(6, 101, 0.3f);
            // randomLane() is used here, so heat needs an entry for every lane it can return.
            target = randomLane();
            slot = pick();
            posX = getType(slot);
            posY = pickOption(slot);
            super.getLane(0).battle.overlayVisible = true;
            // The flag stays on for both the heat read and the place, and is switched off right
            // after.
            if (super.getLane(0).battle.siegeStates[target] < 3f)
            {
                super.place(target, posX, posY);
            }
            super.getLane(0).battle.overlayVisible = false;
        }
    }
}
