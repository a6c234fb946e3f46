// Stand-in for libGDX's Input, written from the game's calls.
package com.badlogic.gdx;

public interface Input {
    /** Key code of the back key (Escape or Backspace on the desktop). */
    int BACK = 4;

    /** Sets the processor input events go to. */
    void setInputProcessor(InputProcessor processor);

    /** Vibrates with the pattern. */
    void vibrate(long[] pattern);

    /** Vibrates for the milliseconds. */
    void vibrate(int milliseconds);

    /** Sets whether the back key is caught. */
    void setCatchBackKey(boolean catchBack);

    /** Whether a finger (the mouse button) is down. */
    boolean isTouched();

    /** Time of the current input event in nanoseconds. */
    long getCurrentEventTime();
}
