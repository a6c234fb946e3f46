// Stand-in for the framework's screen metrics under the name com.engine.core.graphics.ScreenDensity,
// written from the game's calls.
package com.engine.core.graphics;

import com.engine.core.display.Display;

/** A name of {@link Display}. */
public class ScreenDensity extends Display {
}
