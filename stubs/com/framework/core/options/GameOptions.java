// Stand-in for the framework's game options (name com.framework.core.options.GameOptions), written from the game's
// calls.
package com.framework.core.options;

import com.gamekit.core.prefs.Settings;
import com.badlogic.gdx.Gdx;

/** The fast-forward option: a flag for the running application, read from the settings at first use. */
public class GameOptions extends Settings {
    private static boolean fastForward;
    /** The application the flag was read for. */
    private static Object readFor;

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
