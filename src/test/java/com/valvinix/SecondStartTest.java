/*
 * Writes version 12 preferences with a Catalan language and a star count before the game starts,
 * then checks that the start keeps all three values.
 */
package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.Preferences;
import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import java.nio.file.Path;
import java.util.Locale;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecondStartTest {

    /** A start over saved data of the current version keeps its language and progress. */
    @Test
    void keepsTheStoredLanguageAndData(@TempDir Path home) {
        // The default locale's language is English, so reading ca afterwards shows the stored
        // language won over the system one.
        Locale.setDefault(Locale.UK);
        // The path must be the preferences file the game itself opens under the home.
        Preferences saved = new Preferences(home.resolve(".prefs/valvinix").toFile());
        saved.putInteger("pref.version", 12).putString("language", "ca").putInteger("battle.stars0.3", 2).flush();

        new HeadlessGame(home).stepUntil(MainMenuScreen.class);

        assertEquals("ca", LanguageManager.getLanguage());
        assertEquals("ca", PreferencesManager.getLanguage());
        assertEquals(2, PreferencesManager.getBattleStars(0, 3));
        assertEquals(12, PreferencesManager.getPrefsVersion());
    }
}
