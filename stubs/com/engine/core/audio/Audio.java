// Stand-in for the framework's persisted settings under the name com.engine.core.audio.Audio, written from the game's
// calls.
package com.engine.core.audio;

import com.gamekit.core.prefs.Settings;

/** A name of {@link Settings}. */
public class Audio extends Settings {
    /** Whether sound is on. */
    public static boolean isEnabled() {
        return isSoundEnabled();
    }
}
