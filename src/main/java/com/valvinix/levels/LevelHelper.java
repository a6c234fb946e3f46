package com.valvinix.levels;

import com.valvinix.MapRegistry;
import com.valvinix.game.PreferencesManager;
import com.valvinix.battle4.Battle;

public final class LevelHelper {
    /**
     * Types 0 and 1 read the stage's enemy culture, and an index past the registry array throws. For type
     * 2, indices 0 to 4 give 2, 5 to 9 give 0, and any other index gives 1. An unknown type gives
     * -9.
     */
    public static int cultureOf(Battle battle, int index) {
        switch (battle.type) {
            case 0:
                return MapRegistry.primaryStages[index].enemyCulture;
            case 1:
                return MapRegistry.secondaryStages[index].enemyCulture;
            case 2:
                switch (index) {
                    case 0: return 2;
                    case 1: return 2;
                    case 2: return 2;
                    case 3: return 2;
                    case 4: return 2;
                    case 5: return 0;
                    case 6: return 0;
                    case 7: return 0;
                    case 8: return 0;
                    case 9: return 0;
                    default: return 1;
                }
        }
        return -9;
    }

    /**
     * Type 2 has no stage array but a fixed count of 15. Unknown types give 0.
     */
    public static int countOf(int campaign) {
        switch (campaign) {
            case 0:
                return MapRegistry.primaryStages.length;
            case 1:
                return MapRegistry.secondaryStages.length;
            case 2:
                return 15;
        }
        return 0;
    }

    /**
     * Type 2 has no LevelData array and returns null, the same as unknown types, so callers must
     * check for null.
     */
    public static LevelData[] presetsOf(int campaign) {
        switch (campaign) {
            case 0:
                return MapRegistry.primaryStages;
            case 1:
                return MapRegistry.secondaryStages;
            case 2:
                return null;
        }
        return null;
    }

    /**
     * Types 0 and 1 copy the time limit, goals and layout from the chosen stage (type 1
     * reads battle.stage itself, since its ids 100 to 107 are no array index). Type 2 uses a
     * fixed 180 and (12, 6) and passes -9 as its enemy culture. An unknown type returns null.
     */
    public static Battle configure(Battle battle) {
        switch (battle.type) {
            case 0:
                battle.timeLimit = MapRegistry.primaryStages[battle.stage.id].timeLimit;
                battle.setGoals(MapRegistry.primaryStages[battle.stage.id].playerGoal, MapRegistry.primaryStages[battle.stage.id].enemyGoal);
                battle.layout = MapRegistry.primaryStages[battle.stage.id].layout;
                // The debug override must follow the stage values so that it replaces them.
                if (PreferencesManager.isDebugMode()) {
                    battle.timeLimit = 2400000;
                    battle.setGoals(10000,10000);
                }
                battle.setSelection(0, MapRegistry.primaryStages[battle.stage.id].enemyCulture);
                return battle;
            case 1:
                battle.timeLimit = battle.stage.timeLimit;
                battle.setGoals(battle.stage.playerGoal, battle.stage.enemyGoal);
                battle.layout = battle.stage.layout;
                if (PreferencesManager.isDebugMode()) {
                    battle.timeLimit = 2400000;
                    battle.setGoals(10000,10000);
                }
                battle.setSelection(1, battle.stage.enemyCulture);
                return battle;
            case 2:
                battle.timeLimit = 180;
                battle.setGoals(12,6);
                if (PreferencesManager.isDebugMode()) {
                    battle.timeLimit = 2400000;
                    battle.setGoals(10000,10000);
                }
                battle.setSelection(2, -9);
                return battle;
        }
        return null;
    }

    /**
     * Winning one of the listed battles raises the campaign's soldier level; true only when it rose.
     * Any other battle or campaign gives false. Campaign 0 lists 4 where campaigns 1 and 2 list 3, and only campaign 0 has 25.
     */
    public static boolean raiseSoldierLevel(int campaign, int stage) {
        switch (campaign) {
            case 0:
                switch (stage) {
                    case 4:
                        return PreferencesManager.updateMaxSoldiersLevel(0, 2);
                    case 8:
                        return PreferencesManager.updateMaxSoldiersLevel(0, 3);
                    case 15:
                        return PreferencesManager.updateMaxSoldiersLevel(0, 4);
                    case 21:
                        return PreferencesManager.updateMaxSoldiersLevel(0, 5);
                    case 25:
                        return PreferencesManager.updateMaxSoldiersLevel(0, 6);
                }
                break;
            case 1:
                switch (stage) {
                    case 3:
                        return PreferencesManager.updateMaxSoldiersLevel(1, 2);
                    case 8:
                        return PreferencesManager.updateMaxSoldiersLevel(1, 3);
                    case 15:
                        return PreferencesManager.updateMaxSoldiersLevel(1, 4);
                    case 21:
                        return PreferencesManager.updateMaxSoldiersLevel(1, 5);
                }
                break;
            case 2:
                switch (stage) {
                    case 3:
                        return PreferencesManager.updateMaxSoldiersLevel(2, 2);
                    case 8:
                        return PreferencesManager.updateMaxSoldiersLevel(2, 3);
                    case 15:
                        return PreferencesManager.updateMaxSoldiersLevel(2, 4);
                    case 21:
                        return PreferencesManager.updateMaxSoldiersLevel(2, 5);
                }
                break;
        }
        return false;
    }
}
