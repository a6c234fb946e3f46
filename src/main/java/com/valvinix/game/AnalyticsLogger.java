/*
 * Turns game events into FlurryAgent analytics events, and every public method does nothing unless
 * Gdx.app reports an Android application. Methods that send parameters share one static map: they
 * clear it first and then fill it with string values, so each event carries only its own keys.
 * Battle events label the battle from MapRegistry.cultures plus a 1-based battle number, and
 * bucket the play time. Unit events look names up in UnitBalance.allUnitNames by faction, slot and
 * rank. logTutorial starts a timed event that endTutorial closes.
 */
package com.valvinix.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

// Sends analytics events to Flurry, only when running on the matching application type.
public final class AnalyticsLogger {

    /**
     * Reused by every call that sends parameters. Clearing it at the start of each such method
     * keeps keys from an earlier event out of the next one. Being static, it still holds the last
     * event's values between calls.
     */
    private static final Map<String,String> eventParams = new HashMap<>();

    /**
     * Sends the phase and the unit name. faction, slot and rank index allUnitNames directly, so
     * each must be within its array, or the lookup throws ArrayIndexOutOfBoundsException before
     * any event is sent.
     */
    public static void logAbility(int globalPhase, int faction, int slot, int rank) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            eventParams.clear();
            eventParams.put("Phase", String.valueOf(globalPhase));
            eventParams.put("Unit", com.valvinix.UnitBalance.allUnitNames[faction][slot][rank]);
            com.flurry.android.FlurryAgent.logEvent("Ability", eventParams);
        }
    }

    public static void logPhoto() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            com.flurry.android.FlurryAgent.logEvent("Photo");
        }
    }

    public static void logBattleLost(int campaign, int battleId, int difficulty, String cause, float time) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            eventParams.clear();
            // Battles are labelled with a 1-based number: the culture at campaign, a dot, then
            // battleId+1, so battleId 0 appears as ".1".
            eventParams.put("Campaign.Battle", com.valvinix.MapRegistry.cultures[campaign]+"."+String.valueOf(battleId+1));
            eventParams.put("StarsDifficulty", String.valueOf(difficulty));
            eventParams.put("Cause", cause);
            // Time rounded into 20 second groups
            eventParams.put("Time", ""+(20+((int)(time/20)*20)));
            com.flurry.android.FlurryAgent.logEvent("Battle lost", eventParams);
        }
    }

    /**
     * Always sends "Battle won". A first win sends the same map again under "Battle won (1st)" and
     * may track an achievement, so the map must stay filled between the two logEvent calls.
     */
    public static void logBattleWon(boolean firstTime, int campaign, int battleId, int difficulty, float time) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            eventParams.clear();
            eventParams.put("Campaign.Battle", com.valvinix.MapRegistry.cultures[campaign]+"."+String.valueOf(battleId+1));
            eventParams.put("StarsDifficulty", String.valueOf(difficulty));
            // Time rounded into 20 second groups
            eventParams.put("Time", ""+(20+((int)(time/20)*20)));
            com.flurry.android.FlurryAgent.logEvent("Battle won", eventParams);
            if (firstTime) {
                com.flurry.android.FlurryAgent.logEvent("Battle won (1st)", eventParams);
                
                // battleId+1 == 1 and == 5 mean battle ids 0 and 4 of campaign 0. Each is tracked only
                // on the first win.
                if (campaign == 0 && battleId+1 == 1) com.valvinix.PlatformHelper.achievements.track("tutorial_begin");
                if (campaign == 0 && battleId+1 == 5) com.valvinix.PlatformHelper.achievements.track("tutorial_complete");
            }
        }
    }

    public static void logPreferencesUpdated(int oldVersion) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // The old version comes from the caller but the target version is fixed in the event
            // name, so each old version produces a separate event name.
            com.flurry.android.FlurryAgent.logEvent("Preferences updated from v"+oldVersion+" to v12");
        }
    }
    
    public static void logPreferencesInitialized(String language, String defaultLanguage) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            eventParams.clear();
            eventParams.put("Phone language", language);
            eventParams.put("Language defaulted", defaultLanguage);
            com.flurry.android.FlurryAgent.logEvent("Preferences initialized", eventParams);
        }
    }
    
    public static void logRatingRequest(boolean rated) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            eventParams.clear();
            // The flag maps to one of two fixed answers, so the "Answer" parameter is always
            // present.
            if (rated) eventParams.put("Answer", "Accepted");
            else eventParams.put("Answer", "Rejected");
            com.flurry.android.FlurryAgent.logEvent("Rating request", eventParams);
        }
    }
    public static void logSoldierUpgraded(int faction, int slot, int rank, int upgradeLevel) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            eventParams.clear();
            eventParams.put("Soldier",com.valvinix.UnitBalance.allUnitNames[faction][slot][rank]);
            eventParams.put("To level", String.valueOf(upgradeLevel));
            com.flurry.android.FlurryAgent.logEvent("Soldier upgraded", eventParams);
        }
    }
    public static void logSettingsScreen() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            com.flurry.android.FlurryAgent.logEvent("SettingsScreen");
        }
    }
    public static void logCampaignSelectionScreen() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            com.flurry.android.FlurryAgent.logEvent("CampaingSelectionScreen");
        }
    }
    public static void logArmyScreen() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            com.flurry.android.FlurryAgent.logEvent("ArmyScreen");
        }
    }
    public static void logPreBattleScreen() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            com.flurry.android.FlurryAgent.logEvent("PreBattleScreen");
        }
    }
    public static void logBattleScreen() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            com.flurry.android.FlurryAgent.logEvent("BattleScreen");
        }
    }
    public static void logMapScreen() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            com.flurry.android.FlurryAgent.logEvent("MapScreen");
        }
    }

    public static void logLanguageChanged(String language) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            eventParams.clear();
            // String.valueOf turns a null language into the text "null" rather than putting a null
            // value in the map.
            eventParams.put("New language", String.valueOf(language));
            com.flurry.android.FlurryAgent.logEvent("Language changed", eventParams);
        }
    }
    public static void logTutorial(String type) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            eventParams.clear();
            eventParams.put("Type", type);
            // The third argument makes this a timed event. endTutorial closes it by the same
            // "Tutorial" name, so the two names must stay equal.
            com.flurry.android.FlurryAgent.logEvent("Tutorial", eventParams, true);
        }
    }
    public static void endTutorial() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            com.flurry.android.FlurryAgent.endTimedEvent("Tutorial");
        }
    }
    public static void logPerformance(int fps) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            int reportedFps = fps;
            // Readings one frame either side of 60 are grouped as 60: 59 and 61 both report "60",
            // while 58 or 62 are reported as they are.
            if (fps == 59 || fps == 61) reportedFps = 60;
            eventParams.clear();
            eventParams.put("FPS", String.valueOf(reportedFps));
            com.flurry.android.FlurryAgent.logEvent("Performance", eventParams, true);
        }
    }
}
