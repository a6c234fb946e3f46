/*
 * Spawns fixed waves for one side on two timers, both advanced by the scaled frame time. The step
 * timer drops one of three randomly chosen groups into a random lane other than the last beat
 * target. The beat timer sends a pair of type 0 units and one type 6 unit to the lane where the
 * other side has the most units; if that is the last step lane, another lane is drawn. Every unit
 * goes through the same sequence: a one-option list, pickWeightedOption, getOptionType,
 * pickVariantIndex and placeItem.
 */
package com.valvinix.battle;

import com.valvinix.battle4.Battle;
import com.valvinix.landscape.UnitController;

/**
 * Spawner that places fixed unit groups on two repeating timers.
 */
public final class SpawnScheduler extends TileSpawner {
    /**
     * Time here is scaled by scaleToPercent: at a stored speedPercent of 460, the 23 step takes 5
     * seconds and the 13 beat about 2.8.
     */
    private float stepPeriod = 23f;
    private float beatPeriod = 13f;
    /**
     * Starting 3 short of the period makes the first step fire after 3 scaled seconds; at a stored
     * speedPercent of 460 that is about 0.65 real seconds.
     */
    private float stepTimer = stepPeriod - 3f;
    /**
     * Starts at 13/2 - 3 = 3.5, so the first beat fires after 9.5 scaled seconds, about 2.1 real
     * seconds at 460, offset from the step.
     */
    private float beatTimer = beatPeriod/2 - 3f;
    private int pieceType;
    private int pieceVariant;
    private int spawnLane;
    private int optionIndex;
    /**
     * The last lane the beat sent units to. It stays 0 until the first beat, so the first step
     * avoids lane 0.
     */
    private int targetLane;
    public String label = "";

    public SpawnScheduler (UnitController board, int tier, int speedPercent) {
        super(board, tier, speedPercent);
    }

    @Override
    public final void update (float delta) {
        // super.update runs first. It spawns queued entries that are due and clears the lane
        // caches, so findBusiestLane below counts the current units.
        super.update(delta);
        // Only the scaled delta advances the timers; super.update has already received the raw
        // value.
        delta = scaleToPercent(delta);

        stepTimer += delta;
        beatTimer += delta;

        if(stepTimer >= stepPeriod) {
            // Subtracting the period rather than zeroing keeps the overshoot, so a long frame does
            // not shift the schedule. A frame longer than a whole period still fires only once
            // here.
            stepTimer -= stepPeriod;
                // Uses the target from the previous beat. With the base class's four lanes,
                // randomLaneExcept redraws until it gets a different lane.
                spawnLane = randomLaneExcept(targetLane);
                // The three groups have equal chance. Case 0 places types 7, 0 (2 for faction 2)
                // and 0, then two of type 6. Case 1 places types 1, 5 and 0, then one of type 6.
                // Case 2 places types 1, 7 and 0, then three of type 6.
                int option = Battle.random.nextInt(3);
                switch (option) {
                    case 0:
                        weightedOptions.clear();
                        // Only faction 0, 1 and 2 add an option. For any other value the list
                        // stays empty, pickWeightedOption returns -1, and getOptionType throws
                        // IndexOutOfBoundsException.
                        if (board.faction == 0) addOption(7, 100, 1);
                        else if (board.faction == 1) addOption(7, 100, 1);
                        else if (board.faction == 2) addOption(7, 100, 1);
                        // With one option of weight 1 the roll is below 1, so this returns index 0
                        // whenever the faction added an option.
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        // The second addOption argument is the variant code. Code 100 forces
                        // variant 0 when there are several variants, while codes 101 to 106 move
                        // the draw from early toward late variants.
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);

                        weightedOptions.clear();
                        // The only option that differs by faction: 2 gets unit index 2 instead of
                        // 0.
                        if (board.faction == 0) addOption(0, 104, 1);
                        else if (board.faction == 1) addOption(0, 104, 1);
                        else if (board.faction == 2) addOption(2, 104, 1);
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);

                        weightedOptions.clear();
                        if (board.faction == 0) addOption(0, 101, 1);
                        else if (board.faction == 1) addOption(0, 101, 1);
                        else if (board.faction == 2) addOption(0, 101, 1);
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);

