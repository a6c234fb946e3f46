// Stand-in for the games service behind PlatformHelper.achievements, written from the game's calls.
package com.gamekit.core.app;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

/** Reports achievements; on the desktop each one is a log line, and is kept. */
public class Achievements {
    /** The achievements tracked, in order. */
    public final List<String> tracked = new ArrayList<>();

    public void track(String achievement) {
        tracked.add(achievement);
        Gdx.app.log("Achievements", "track " + achievement);
    }
}
