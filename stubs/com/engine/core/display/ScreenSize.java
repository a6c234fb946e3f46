// Stand-in for the framework's screen metrics under the name com.engine.core.display.ScreenSize, written from the
// game's calls.
package com.engine.core.display;

/** A name of {@link Display}. */
public class ScreenSize extends Display {
    public static float density() {
        return scale();
    }
}
