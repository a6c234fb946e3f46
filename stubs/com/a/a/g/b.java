// Stand-in for the framework's logger (obfuscated name com.a.a.g.b), written from the game's calls.
package com.a.a.g;

import com.badlogic.gdx.Gdx;

public final class b {
    /** Logs the message under the tag when active. */
    public static void a(boolean active, String tag, String message) {
        if (active) {
            Gdx.app.log(tag, message);
        }
    }
}
