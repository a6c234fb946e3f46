/*
 * Wraps the libGDX Preferences store for settings, progress and flags. Plain settings use fixed
 * keys. Per-campaign, per-battle and per-soldier values go through helpers that join the key parts
 * with a dot after each, so "graveyard", "0", "3" becomes "graveyard.0.3.". Battle stars use their
 * own form without the trailing dot. Missing integers fall back to the default each getter passes,
 * and missing booleans read as false.
 */
package com.valvinix.game;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Gdx;
import com.valvinix.levels.LevelHelper;

/**
 * Static access to the "valvinix" preferences, opened on first use. Every setter stores its
 * value and then calls flush() at once.
 */
public final class PreferencesManager {
    private static Preferences prefs;
    
    /**
     * Opened lazily once and reused afterwards; Gdx.app must already exist.
     */
    public static Preferences getPrefs() {
        if (PreferencesManager.prefs == null) {
            PreferencesManager.prefs = Gdx.app.getPreferences("valvinix");
        }
        return PreferencesManager.prefs;
    }
    
    /**
     * An unset volume reads as 0 until initDefaults stores values.
     */
    public static int getMusicVolume() {
        return getPrefs().getInteger("volume.music", 0);
    }
    
    public static void setMusicVolume(final int volume) {
        getPrefs().putInteger("volume.music", volume);
        getPrefs().flush();
    }
    
    public static int getSoundVolume() {
        return getPrefs().getInteger("volume.sound", 0);
    }
    
    public static void setSoundVolume(final int volume) {
        getPrefs().putInteger("volume.sound", volume);
        getPrefs().flush();
    }
    
    /**
     * Defaults to 1, the level VibrationHelper passes through unscaled.
     */
    public static int getVibrationLevel() {
        return getPrefs().getInteger("vibration.level", 1);
    }
    
    public static void setVibrationLevel(final int level) {
        getPrefs().putInteger("vibration.level", level);
        getPrefs().flush();
    }
    
    /**
     * Empty string when no language has been stored.
     */
    public static String getLanguage() {
        return getPrefs().getString("language", "");
    }
    
    public static void setLanguage(final String s) {
        getPrefs().putString("language", s);
        getPrefs().flush();
    }
    
    /**
     * The key is "battle.stars" + campaign + "." + battle, so campaign 1, battle 4 uses
     * "battle.stars1.4", with no trailing dot.
     */
    public static int getBattleStars(final int campaign, final int battle) {
        return getPrefs().getInteger("battle.stars" + campaign + "." + battle, 0);
    }
    
    /**
     * Sums stars for battles 0 to countOf(campaign) - 1; three battles with 3, 2 and 0 stars give
     * 5.
     */
    public static int getTotalStars(final int campaign) {
        int total = 0;
        for (int i = 0; i < LevelHelper.countOf(campaign); ++i) {
            total += getBattleStars(campaign, i);
        }
        return total;
    }
    
    public static void setBattleStars(final int campaign, final int battle, final int stars) {
        getPrefs().putInteger("battle.stars" + campaign + "." + battle, stars);
        getPrefs().flush();
    }
    
    // Keys are built from the given parts, each followed by '.'; the string variants use the first three parts
    public static void setString(final String value, final String... keyParts) {
        // Needs at least three parts. Any extra parts are ignored, and fewer throw
        // ArrayIndexOutOfBoundsException.
        String key = "";
        for (int i = 0; i < 3; ++i) {
            key = key + keyParts[i] + ".";
        }
        getPrefs().putString(key, value);
        getPrefs().flush();
    }
    
    public static String getString(final String defaultValue, final String... keyParts) {
        String key = "";
        for (int i = 0; i < 3; ++i) {
            key = key + keyParts[i] + ".";
        }
        return getPrefs().getString(key, defaultValue);
    }
    
    /**
     * Joins every part, so {"coins", "2"} becomes "coins.2.".
     */
    public static void setInt(final int value, final String... keyParts) {
        String s = "";
        for (int i = 0; i < keyParts.length; ++i) {
            s = s + keyParts[i] + ".";
        }
        getPrefs().putInteger(s, value);
        getPrefs().flush();
    }
    
