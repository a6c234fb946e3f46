/*
 * Holds the spawning machinery that one side's AI spawners share. It keeps a weighted option list
 * of {type, variant code, weight} entries and lane pickers that read the battle lanes through
 * board. Placement adds units to a lane at once, or queues them in the lane's spawnPoints with a
 * due time. update must run every frame: it fires due queued entries and resets the per-frame
 * caches of findBusiestLane and findLeadLane. Units are identified by faction, type and variant as
 * indexes into UnitBalance.allUnitStats.
 */
package com.valvinix.battle;

import com.valvinix.UnitBalance;
import com.valvinix.battle4.Battle;
import com.valvinix.landscape.BattleLane;
import com.valvinix.landscape.UnitController;

import java.util.ArrayList;

/**
 * Base class for choosing lanes and units and spawning them for one side.
 */
public class TileSpawner {
    UnitController board;
    /**
     * Each entry is {type, variantCode, weight}. Callers clear the list, add options and then pick
     * an index within the same step, since an index only has meaning for the current contents.
     */
    ArrayList<float[]> weightedOptions = new ArrayList<>();
    private float timer = 0;
    protected int laneCount;
    private int tier;
    private int speedPercent;
    /**
     * The lane caches hold -9 for "not computed yet". update resets them each frame so that lane
     * picks reflect the current units.
     */
    private int cachedLeadLane;
    private int cachedBusiestLane;
    private int cachedLaneA;

    public TileSpawner (UnitController board, int tier, int speedPercent) {
        this.board = board;
        this.tier = tier;
        // Stored at 92%: a speedPercent of 500 keeps 460.
        this.speedPercent = (int)(speedPercent * 0.92f);
        this.laneCount = 4;
    }

    public void update (float delta) {
        cachedLaneA = -9;
        cachedBusiestLane = -9;
        cachedLeadLane = -9;
        for(int i = 0; i < laneCount; i++) {
            BattleLane lane = getLane(i);
            // Walks backwards so remove(j) never shifts an unchecked entry. Entries use the
            // queueItem layout: due time, then the six addUnits arguments.
            for (int j = lane.spawnPoints.size() - 1; j >= 0; j--) {
                // The test is strictly greater, so an entry due exactly at the current elapsed
                // time waits for the next frame.
                if (lane.elapsedTime > lane.spawnPoints.get(j)[0]) {
                    lane.addUnits
                            ((int)(lane.spawnPoints.get(j)[1]),
                                    (int)(lane.spawnPoints.get(j)[2]),
                                    (int)(lane.spawnPoints.get(j)[3]),
                                    (int)(lane.spawnPoints.get(j)[4]),
                                    (int)(lane.spawnPoints.get(j)[5]),
                                    (int)(lane.spawnPoints.get(j)[6]));
                    lane.spawnPoints.remove(j);
                }
            }
        }
    }

    /**
     * Multiplies by stored speedPercent / 100: with 460, 0.5 becomes 2.3.
     */
    public final float scaleToPercent (float value) {
        return value * (speedPercent / 100f);
    }

    public final int randomLane () {
        return Battle.random.nextInt(laneCount);
    }

    /**
     * Keeps redrawing until the lane differs, so it returns only when laneCount is at least 2 or
     * the excluded lane lies outside 0 to laneCount-1.
     */
    public final int randomLaneExcept (int lane) {
        int picked;
        for(picked = Battle.random.nextInt(laneCount); picked == lane;)
            picked = Battle.random.nextInt(laneCount);

        return picked;
    }

    /**
     * i - start runs 0 to laneCount-1 whatever start is, so both passes check lanes in order from
     * 0. The first pass looks for this side's structures with none of its units, the second for an
     * empty lane; otherwise a random lane.
     */
    public final int findEmptyLane () {
        int start = Battle.random.nextInt(laneCount);
        for(int i = start; i < laneCount + start; i++) {
            if(board.battle.battleLayer.lanes[i - start].getSideUnits(board.side).size() == 0 && board.battle.battleLayer.lanes[i - start].getSideStructures(board.side).size() != 0)
                return i - start;
        }
        for(int i = start; i < laneCount + start; i++) {
            if(board.battle.battleLayer.lanes[i - start].getSideAll(board.side).size() == 0)
                return i - start;
        }
        return randomLane();
    }

