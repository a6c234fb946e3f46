// Stand-in for the framework's persisted settings, written from the game's calls.
package com.gamekit.core.prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Sound, music and vibration flags, the defaults version and the fast-forward option, kept in the
 * preferences named "settings".
 */
public class Settings {
    /** Version of the defaults {@code initGameSettings} writes. */
    private static final int VERSION = 1;
    /** The fast-forward option: a flag for the running application, read from the settings at first use. */
    private static boolean fastForward;
    /** The application the flag was read for. */
    private static Object readFor;

    protected static Preferences prefs() {
        return Gdx.app.getPreferences("settings");
    }

    protected static void store(String key, boolean value) {
        prefs().putBoolean(key, value).flush();
    }

    /** Whether the defaults were written. */
    public static boolean checkVersion() {
        return prefs().getInteger("version", 0) == VERSION;
    }

    public static void setVersion() {
        prefs().putInteger("version", VERSION).flush();
    }

    public static boolean isSoundEnabled() {
        return prefs().getBoolean("sound");
    }

    public static boolean isMusicEnabled() {
        return prefs().getBoolean("music");
    }

    public static void setSoundEnabled(boolean enabled) {
        store("sound", enabled);
    }

    public static void setMusicEnabled(boolean enabled) {
        store("music", enabled);
    }

    public static void setVibrationOff() {
        store("vibration", false);
    }

    public static boolean isFastForward() {
        read();
        return fastForward;
    }

    public static void setFastForward(boolean on) {
        read();
        fastForward = on;
    }

    /** Stores the option for later runs. */
    public static void storeFastForward(boolean on) {
        store("fastForward", on);
    }

    private static void read() {
        if (readFor != Gdx.app) {
            readFor = Gdx.app;
            fastForward = prefs().getBoolean("fastForward");
        }
    }
}