    private static int getInt(final int defaultValue, final String... keyParts) {
        String s = "";
        for (int i = 0; i < keyParts.length; ++i) {
            s = s + keyParts[i] + ".";
        }
        return getPrefs().getInteger(s, defaultValue);
    }
    
    static void setBoolean(final boolean value, final String... keyParts) {
        String s = "";
        for (int i = 0; i < keyParts.length; ++i) {
            s = s + keyParts[i] + ".";
        }
        getPrefs().putBoolean(s, value);
        getPrefs().flush();
    }
    
    private static boolean getBoolean(final String... keyParts) {
        String s = "";
        for (int i = 0; i < keyParts.length; ++i) {
            s = s + keyParts[i] + ".";
        }
        // Preferences.getBoolean without a default gives false for a missing key, so things read
        // as locked, not shown, or off until set.
        return getPrefs().getBoolean(s);
    }
    
    /**
     * -1 when no version has been stored.
     */
    public static int getPrefsVersion() {
        return getPrefs().getInteger("pref.version", -1);
    }
    
    /**
     * Sets volumes to 100 and 50 and unlocks the first soldier of factions 0, 1 and 2 and the
     * first battle of campaigns 0 and 1. getInstance runs before logging so that, on its first creation,
     * the language it picks is already stored for getLanguage.
     */
    public static void initDefaults() {
        setMusicVolume(100);
        setSoundVolume(50);
        unlockSoldier(0, 0, 0);
        unlockSoldier(1, 0, 0);
        unlockSoldier(2, 0, 0);
        unlockButton(0, 0);
        unlockButton(1, 0);
        Gdx.app.log("Preferences", "Preferences initialized");
        LanguageManager.getInstance();
        AnalyticsLogger.logPreferencesInitialized(LanguageManager.getSystemLocale(), getLanguage());
    }
    
    public static void unlockButton(final int campaign, final int battle) {
        // The key is "btn.unlocked.<campaign>.<battle>."; isButtonUnlocked reads the same key.
        setBoolean(true, new String[] { "btn.unlocked", String.valueOf(campaign), String.valueOf(battle) });
    }
    
    public static boolean isButtonUnlocked(final int campaign, final int battle) {
        return getBoolean(new String[] { "btn.unlocked", String.valueOf(campaign), String.valueOf(battle) });
    }
    
    public static boolean isSoldierUnlocked(final int faction, final int slot, final int rank) {
        // Soldier keys have four parts: faction, slot and rank after the prefix.
        return getBoolean(new String[] { "soldier.unlocked", String.valueOf(faction), String.valueOf(slot), String.valueOf(rank) });
    }
    
    public static void unlockSoldier(final int faction, final int slot, final int rank) {
        setBoolean(true, new String[] { "soldier.unlocked", String.valueOf(faction), String.valueOf(slot), String.valueOf(rank) });
    }
    
    public static int getSoldierExp(final int faction, final int slot, final int rank) {
        // Experience defaults to 1, not 0.
        return getInt(1, new String[] { "soldier.exp", String.valueOf(faction), String.valueOf(slot), String.valueOf(rank) });
    }
    
    public static int getCoins(final int campaign) {
        return getInt(0, new String[] { "coins", String.valueOf(campaign) });
    }
    
    public static boolean isTutorialShown(final int tutorial) {
        return getBoolean(new String[] { "tutorial_showed", String.valueOf(tutorial) });
    }
    
    public static void setTutorialShown(final int tutorial, final boolean shown) {
        setBoolean(shown, new String[] { "tutorial_showed", String.valueOf(tutorial) });
    }
    
    public static void addCoins(final int amount, final int campaign) {
        // Reads, adds and writes with no lower limit, so 10 coins plus -15 stores -5.
        setInt(getCoins(campaign) + amount, new String[] { "coins", String.valueOf(campaign) });
    }
    
