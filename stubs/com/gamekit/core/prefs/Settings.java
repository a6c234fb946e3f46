// Stand-in for the framework's persisted settings (also named com.engine.core.audio.AudioSettings,
// com.engine.core.audio.Audio, com.engine.core.settings.SoundSettings, com.framework.core.options.GameOptions),
// written from the game's calls.
package com.gamekit.core.prefs;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Gdx;

/**
 * Sound, music and vibration flags and the defaults version, kept in the preferences named
 * "settings". The other settings names extend this class.
 */
public class Settings {
    /** Version of the defaults {@code initGameSettings} writes. */
    private static final int VERSION = 1;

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

    public static void setEnableSound(boolean enabled) {
        store("sound", enabled);
    }

    public static void setEnableMusic(boolean enabled) {
        store("music", enabled);
    }

    public static void setVibrationOff() {
        store("vibration", false);
    }
}
