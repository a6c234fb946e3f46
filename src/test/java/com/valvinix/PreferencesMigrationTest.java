package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Preferences;
import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.game.PreferencesManager;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreferencesMigrationTest {

    /**
     * On start, saved data of version 10 or lower is cleared and initialised again, while
     * version 11 keeps its data and only shows the first tutorial again; both end at version 12.
     * The game keeps its preferences open once read, so the second start reuses them.
     */
    @Test
    void migratesOlderSavedDataToVersion12(@TempDir Path home) {
        Preferences saved = new Preferences(home.resolve(".prefs/valvinix").toFile());
        saved.putInteger("pref.version", 10).putInteger("battle.stars0.3", 2).flush();
        new HeadlessGame(home).stepUntil(MainMenuScreen.class);

        assertEquals(0, PreferencesManager.getBattleStars(0, 3));
        assertTrue(PreferencesManager.isSoldierUnlocked(2, 0, 0));
        assertEquals(12, PreferencesManager.getPrefsVersion());

        PreferencesManager.getPrefs().putInteger("pref.version", 11).putInteger("battle.stars0.3", 2).putBoolean("tutorial_showed.1.", true).flush();
        new HeadlessGame(home).stepUntil(MainMenuScreen.class);

        assertEquals(2, PreferencesManager.getBattleStars(0, 3));
        assertFalse(PreferencesManager.isTutorialShown(1));
        assertEquals(12, PreferencesManager.getPrefsVersion());
    }
}