    public static int getMaxSoldiersLevel(final int campaign) {
        return getInt(1, new String[] { "campaign.max_soldiers_level", String.valueOf(campaign) });
    }
    
    public static boolean updateMaxSoldiersLevel(final int campaign, final int level) {
        // Only raises the stored level and returns whether it wrote: stored 3 with level 3 gives
        // false, and level 4 stores 4 and gives true.
        if (level > getMaxSoldiersLevel(campaign)) {
            setInt(level, new String[] { "campaign.max_soldiers_level", String.valueOf(campaign) });
            return true;
        }
        return false;
    }
    
    public static void decreaseGraves(final int campaign, final int battle) {
        // Skipped in developer mode, just as GameScreen skips the increment. There is no floor, so
        // decrementing 0 stores -1.
        if (!isLandscapeDeveloper()) {
            setInt(getGraves(campaign, battle) - 1, new String[] { "graveyard", String.valueOf(campaign), String.valueOf(battle) });
            Gdx.app.log("PreferencesManager", "Graves decreased to " + getGraves(campaign, battle));
        }
    }
    
    public static int getGraves(final int campaign, final int battle) {
        // Reads the key twice, once for the log and once for the result.
        Gdx.app.log("PreferencesManager", "Graves read " + getInt(0, new String[] { "graveyard", String.valueOf(campaign), String.valueOf(battle) }));
        return getInt(0, new String[] { "graveyard", String.valueOf(campaign), String.valueOf(battle) });
    }
    
    public static void clearLandscape() {
        // Removes "landscape.i.j." for i from 0 to 3 and j from 0 to 199, 800 keys in all, then
        // flushes once.
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 200; ++j) {
                String s = "";
                for (int k = 0; k < 3; ++k) {
                    s = s + new String[] { "landscape", String.valueOf(i), String.valueOf(j) }[k] + ".";
                }
                getPrefs().remove(s);
            }
        }
        getPrefs().flush();
    }
    
    public static void setLandscapeDeveloper(final boolean enabled) {
        if (!enabled) {
            setBoolean(enabled, new String[] { "landscape_developer" });
            if (enabled) {
                Gdx.app.log("PreferencesManager", "Landscape Developer Mode -> Acticated");
            }
            else {
                Gdx.app.log("PreferencesManager", "Landscape Developer Mode -> Deacticated");
            }
        }
    }
    
    public static boolean isLandscapeDeveloper() {
        return getBoolean(new String[] { "landscape_developer" });
    }
    
    /**
     * Defaults to 0 when unset.
     */
    public static int getLandscapeDeveloperEnvironment() {
        return getInt(0, new String[] { "landscape_developer_environment" });
    }
    
    public static int getNextRatingRequest() {
        // Defaults to 22 when unset.
        return getInt(22, new String[] { "ratting_next_request" });
    }
    
    public static void setNextRatingRequest(final int value) {
        setInt(value, new String[] { "ratting_next_request" });
    }
    
    public static boolean isClockUsed() {
        return getBoolean(new String[] { "clock_used" });
    }
    
    /**
     * Debug battles get almost unlimited time and unreachable goals (LevelHelper.configure).
     */
    public static boolean isDebugMode() {
        return getBoolean(new String[] { "debug_mode" });
    }
    
    /**
     * Tutorial ids are the screens' levels of the tutorial (TutorialScreen.tutorialNames), so this
     * marks the tutorial of that screen as shown or not.
     */
    public static void setLevelState(final int level, final boolean state) {
        setTutorialShown(level, state);
    }
    
    /**
     * Plays the button click at the sound volume just stored, so the player hears the new level.
     */
    public static void applySoundVolume() {
        com.valvinix.assets.Assets.playClickSound();
    }
    
    public static void setEnglishSelected(final boolean selected) {
        setBoolean(selected, new String[] { "english_selected" });
    }
    
    /**
     * Writes the campaign's unit unlocks to storage.
     */
    public static void saveStats(final int campaign) {
        getPrefs().flush();
    }
}
