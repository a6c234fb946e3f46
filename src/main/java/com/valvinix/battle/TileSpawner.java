package com.valvinix.battle;

import com.valvinix.UnitBalance;
import com.valvinix.battle4.Battle;
import com.valvinix.hud.Unit;
import com.valvinix.landscape.BattleLane;
import com.valvinix.landscape.UnitController;

import java.util.ArrayList;

/**
 * Base class for choosing lanes and units and spawning them for one side.
 */
public class TileSpawner {
    UnitController board;
    /**
     * Each entry is {unit index, variant code, weight}, as addOption stores it.
     */
    ArrayList<float[]> weightedOptions = new ArrayList<>();
    private float timer = 0;
    protected int laneCount;
    private int owner;
    private int laneHeight;
    /**
     * -9 means not computed since the last update(); findLeadLane and findBusiestLane fill these
     * in.
     */
    private int cachedLeadLane;
    private int cachedBusiestLane;
    private int cachedLaneA;

    public TileSpawner (UnitController board, int owner, int laneHeight) {
        this.board = board;
        this.owner = owner;
        // Stored at 92%: a laneHeight of 500 keeps 460.
        this.laneHeight = (int)(laneHeight * 0.92f);
        this.laneCount = 4;
    }

    /**
     * The caches are cleared first, so lane choices made after this call see the current tick.
     * delta is not used here.
     */
    public void update (float delta) {
        cachedLaneA = -9;
        cachedBusiestLane = -9;
        cachedLeadLane = -9;
        for(int i = 0; i < laneCount; i++) {
            BattleLane getLane = getLane(i);
            // Walks backwards so remove(j) never shifts an unchecked entry. Entries use the
            // queueItem layout: due time, then the six addUnits arguments.
            for (int j = getLane.spawnPoints.size() - 1; j >= 0; j--) {
                // The comparison is strict, so an entry due exactly now waits one more tick.
                if (getLane.elapsedTime > getLane.spawnPoints.get(j)[0]) {
                    getLane.addUnits
                            ((int)(getLane.spawnPoints.get(j)[1]),
                                    (int)(getLane.spawnPoints.get(j)[2]),
                                    (int)(getLane.spawnPoints.get(j)[3]),
                                    (int)(getLane.spawnPoints.get(j)[4]),
                                    (int)(getLane.spawnPoints.get(j)[5]),
                                    (int)(getLane.spawnPoints.get(j)[6]));
                    getLane.spawnPoints.remove(j);
                }
            }
        }
    }

    /**
     * Multiplies by stored laneHeight / 100: with 460, 0.5 becomes 2.3.
     */
    public final float scaleToPercent (float value) {
        return value * (laneHeight / 100f);
    }

    public final int randomLane () {
        return Battle.random.nextInt(laneCount);
    }

    /**
     * Rerolls until the result differs from lane. With laneCount 1 and lane 0, it never returns.
     */
    public final int randomLaneExcept (int lane) {
        int lane0;
        for(lane0 = Battle.random.nextInt(laneCount); lane0 == lane;)
            lane0 = Battle.random.nextInt(laneCount);

        return lane0;
    }

    /**
     * i - lane0 runs 0 to laneCount-1 whatever lane0 is, so both passes check lanes in order from
     * 0. The first pass looks for this side's structures with none of its units, the second for an
     * empty lane; otherwise a random lane.
     */
    public final int findEmptyLane () {
        int lane0 = Battle.random.nextInt(laneCount);
        for(int i = lane0; i < laneCount + lane0; i++) {
            if(board.battle.hudLayer.lanes[i - lane0].getSideUnits(board.side).size() == 0 && board.battle.hudLayer.lanes[i - lane0].getSideStructures(board.side).size() != 0)
                return i - lane0;
        }
        for(int i = lane0; i < laneCount + lane0; i++) {
            if(board.battle.hudLayer.lanes[i - lane0].getSideAll(board.side).size() == 0)
                return i - lane0;
        }
        return randomLane();
    }

