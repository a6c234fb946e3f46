// Stand-in for the framework's screen metrics under the name com.framework.core.layout.Dimensions, written from the
// game's calls.
package com.framework.core.layout;

import com.engine.core.display.Display;

/** A name of {@link Display}. */
public class Dimensions extends Display {
    /** Size of the balance bar: the screen's. */
    public static float barWidth, barHeight;

    /** Size ratio. */
    public static float unit() {
        return scale();
    }
}
