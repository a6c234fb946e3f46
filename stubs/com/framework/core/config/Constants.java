// Stand-in for the framework's screen metrics under the name com.framework.core.config.Constants, written from the
// game's calls.
package com.framework.core.config;

import com.engine.core.display.Display;

/** A name of {@link Display}. */
public class Constants extends Display {
    /** Screen width and height. */
    public static int SCREEN_WIDTH, SCREEN_HEIGHT;
}
