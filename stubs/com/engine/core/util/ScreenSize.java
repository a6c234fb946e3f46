// Stand-in for the framework's screen metrics under the name com.engine.core.util.ScreenSize, written from the
// game's calls.
package com.engine.core.util;

/** A name of {@link com.engine.core.display.Display}. */
public class ScreenSize extends com.engine.core.display.ScreenSize {
    /** World width and height. */
    public static float stageWidth, stageHeight;
}
