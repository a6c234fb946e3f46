/*
 * Turns per-unit balance stats into level-scaled combat multipliers and coin upgrade costs, and
 * unlocks units by star count. Every method reads a row of UnitBalance.allUnitStats indexed
 * [nation][group][unit][column], so callers' indices must fit that table.
 */
package com.valvinix.ui;

import com.badlogic.gdx.Gdx;
import com.valvinix.UnitBalance;
import com.valvinix.game.PreferencesManager;

public final class LevelMath {
    public static float getAttackBonus(int nation, int group, int unit, int level) {
        // Linear in level: level 1 gives exactly 1.0, and a stat of 0.1 at level 4 gives 1.3.
        return 1.0f + (UnitBalance.allUnitStats[nation][group][unit][17] * (level - 1));
    }

    public static float getDefenseBonus(int nation, int group, int unit, int level) {
        return 1.0f + (UnitBalance.allUnitStats[nation][group][unit][18] * (level - 1));
    }

    public static float getCooldownFactor(int nation, int group, int unit, int level) {
        // Level 1 gives 1.12; a stat of 0.05 at level 3 gives 1.12 * 0.9 = 1.008.
        return 1.12f * (1.0f - ((level - 1) * UnitBalance.allUnitStats[nation][group][unit][19]));
    }

    private static float getGrowthMultiplier(int level) {
        return (float) Math.pow(1.5f, level - 1);
    }

    public static int computeUpgradeCost(int campaign, int nation, int group, int unit, int level) {
        // Base price grows by 1.5 per level past the first, then is cut by the share of stat-20
        // weight whose soldiers have more experience than level; both sums use the same growth
        // factor, so that share ignores it. Example: base 200 at level 3 gives 450, a quarter
        // unlocked gives 337.5, and rounding down to tens returns 330.
        float cost = UnitBalance.allUnitStats[nation][group][unit][20] * getGrowthMultiplier(level);
        float totalGroupScore = 0;
        float unlockedScore = 0;
        for (int i = 0; i < UnitBalance.allUnitStats[nation].length - 1; i++) {
            for (int j = 0; j < UnitBalance.allUnitStats[nation][i].length; j++) {
                totalGroupScore += UnitBalance.allUnitStats[nation][i][j][20] * getGrowthMultiplier(level);
                if (((PreferencesManager.getSoldierExp(campaign, i, j) >= level + 1))) {
                    Gdx.app.log("LEVEL", PreferencesManager.getSoldierExp(campaign, i, j) + " - " + level);
                    unlockedScore += UnitBalance.allUnitStats[nation][i][j][20] * getGrowthMultiplier(level);
                }
            }
        }
        cost = cost * (1f - (unlockedScore / totalGroupScore));
        return (int) (cost / 10) * 10;
    }

    public static int getLevelTier(int nation, int group, int unit) {
        return (int) UnitBalance.allUnitStats[nation][group][unit][21];
    }

    /**
     * Unlocks the unit once the campaign's total stars reach its tier, the rule the result panel
     * applies after a win.
     */
    public static void unlockIfTierReached(int nation, int group, int unit) {
        if (getLevelTier(nation, group, unit) - PreferencesManager.getTotalStars(nation) <= 0) {
            PreferencesManager.unlockSoldier(nation, group, unit);
        }
    }
}
