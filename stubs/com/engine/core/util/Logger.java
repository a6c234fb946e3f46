// Stand-in for the framework's logger, written from the game's calls.
package com.engine.core.util;

import com.badlogic.gdx.Gdx;

public final class Logger {
    /** Logs the message under the tag when active. */
    public static void log(boolean active, String tag, String message) {
        if (active) {
            Gdx.app.log(tag, message);
        }
    }
}
