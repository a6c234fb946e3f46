/*
 * Builds one level's settings and, for each of three hint groups, a hint array that puts fixed
 * hints from MapRegistry ahead of the caller's hints. getHints then returns one group.
 */
package com.valvinix.levels;

import com.valvinix.MapRegistry;

/**
 * One level's settings: tiers, speeds and bonuses each hold three entries, one per hint group,
 * indexed 0 to 2.
 */
public final class LevelData {
    public final int id;
    final int enemyCulture;
    final String layout;
    public final int behaviour;
    public final int[] tiers;
    public final int[] speeds;
    final int playerGoal;
    final int enemyGoal;
    final int timeLimit;
    public final int[] bonuses;
    public int[][] allowedUnits;
    /**
     * The constructor fills each group. Its length is hintSlots[i].length plus 1 for group 0, and
     * plus 2 for groups 1 and 2.
     */
    private Hint[][] hints = new Hint[3][];

    public LevelData(int id, int enemyCulture, String layout, int behaviour, int tier1, int tier2, int tier3, int speed1, int speed2, int speed3, int playerGoal, int enemyGoal, int bonus1, int bonus2, int bonus3, Hint[][] hintSlots, int[][] allowedUnits) {
        this.id = id;
        this.enemyCulture = enemyCulture;
        this.layout = layout;
        this.behaviour = behaviour;
        this.tiers = new int[]{tier1,tier2,tier3};
        this.speeds = new int[]{speed1,speed2,speed3};
        this.playerGoal = playerGoal;
        this.enemyGoal = enemyGoal;
        // The time limit is always 240, whatever the arguments; no parameter sets it.
        this.timeLimit = 240;
        this.bonuses = new int[]{bonus1,bonus2,bonus3};
        this.allowedUnits = allowedUnits;

        // Slot 0 holds the tier hint; the second and third groups also get a speed hint at index 1.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    // hintSlots needs at least three non-null groups, or this throws. For example,
                    // group 0 with 2 caller hints gets length 3.
                    this.hints[i] = new Hint[hintSlots[i].length + 1];
                    break;
                case 1:
                    this.hints[i] = new Hint[hintSlots[i].length + 2];
                    this.hints[i][1] = MapRegistry.speed2;
                    break;
                case 2:
                    this.hints[i] = new Hint[hintSlots[i].length + 2];
                    this.hints[i][1] = MapRegistry.speed3;
                    break;
            }

            // A tier outside 1 to 7 matches no case, so index 0 of that group stays null. The
            // fixed hints are the same objects held in MapRegistry, so every level shares them.
            switch (this.tiers[i]) {
                case 1:
                    this.hints[i][0] = MapRegistry.level1;
                    break;
                case 2:
                    this.hints[i][0] = MapRegistry.level2;
                    break;
                case 3:
                    this.hints[i][0] = MapRegistry.level3;
                    break;
                case 4:
                    this.hints[i][0] = MapRegistry.level4;
                    break;
                case 5:
                    this.hints[i][0] = MapRegistry.level5;
                    break;
                case 6:
                    this.hints[i][0] = MapRegistry.level6;
                    break;
                case 7:
                    this.hints[i][0] = MapRegistry.level7;
                    break;
            }

            // Caller hints follow the fixed ones. In group 0, slot g goes to index g+1; in groups
            // 1 and 2 it goes to g+2. For example, two hints in group 1 fill indices 2 and 3.
            for (int g = 0; g < hintSlots[i].length; g++) {
                if (i == 0) {
                    this.hints[i][g + 1] = hintSlots[i][g];
                } else {
                    this.hints[i][g + 2] = hintSlots[i][g];
                }
            }

        }
    }

    /**
     * difficulty is 1-based, so 1 to 3 pick groups 0 to 2. The internal array is returned, so a
     * caller's writes change this level.
     */
    public final Hint[] getHints(int difficulty) {
        // Any difficulty outside 1 to 3 throws ArrayIndexOutOfBoundsException.
        return this.hints[difficulty - 1];
    }

}
