/*
 * Starts the game headless and checks what a first start leaves behind. Each test hands
 * HeadlessGame a fresh temporary folder. One test sets a French default locale, steps to the main
 * menu and reads back the audio switches, volumes, data version, first unlocks and language. The
 * other runs one frame on the loading screen to see its gear move, then steps on to the main menu
 * and checks its fade-in and actors.
 */
package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gamekit.core.prefs.Settings;
import com.valvinix.battle2.LoadingScreen;
import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import java.nio.file.Path;
import java.util.Locale;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    /** A first start turns the audio on and initialises the saved data, in the fallback language. */
    @Test
    void firstStartInitialisesTheSavedData(@TempDir Path home) {
        // Set before HeadlessGame is built so start-up sees it; the checks below still expect
        // English in both language stores.
        Locale.setDefault(Locale.FRANCE);
        HeadlessGame run = new HeadlessGame(home);
        run.stepUntil(MainMenuScreen.class);

        assertTrue(Settings.isMusicEnabled());
        assertTrue(Settings.isSoundEnabled());
        assertEquals(100, PreferencesManager.getMusicVolume());
        assertEquals(50, PreferencesManager.getSoundVolume());
        assertEquals(12, PreferencesManager.getPrefsVersion());
        assertTrue(PreferencesManager.isButtonUnlocked(0, 0));
        // Faction indices 0 to 2 must each have their first soldier unlocked.
        for (int faction = 0; faction < 3; faction++) {
            assertTrue(PreferencesManager.isSoldierUnlocked(faction, 0, 0));
        }
        assertEquals("en", LanguageManager.getLanguage());
        assertEquals("en", PreferencesManager.getLanguage());
    }

    /** The loading screen turns its gear, then fades to the main menu with its buttons and icons. */
    @Test
    void loadingScreenOpensTheMainMenu(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        LoadingScreen loading = (LoadingScreen) run.game.getScreen();
        // The gear is taken as the third root actor, so adding or reordering the loading screen's
        // actors breaks this test.
        assertEquals(3, loading.stage.root.children.size);
        Actor gear = loading.stage.root.children.get(2);
        float turn = gear.rotation;
        run.app.step(1);
        assertNotEquals(turn, gear.rotation);

        MainMenuScreen menu = run.stepUntil(MainMenuScreen.class);
        // Thirty more frames let the menu's fade-in finish: the root alpha must then be 1 within
        // 0.001.
        run.app.step(30);
        assertEquals(1f, menu.stage.root.color.a, 0.001f);
        Actor[] shown = {menu.background, menu.logo, menu.leftDecor, menu.rightDecor, menu.campaignButton,
                menu.settingsButton, menu.musicToggle, menu.mailButton};
        for (Actor actor : shown) {
            assertSame(menu.stage, actor.stage);
            assertTrue(actor.visible);
        }
        assertFalse(menu.flowers.isEmpty());
    }
}
