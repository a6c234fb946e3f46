// Stand-in for the games service behind PlatformHelper.achievements, written from the game's calls.
package com.gamekit.core.app;

/** Reports achievements; on the desktop each one is a log line. */
public class Achievements {
    public void track(String achievement) {
        com.badlogic.gdx.g.a.a("Achievements", "track " + achievement);
    }
}