    /**
     * Returns the first slot whose running total of weights reaches a roll between 0 and the sum;
     * slot 6 adds no weight of its own. Example: weights 1, 0, 0, 0, 0, 0 and 3 give a sum of 4. A
     * roll of 2 passes every bound of 1 and stops at slot 7, whose bound is 4.
     */
    public static int rollWeightedSlot (float weight0, float weight1, float weight2, float weight3, float weight4, float weight5, float weight7) {
        float sum = weight0 + weight1 + weight2 + weight3 + weight4;
        sum += weight5 + weight7;

        float roll = sum * Battle.random.nextFloat();

        float bound0;
        if (roll <= (bound0 = weight0)) {
            return 0;
        }

        float bound1;
        if (roll <= (bound1 = bound0 + weight1)) {
            return 1;
        }

        float bound2;
        if (roll <= (bound2 = bound1 + weight2)) {
            return 2;
        }

        float bound3;
        if (roll <= (bound3 = bound2 + weight3)) {
            return 3;
        }

        float bound4;
        if (roll <= (bound4 = bound3 + weight4)) {
            return 4;
        }

        float bound5;
        if (roll <= (bound5 = bound4 + weight5)) {
            return 5;
        }

        float bound6;
        if (roll <= (bound6 = bound5)) {
            return 6;
        }

        if (roll <= bound6 + weight7) {
            return 7;
        }

        return -9;
    }

    public final void addOption (int type, int variantCode, float weight) {
        float[] option = {type, variantCode, weight};
        weightedOptions.add(option);
    }

    /**
     * Draws a roll between 0 and the weight sum and returns the first index whose running total
     * reaches it. With weights 1 and 3, a roll of 2.5 passes bound 1 and stops at index 1 (bound
     * 4). An empty list returns -1.
     */
    public final int pickWeightedOption () {
        float sum = 0;
        for(int i = 0; i < weightedOptions.size(); i++) {
            sum += weightedOptions.get(i)[2];
        }

        float bound = 0;

        float roll = sum * Battle.random.nextFloat();
        int index = 0;
        for(; index < weightedOptions.size(); index++) {
            bound += weightedOptions.get(index)[2];
            if(roll <= bound) {
                return index;
            }
        }
        return -1;
    }

    public final int getOptionType (int index) {
        return (int)(weightedOptions.get(index)[0]);
    }

    /**
     * Turns an option's variant code into a variant index for the board's faction. A
     * single-variant type always gives 0. Code 100 gives 0 and 106 gives the last variant. Codes
     * 101 to 105 draw with WeightedRandom weights that move from early to late variants when there
     * are two or three, and give the last variant when there are more. Any other code is used as
     * the index itself. Example: code 102 with three variants draws 0, 1 or 2 at 50, 40 and 10
     * percent.
     */
    public final int pickVariantIndex (int index) {
        int faction = board.faction;
        int variant;
        int type = (int)(weightedOptions.get(index)[0]);
        int code = (int)(weightedOptions.get(index)[1]);

        // Type -9 means nothing to place; it passes through as -9 before the stats table is
        // indexed.
        if(type == -9)
            return -9;

        int variantCount = UnitBalance.allUnitStats[faction][type].length;
        if(variantCount == 1)
            variant = 0;
        else {
            switch (code) {
                case 100: variant = 0;
                    break;
                case 101:
                    if (variantCount == 2)
                        variant = WeightedRandom.pickWeighted(83.33333f, 16.666666f);
                    else if(variantCount == 3)
                        variant = WeightedRandom.pickWeighted(.75f, .25f, 0);
                    else variant = variantCount - 1;
                    break;
                case 102:
                    if (variantCount == 2)
                        variant = WeightedRandom.pickWeighted(66.666664f, 33.333332f);
                    else if(variantCount == 3)
                        variant = WeightedRandom.pickWeighted(.5f, .4f, .1f);
                    else variant = variantCount - 1;
                    break;
                case 103:
                    if (variantCount == 2)
                        variant = WeightedRandom.pickWeighted(50f, 50f);
                    else if(variantCount == 3)
                        variant = WeightedRandom.pickWeighted(.25f, .5f, .25f);
                    else variant = variantCount - 1;
                    break;
                case 104:
                    if (variantCount == 2)
                        variant = WeightedRandom.pickWeighted(33.333332f, 66.666664f);
                    else if(variantCount == 3)
                        variant = WeightedRandom.pickWeighted(.1f, .4f, .5f);
                    else variant = variantCount - 1;
                    break;
                case 105:
                    if (variantCount == 2)
                        variant = WeightedRandom.pickWeighted(16.666666f, 83.33333f);
                    else if(variantCount == 3)
                        variant = WeightedRandom.pickWeighted(0f, .25f, .75f);
                    else variant = variantCount - 1;
                    break;
                case 106: variant = variantCount - 1;
                    break;
                default: variant = code;
            }
        }
        return variant;
    }