                        weightedOptions.clear();
                        if (board.faction == 0) addOption(6, 103, 1);
                        else if (board.faction == 1) addOption(6, 103, 1);
                        else if (board.faction == 2) addOption(6, 103, 1);
                        optionIndex = pickWeightedOption();
                        pieceType= getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);
                        // pieceVariant is drawn once, so both type 6 units here share one variant.
                        placeItem(spawnLane, pieceType, pieceVariant);
                        break;
                    case 1:
                        weightedOptions.clear();
                        if(board.faction == 0) addOption(1, 104, 1);
                        else if(board.faction == 1) addOption(1, 104, 1);
                        else if(board.faction == 2) addOption(1, 104, 1);
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);

                        weightedOptions.clear();
                        if (board.faction == 0) addOption(5, 104, 1);
                        else if (board.faction == 1) addOption(5, 104, 1);
                        else if (board.faction == 2) addOption(5, 104, 1);
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);

                        weightedOptions.clear();
                        if (board.faction == 0) addOption(0, 103, 1);
                        else if (board.faction == 1) addOption(0, 103, 1);
                        else if (board.faction == 2) addOption(0, 103, 1);
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);

                        weightedOptions.clear();
                        if (board.faction == 0) addOption(6, 103, 1);
                        else if (board.faction == 1) addOption(6, 103, 1);
                        else if (board.faction == 2) addOption(6, 103, 1);
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);
                        break;
                    case 2:
                        weightedOptions.clear();
                        if (board.faction == 0) addOption(1, 104, 1);
                        else if (board.faction == 1) addOption(1, 104, 1);
                        else if (board.faction == 2) addOption(1, 104, 1);
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);

                        weightedOptions.clear();
                        if (board.faction == 0) addOption(7, 100, 1);
                        else if (board.faction == 1) addOption(7, 100, 1);
                        else if (board.faction == 2) addOption(7, 100, 1);
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);

                        weightedOptions.clear();
                        if (board.faction == 0) addOption(0, 101, 1);
                        else if (board.faction == 1) addOption(0, 101, 1);
                        else if (board.faction == 2) addOption(0, 101, 1);
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);

                        weightedOptions.clear();
                        if (board.faction == 0) addOption(6, 103, 1);
                        else if (board.faction == 1) addOption(6, 103, 1);
                        else if (board.faction == 2) addOption(6, 103, 1);
                        optionIndex = pickWeightedOption();
                        pieceType = getOptionType(optionIndex);
                        pieceVariant = pickVariantIndex(optionIndex);
                        placeItem(spawnLane, pieceType, pieceVariant);
                        // All three type 6 units share the single variant drawn above.
                        placeItem(spawnLane, pieceType, pieceVariant);
                        placeItem(spawnLane, pieceType, pieceVariant);
                        break;
            }
        }

        if(beatTimer >= beatPeriod) {
            beatTimer -= beatPeriod;
            weightedOptions.clear();
            if(board.faction == 0) addOption(0, 101, 1);
            else if(board.faction == 1) addOption(0, 101, 1);
            else if(board.faction == 2) addOption(0, 101, 1);
            // Picks the lane holding the most units of the other side, cached for this frame. If
            // it matches the lane the step just used, another lane is drawn so the two waves
            // split.
            targetLane = findBusiestLane();
            if(spawnLane == targetLane)
                targetLane = randomLaneExcept(spawnLane);
            // Variant code 101 gives variant 0 about 83% of the time when there are two variants;
            // with three, it gives 0 at 75% and 1 at 25%. Both units share one draw.
            optionIndex = pickWeightedOption();
            pieceType = getOptionType(optionIndex);
            pieceVariant = pickVariantIndex(optionIndex);
            placeItem(targetLane, pieceType, pieceVariant);
            placeItem(targetLane, pieceType, pieceVariant);

                // Code 100 gives variant 0 whenever type 6 has more than one variant.
                weightedOptions.clear();
                if(board.faction == 0) addOption(6, 100, 1);
                else if(board.faction == 1) addOption(6, 100, 1);
                else if(board.faction == 2) addOption(6, 100, 1);
                optionIndex = pickWeightedOption();
            pieceType= getOptionType(optionIndex);
            pieceVariant = pickVariantIndex(optionIndex);
                placeItem(targetLane, pieceType, pieceVariant);
        }
    }
}
