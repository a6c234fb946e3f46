// Stand-in for the framework's screen metrics under the name com.engine.core.display.DisplayMetrics, written from the
// game's calls.
package com.engine.core.display;

/** A name of {@link Display}. */
public class DisplayMetrics extends Display {
}
