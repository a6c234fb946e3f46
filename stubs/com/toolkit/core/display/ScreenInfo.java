// Stand-in for the framework's screen metrics under the name com.toolkit.core.display.ScreenInfo,
// written from the game's calls.
package com.toolkit.core.display;

import com.engine.core.display.Display;

/** A name of {@link Display}. */
public class ScreenInfo extends Display {
}
