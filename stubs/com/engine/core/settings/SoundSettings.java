// Stand-in for the framework's persisted settings under the name com.engine.core.settings.SoundSettings, written from
// the game's calls.
package com.engine.core.settings;

import com.gamekit.core.prefs.Settings;

/** A name of {@link Settings}. */
public class SoundSettings extends Settings {
}
