/*
 * Narrows TileSpawner to three lanes while reading commanders from four slots, where slot s
 * touches the lanes that adjacentLanes(s) lists. It picks a free slot, or a lane near a commander,
 * using Battle.random.
 */
package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

import java.util.ArrayList;

/**
 * Spawner working with three lanes that picks positions by the commanders present in the four slots.
 */
public class ChanceSpawner extends TileSpawner {
    public ChanceSpawner (UnitController board, int tier, int speedPercent) {
        super(board, tier, speedPercent);
        this.laneCount = 3;
    }

    /**
     * Returns a slot index from 0 to 3 that has no commander, chosen uniformly, or -9 when all
     * four slots hold one.
     */
    public final int pickFreeLane () {
        if(isFull())
            return -9;

        ArrayList<Integer> lanes = new ArrayList<Integer>();
        for(int i = 0; i < 4; i++) {
            if(!getLane(i).hasCommander())
                lanes.add(i);
        }
        if(lanes.size() == 0)
            return -9;
        return lanes.get(Battle.random.nextInt(lanes.size()));
    }

    /**
     * Scans the slots from a random start and uses the first one with a commander. Slot 0 gives
     * lane 0 and slot 3 gives lane 2. Slot 1 gives lane 0 with chance 0.25, else lane 1. Slot 2
     * gives lane 2 with chance 0.25, else lane 1. With no commanders it returns a random lane from
     * 0 to 2.
     */
    public final int pickCommanderLane () {
        int start = Battle.random.nextInt(4);
        for(int i = 0; i < 4; i++) {
            if(getLane((i + start) % 4).hasCommander()) {
                switch ((i + start) % 4) {
                    case 0:
                        return 0;
                    case 1:
                        return (Battle.random.nextFloat() % 1 < (.25f)) ? 0 : 1;
                    case 2:
                        return (Battle.random.nextFloat() % 1 < (.25f)) ? 2 : 1;
                    case 3:
                        return 2;
                }
            }
        }

        return Battle.random.nextInt(3);
    }

    public static int[] adjacentLanes (int lane) {
        if(lane == 0) {
            return new int[] {0};
        } else if(lane == 1) {
            return new int[] {0, 1};
        } else if(lane == 2) {
            return new int[] {1, 2};
        } else if(lane == 3) {
            return new int[] {2};
        } else
            return null;
    }

    public final boolean isFull () {
        int numPlayerCommanders = 0;

        for(int i = 0; i < 4; i++)
            if(getLane(i).hasCommander())
                numPlayerCommanders++;

        if(numPlayerCommanders == 4)
            return true;
        else
            return false;
    }
}
