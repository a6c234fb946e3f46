// Stand-in for libGDX's Application (obfuscated name a_2), written from the game's calls.
package com.badlogic.gdx;

public interface a_2 {
    /** Application type; {@code a} is Android. */
    enum a {
        a, Desktop
    }

    /** Logs {@code tag: msg}. */
    void a(String tag, String msg);

    /** The preferences stored under the name. */
    o a(String name);

    /** The graphics of this application. */
    h b();

    /** The application type. */
    a c();
}
