// Stand-in for libGDX's Input (unnamed in the game, here i), written from the game's calls.
package com.badlogic.gdx;

public interface i {
    /** Key code of the back key (Escape or Backspace on the desktop). */
    int BACK = 4;

    /** Sets the processor input events go to. */
    void a(l processor);

    /** Vibrates with the pattern. */
    void a(long[] pattern);

    /** Vibrates for the milliseconds. */
    void b(int milliseconds);

    /** Sets whether the back key is caught. */
    void a(boolean catchBack);

    /** Whether a finger (the mouse button) is down. */
    boolean c();

    /** Time of the current input event in nanoseconds. */
    long getCurrentEventTime();
}