    /**
     * Bounds accumulate in argument order, so ties go to the lower slot and zero-weight slots are
     * skipped. Weights 2, 1, 0, 0, 0, 0, 1 sum to 4; a roll of 2.5 passes bound 2 but not 3,
     * giving 1.
     */
    public static int rollWeightedSlot (float summonerWeight, float weightA, float weightA2, float weightA1, float weightR1, float weightR2, float weightP) {
        int lane = -9;
        float sum = summonerWeight + weightA + weightA2 + weightA1 + weightR1;
        sum += weightR2 + weightP;

        float roll = sum * Battle.random.nextFloat();

        float summonerA3A;
        if (roll <= (summonerA3A = summonerWeight)) {
            return 0;
        }

        float summonerA3AA;
        if (roll <= (summonerA3AA = summonerA3A + weightA)) {
            return 1;
        }

        float summonerA3AAA2;
        if (roll <= (summonerA3AAA2 = summonerA3AA + weightA2)) {
            return 2;
        }

        float summonerA3AAA2A1;
        if (roll <= (summonerA3AAA2A1 = summonerA3AAA2 + weightA1)) {
            return 3;
        }

        float summonerA3AAA2A1R1;
        if (roll <= (summonerA3AAA2A1R1 = summonerA3AAA2A1 + weightR1)) {
            return 4;
        }

        float summonerA3AAA2A1R1R2;
        if (roll <= (summonerA3AAA2A1R1R2 = summonerA3AAA2A1R1 + weightR2)) {
            return 5;
        }

        float summonerA3AAA2A1R1R2R3;
        if (roll <= (summonerA3AAA2A1R1R2R3 = summonerA3AAA2A1R1R2)) {
            return 6;
        }

        if (roll <= summonerA3AAA2A1R1R2R3 + weightP) {
            return 7;
        }

        return lane;
    }

    public final void addOption (int x, int y, float weight) {
        float[] dataPoints = {x, y, weight};
        weightedOptions.add(dataPoints);
    }

    /**
     * Returns -1 for an empty list. All-zero weights give 0, since a roll of 0 meets the first
     * bound.
     */
    public final int pickWeightedOption () {
        int lane0 = -1;

        float sum = 0;
        for(int i = 0; i < weightedOptions.size(); i++) {
            sum += weightedOptions.get(i)[2];
        }

        float sum0 = 0;

        float roll0 = sum * Battle.random.nextFloat();
        int i0 = 0;
        for(; i0 < weightedOptions.size(); i0++) {
            sum0 += weightedOptions.get(i0)[2];
            if(roll0 <= sum0) {
                lane0 = i0;
                return lane0;
            }
        }
        return lane0;
    }

    public final int getOptionType (int index) {
        return (int)(weightedOptions.get(index)[0]);
    }

    /**
     * Code 100 takes the first variant and 106 the last. 101 to 105 shift the odds toward later
     * variants; 102 with three variants gives 50%, 40%, 10%. With four or more variants they all
     * give the last. Any other code is used as the variant itself.
     */
    public final int pickVariantIndex (int index) {
        int spawnType1 = board.unitType;
        int variant0;
        int x0 = (int)(weightedOptions.get(index)[0]);
        int x1 = (int)(weightedOptions.get(index)[1]);

        if(x0 == -9)
            return -9;

        int num0 = UnitBalance.allUnitStats[spawnType1][x0].length;
        if(num0 == 1)
            variant0 = 0;
        else {
            switch (x1) {
                case 100: variant0 = 0;
                    break;
                case 101:
                    if (num0 == 2)
                        variant0 = WeightedRandom.pickWeighted(83.33333f, 16.666666f);
                    else if(num0 == 3)
                        variant0 = WeightedRandom.pickWeighted(.75f, .25f, 0);
                    else variant0 = num0 - 1;
                    break;
                case 102:
                    if (num0 == 2)
                        variant0 = WeightedRandom.pickWeighted(66.666664f, 33.333332f);
                    else if(num0 == 3)
                        variant0 = WeightedRandom.pickWeighted(.5f, .4f, .1f);
                    else variant0 = num0 - 1;
                    break;
                case 103:
                    if (num0 == 2)
                        variant0 = WeightedRandom.pickWeighted(50f, 50f);
                    else if(num0 == 3)
                        variant0 = WeightedRandom.pickWeighted(.25f, .5f, .25f);
                    else variant0 = num0 - 1;
                    break;
                case 104:
                    if (num0 == 2)
                        variant0 = WeightedRandom.pickWeighted(33.333332f, 66.666664f);
                    else if(num0 == 3)
                        variant0 = WeightedRandom.pickWeighted(.1f, .4f, .5f);
                    else variant0 = num0 - 1;
                    break;
                case 105:
                    if (num0 == 2)
                        variant0 = WeightedRandom.pickWeighted(16.666666f, 83.33333f);
                    else if(num0 == 3)
                        variant0 = WeightedRandom.pickWeighted(0f, .25f, .75f);
                    else variant0 = num0 - 1;
                    break;
                case 106: variant0 = num0 - 1;
                    break;
                default: variant0 = x1;
            }
        }
        return variant0;
    }

