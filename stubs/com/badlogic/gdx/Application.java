// Stand-in for libGDX's Application under its real name, written from the game's calls.
package com.badlogic.gdx;

public interface Application extends a_2 {
    /** Application type; {@code a} is Android. */
    enum ApplicationType {
        a, Desktop
    }

    ApplicationType getType();

    /** Runs the runnable on the render thread before the next frame. */
    void postRunnable(Runnable runnable);

    @Override
    default a_2.a c() {
        return a_2.a.values()[getType().ordinal()];
    }
}
