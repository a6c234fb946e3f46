// Stand-in for the framework's persisted settings under the name com.engine.core.audio.AudioSettings, written from the
// game's calls.
package com.engine.core.audio;

import com.gamekit.core.prefs.Settings;

/** A name of {@link Settings}. */
public class AudioSettings extends Settings {
    public static void setSoundEnabled(boolean enabled) {
        setEnableSound(enabled);
    }

    public static void setMusicEnabled(boolean enabled) {
        setEnableMusic(enabled);
    }
}
