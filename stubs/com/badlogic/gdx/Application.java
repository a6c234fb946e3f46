// Stand-in for libGDX's Application, written from the game's calls.
package com.badlogic.gdx;

public interface Application {
    /** Application type. */
    enum ApplicationType {
        Android, Desktop
    }

    /** Logs {@code tag: msg}. */
    void log(String tag, String msg);

    /** The preferences stored under the name. */
    Preferences getPreferences(String name);

    /** The graphics of this application. */
    Graphics getGraphics();

    /** The application type. */
    ApplicationType getType();

    /** Runs the runnable on the render thread before the next frame. */
    void postRunnable(Runnable runnable);
}