    public final int randomVariant (int index) {
        int upgrade0;

        upgrade0 = Battle.random.nextInt(UnitBalance.allUnitStats[board.unitType][index].length);

        return upgrade0;
    }

    /**
     * Column 16 of the variant's stats fills the argument that placeAt passes as spawnPosition.
     * Index -9 places nothing.
     */
    public final void placeItem (int lane, int index, int variant) {
        if(index != -9) {
            board.battle.hudLayer.lanes[lane].addUnits(
                    board.side,
                    board.unitType,
                    index,
                    variant,
                    (int)UnitBalance.allUnitStats[board.unitType][index][variant][16],
                    board.battle.battleData.settings.difficulty);
        }
    }

    /**
     * Due at the lane's elapsedTime plus time; update() spawns it on the first tick after that.
     */
    public final void queueItem (float time, int lane, int index, int variant) {
        if(index != -9) {
            BattleLane getLane = board.battle.hudLayer.lanes[lane];
            int side1 = board.side;
            int spawnType1 = board.unitType;
            int upgrade0 = (int)UnitBalance.allUnitStats[spawnType1][index][variant][16];
            int difficulty0 = board.battle.battleData.settings.difficulty;
            float[] spawnPoint = {getLane.elapsedTime + time, side1, spawnType1, index, variant, upgrade0, difficulty0};
            getLane.spawnPoints.add(spawnPoint);
        }
    }

    public final void placeAt (int lane, int index, int variant, int spawnPosition) {
        if(index != -9) {
            board.battle.hudLayer.lanes[lane].addUnits(
                    board.side,
                    board.unitType,
                    index,
                    variant,
                    spawnPosition,
                    board.battle.battleData.settings.difficulty);
        }
    }

    /**
     * Counts units of side board.side * -1. The strict < keeps the first lane on ties and skips
     * lanes with none. If all are empty it falls back to findEmptyLane. The result is cached until
     * the next update().
     */
    public final int findBusiestLane () {
        if(cachedBusiestLane != -9)
            return cachedBusiestLane;

        int lane1 = -9;

        int busiestLaneAmount = 0;
        for(int i = 0; i < laneCount; i++) {
            if(busiestLaneAmount < board.battle.hudLayer.lanes[i].getSideAll(board.side * -1).size()) {
                busiestLaneAmount = board.battle.hudLayer.lanes[i].getSideAll(board.side * -1).size();
                lane1 = i;
            }
        }
        if(lane1 == -9)
            lane1 = findEmptyLane();
        cachedBusiestLane = lane1;
        return lane1;
    }

    /**
     * Only lanes where board.side has nothing and board.side * -1 has something count. The lane
     * with the highest position wins, and >= lets later lanes win ties. Falls back to
     * findEmptyLane; cached until update().
     */
    public final int findLeadLane () {
        if(cachedLeadLane != -9)
            return cachedLeadLane;

        int lane1 = -9;

        int farthestAmount = 0;
        for(int i = 0; i < laneCount; i++) {
            if(board.battle.hudLayer.lanes[i].getSideAll(board.side).size() == 0
                    && board.battle.hudLayer.lanes[i].getSideAll(board.side * -1).size() > 0) {
                for(int i0 = 0; i0 < board.battle.hudLayer.lanes[i].getSideAll(board.side * -1).size(); i0++) {
                    if(((Unit) board.battle.hudLayer.lanes[i].getSideAll(board.side * -1).get(i0)).position >= farthestAmount) {
                        farthestAmount = ((Unit) board.battle.hudLayer.lanes[i].getSideAll(board.side * -1).get(i0)).position;
                        lane1 = i;
                    }
                }
            }
        }
        if(lane1 == -9)
            lane1 = findEmptyLane();
        cachedLeadLane = lane1;
        return lane1;
    }

    protected final BattleLane getLane (int i) {
        return board.battle.hudLayer.lanes[i];
    }

    // The spells call the option helpers above by these shorter names.
    public final void add (int x, int y, float weight) {
        addOption(x, y, weight);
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

    public final void place (int lane, int index, int variant) {
        placeItem(lane, index, variant);
    }

    public final void placeSpan (int lane, int index, int variant, int spawnPosition) {
        placeAt(lane, index, variant, spawnPosition);
    }
}
