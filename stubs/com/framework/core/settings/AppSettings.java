// Stand-in for the framework's screen metrics under the name com.framework.core.settings.AppSettings,
// written from the game's calls.
package com.framework.core.settings;

import com.engine.core.display.Display;

/** A name of {@link Display}. */
public class AppSettings extends Display {
}
