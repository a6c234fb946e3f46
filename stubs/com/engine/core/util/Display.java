// Stand-in for the framework's screen metrics under the name com.engine.core.util.Display, written from the game's
// calls.
package com.engine.core.util;

/** A name of {@link com.engine.core.display.Display}. */
public class Display extends com.engine.core.display.Display {
    /** World width. */
    public static float screenWidth;

    /** Screen y per world y. */
    public static float getScale() {
        return scaleY();
    }
}
