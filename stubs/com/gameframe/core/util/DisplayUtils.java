// Stand-in for the framework's screen metrics under the name com.gameframe.core.util.DisplayUtils, written from the
// game's calls.
package com.gameframe.core.util;

import com.engine.core.display.Display;

/** A name of {@link Display}. */
public class DisplayUtils extends Display {
    /** Size ratio. */
    public static float getScaleFactor() {
        return scale();
    }
}
