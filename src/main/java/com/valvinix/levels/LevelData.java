package com.valvinix.levels;

import com.valvinix.MapRegistry;

/**
 * One level's settings: tiers, costs and bonuses each hold three entries, one per hint group,
 * indexed 0 to 2.
 */
public final class LevelData {
    public final int id;
    final int mode;
    final String name;
    public final int count;
    public final int[] tiers;
    public final int[] costs;
    final int minLimit;
    final int maxLimit;
    final int capacity;
    public final int[] bonuses;
    public int[][] stages;
    private Hint[][] slots = new Hint[3][];

    public LevelData(int id, int mode, String name, int count, int tier1, int tier2, int tier3, int cost1, int cost2, int cost3, int minLimit, int maxLimit, int bonus1, int bonus2, int bonus3, Hint[][] hintSlots, int[][] stages) {
        this.id = id;
        this.mode = mode;
        this.name = name;
        this.count = count;
        this.tiers = new int[]{tier1,tier2,tier3};
        this.costs = new int[]{cost1,cost2,cost3};
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
        // Always 240 whatever the arguments; LevelHelper.configure uses it as the time limit for
        // types 0 and 1.
        this.capacity = 240;
        this.bonuses = new int[]{bonus1,bonus2,bonus3};
        this.stages = stages;

        // Slot 0 holds the tier hint; the second and third groups also get a speed hint at index 1.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    // hintSlots needs at least three rows, and none of them may be null.
                    this.slots[i] = new Hint[hintSlots[i].length + 1];
                    break;
                case 1:
                    this.slots[i] = new Hint[hintSlots[i].length + 2];
                    this.slots[i][1] = MapRegistry.speed2;
                    break;
                case 2:
                    this.slots[i] = new Hint[hintSlots[i].length + 2];
                    this.slots[i][1] = MapRegistry.speed3;
                    break;
            }

            // A tier outside 1 to 7 leaves slot 0 null.
            switch (this.tiers[i]) {
                case 1:
                    this.slots[i][0] = MapRegistry.level1;
                    break;
                case 2:
                    this.slots[i][0] = MapRegistry.level2;
                    break;
                case 3:
                    this.slots[i][0] = MapRegistry.level3;
                    break;
                case 4:
                    this.slots[i][0] = MapRegistry.level4;
                    break;
                case 5:
                    this.slots[i][0] = MapRegistry.level5;
                    break;
                case 6:
                    this.slots[i][0] = MapRegistry.level6;
                    break;
                case 7:
                    this.slots[i][0] = MapRegistry.level7;
                    break;
            }

            // Given hints go after the reserved slots. For example, group 1 with two hints has
            // length 4, with the hints at 2 and 3.
            for (int g = 0; g < hintSlots[i].length; g++) {
                if (i == 0) {
                    this.slots[i][g + 1] = hintSlots[i][g];
                } else {
                    this.slots[i][g + 2] = hintSlots[i][g];
                }
            }

        }
    }

    /**
     * slotIndex is 1-based, so 1 to 3 pick groups 0 to 2. The internal array is returned, so a
     * caller's writes change this level.
     */
    public final Hint[] getSlots(int slotIndex) {
        return this.slots[slotIndex - 1];
    }

}