    /**
     * Uniform over the variants listed for this type in the board's faction.
     */
    public final int randomVariant (int type) {
        return Battle.random.nextInt(UnitBalance.allUnitStats[board.faction][type].length);
    }

    /**
     * Column 16 of the variant's stats fills the argument that placeAt passes as count.
     * Index -9 places nothing.
     */
    public final void placeItem (int lane, int type, int variant) {
        if(type != -9) {
            board.battle.battleLayer.lanes[lane].addUnits(
                    board.side,
                    board.faction,
                    type,
                    variant,
                    (int)UnitBalance.allUnitStats[board.faction][type][variant][16],
                    board.battle.battleScreen.settings.difficulty);
        }
    }

    /**
     * Stores {due time, side, faction, type, variant, count, level} in the lane's spawnPoints,
     * with the due time measured from the lane's current elapsedTime. update later calls addUnits
     * with the six values once the lane's clock passes it. Count comes from stats column 16 and
     * level from the battle difficulty, both read now.
     */
    public final void queueItem (float time, int lane, int type, int variant) {
        if(type != -9) {
            BattleLane targetLane = board.battle.battleLayer.lanes[lane];
            int side = board.side;
            int faction = board.faction;
            int count = (int)UnitBalance.allUnitStats[faction][type][variant][16];
            int level = board.battle.battleScreen.settings.difficulty;
            float[] spawnPoint = {targetLane.elapsedTime + time, side, faction, type, variant, count, level};
            targetLane.spawnPoints.add(spawnPoint);
        }
    }

    /**
     * Works like placeItem, but uses the caller's count instead of the stats value.
     */
    public final void placeAt (int lane, int type, int variant, int count) {
        if(type != -9) {
            board.battle.battleLayer.lanes[lane].addUnits(
                    board.side,
                    board.faction,
                    type,
                    variant,
                    count,
                    board.battle.battleScreen.settings.difficulty);
        }
    }

    /**
     * Counts units of the other side (side * -1) in each lane and keeps the largest count; the
     * strict comparison keeps the lowest index on ties. With no such units anywhere it falls back
     * to findEmptyLane. The result is cached until the next update.
     */
    public final int findBusiestLane () {
        if(cachedBusiestLane != -9)
            return cachedBusiestLane;

        int busiest = -9;

        int busiestLaneAmount = 0;
        for(int i = 0; i < laneCount; i++) {
            if(busiestLaneAmount < board.battle.battleLayer.lanes[i].getSideAll(board.side * -1).size()) {
                busiestLaneAmount = board.battle.battleLayer.lanes[i].getSideAll(board.side * -1).size();
                busiest = i;
            }
        }
        if(busiest == -9)
            busiest = findEmptyLane();
        cachedBusiestLane = busiest;
        return busiest;
    }

    /**
     * Considers only lanes with none of this side's units and some of the other side's, and
     * returns the lane holding the other-side unit with the greatest position; >= lets a later
     * lane win a tie. Falls back to findEmptyLane and caches the result like findBusiestLane.
     */
    public final int findLeadLane () {
        if(cachedLeadLane != -9)
            return cachedLeadLane;

        int lead = -9;

        int farthestAmount = 0;
        for(int i = 0; i < laneCount; i++) {
            if(board.battle.battleLayer.lanes[i].getSideAll(board.side).size() == 0
                    && board.battle.battleLayer.lanes[i].getSideAll(board.side * -1).size() > 0) {
                for(int j = 0; j < board.battle.battleLayer.lanes[i].getSideAll(board.side * -1).size(); j++) {
                    if(board.battle.battleLayer.lanes[i].getSideAll(board.side * -1).get(j).position >= farthestAmount) {
                        farthestAmount = board.battle.battleLayer.lanes[i].getSideAll(board.side * -1).get(j).position;
                        lead = i;
                    }
                }
            }
        }
        if(lead == -9)
            lead = findEmptyLane();
        cachedLeadLane = lead;
        return lead;
    }

    protected final BattleLane getLane (int i) {
        return board.battle.battleLayer.lanes[i];
    }

    // The spells call the option helpers above by these shorter names.
    public final void add (int type, int variantCode, float weight) {
        addOption(type, variantCode, weight);
    }

    public final int pick () {
        return pickWeightedOption();
    }

    public final int getType (int index) {
        return getOptionType(index);
    }

    public final int pickOption (int index) {
        return pickVariantIndex(index);
    }

    public final void place (int lane, int type, int variant) {
        placeItem(lane, type, variant);
    }

    public final void placeSpan (int lane, int type, int variant, int count) {
        placeAt(lane, type, variant, count);
    }
}
