/*
 * Vibrates the device with a pattern scaled by the stored vibration level, unless the platform
 * reports vibration disabled. Level 1 passes the pattern unchanged. Level 2 multiplies even-index
 * entries by 1.3 and odd ones by 1.6, and level 3 uses 1.6 and 2.2. Any other level does not
 * vibrate. Scaling writes into the caller's array.
 */
package com.valvinix.game;

import com.valvinix.PlatformHelper;
import com.badlogic.gdx.Gdx;

public final class VibrationHelper {
    public static void vibrate(final long[] pattern) {
        if (!PlatformHelper.platform.isVibrationDisabled()) {
            switch (PreferencesManager.getVibrationLevel()) {
                case 1: {
                    Gdx.input.vibrate(pattern);
                    return;
                }
                case 2: {
                    // For example, {100, 200} becomes {130, 320}; the long cast truncates any
                    // fraction.
                    for (int i = 0; i < pattern.length; ++i) {
                        if (i % 2 == 0) {
                            pattern[i] = (long) (pattern[i] * 1.3f);
                        }
                        if (i % 2 == 1) {
                            pattern[i] = (long) (pattern[i] * 1.6f);
                        }
                    }
                    Gdx.input.vibrate(pattern);
                    return;
                }
                case 3: {
                    for (int j = 0; j < pattern.length; ++j) {
                        if (j % 2 == 0) {
                            pattern[j] = (long) (pattern[j] * 1.6f);
                        }
                        if (j % 2 == 1) {
                            pattern[j] = (long) (pattern[j] * 2.2f);
                        }
                    }
                    Gdx.input.vibrate(pattern);
                    break;
                }
            }
        }
    }
}
