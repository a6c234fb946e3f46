/*
 * Drives the main menu of a freshly installed game with taps and frame steps, then checks stored
 * preferences, audio settings, and widget positions, scales and texts. Each test inherits `run`
 * and `menu` from NewInstallTest, so it starts at a ready main menu over an empty temporary home.
 * Settings tests first call openSettings, so the opening animation has ended before its controls
 * are tapped or measured.
 */
package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.gamekit.core.prefs.Settings;
import com.valvinix.assets.Assets;
import com.valvinix.battle2.CampaignSelectScreen;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import org.junit.jupiter.api.Test;

class MainMenuTest extends NewInstallTest {
    /** Campaign opens the campaign selection. */
    @Test
    void campaignOpensTheCampaignSelection() {
        run.tap(menu.campaignButton);
        // The screen returned once the game has moved away from `menu` must be the campaign
        // selection.
        assertInstanceOf(CampaignSelectScreen.class, run.stepUntilAnother(menu));
    }

    /** The speaker icon turns music and sound off together, then on together. */
    @Test
    void speakerTurnsAllAudioOffAndOn() {
        run.tap(menu.musicToggle);
        assertFalse(Settings.isMusicEnabled());
        assertFalse(Settings.isSoundEnabled());
        // The toggle's region is compared by identity with the atlas region, so the icon must be
        // the atlas's own soundOff entry.
        assertSame(menu.getAtlas().findRegion(Assets.soundOff), menu.musicToggle.region);

        run.tap(menu.musicToggle);
        assertTrue(Settings.isMusicEnabled());
        assertTrue(Settings.isSoundEnabled());
        assertSame(menu.getAtlas().findRegion(Assets.soundOn), menu.musicToggle.region);
    }

    /** The mail icon reaches the launcher's menu-button hook. */
    @Test
    void mailReachesTheLaunchersMenuButton() {
        // The check looks for the marker text in what the tap prints.
        assertTrue(HeadlessGame.printed(() -> run.tap(menu.mailButton)).contains("Platform: menu button"));
    }

    /** Settings replace the menu, and their back arrow brings the logo, buttons and icons back. */
    @Test
    void settingsOpenAndClose() {
        openSettings();
        assertTrue(menu.logo.y >= 480);
        // Scale 0 means a control is scaled away and 1 means it is fully shown; the 0.01 tolerance
        // allows for float rounding after the animation.
        assertEquals(0, menu.campaignButton.scaleX, 0.01f);
        for (Actor control : new Actor[]{menu.backButton, menu.languageButton, menu.musicRow, menu.vibrationIncreaseButton}) {
            assertEquals(1, control.scaleX, 0.01f);
        }

        run.tap(menu.backButton);
        // Ninety frames let the closing transition finish, so the scales are not read
        // mid-animation.
        run.app.step(90);
        assertEquals(0, menu.backButton.scaleX, 0.01f);
        assertTrue(menu.logo.y < 480);
        for (Actor shown : new Actor[]{menu.campaignButton, menu.settingsButton, menu.musicToggle, menu.mailButton}) {
            assertEquals(1, shown.scaleX, 0.01f);
            // The restored menu controls must take touches again, not only be visible.
            assertSame(Touchable.enabled, shown.touchable);
        }
    }

    /**
     * Music and sound move by 10 within 0 to 100 and stay at either end; each number is
     * re-centred on its row, and sound "-" and "+" play the click at the new volume, scaled as the
     * game's sounds are.
     */
    @Test
    void volumesMoveByTenWithinBounds() {
        openSettings();
        run.tap(menu.musicIncreaseButton);
        assertEquals(100, PreferencesManager.getMusicVolume());
        // One increase already reached 100, so ten decreases reach 0 and the eleventh checks that
        // 0 holds.
        for (int n = 0; n < 11; n++) {
            run.tap(menu.musicDecreaseButton);
        }
        assertEquals(0, PreferencesManager.getMusicVolume());
        run.tap(menu.musicIncreaseButton);
        assertEquals(10, PreferencesManager.getMusicVolume());
        assertEquals("10", menu.musicLevelLabel.text.toString());
        // The label's x plus half its preferred width is its centre, which must stay at 480 within
        // half a pixel after the text changes width.
        assertEquals(480, menu.musicLevelLabel.x + menu.musicLevelLabel.getPrefWidth() / 2, 0.5f);

        run.tap(menu.sfxDecreaseButton);
        assertEquals(40, PreferencesManager.getSoundVolume());
        // One decrease gave 40, and the click plays at 0.8 * 40 / 50 = 0.64.
        assertEquals(0.8f * 40 / 50, Assets.assetManager.get("data/sounds/buttons/click.mp3", Sound.class).getLastVolume(), 0.001f);
        // From 40, six taps reach 100 and the seventh checks that 100 holds.
        for (int n = 0; n < 7; n++) {
            run.tap(menu.sfxIncreaseButton);
        }
        assertEquals(100, PreferencesManager.getSoundVolume());
        // At 100 the click plays at 0.8 * 100 / 50 = 1.6.
        assertEquals(0.8f * 100 / 50, Assets.assetManager.get("data/sounds/buttons/click.mp3", Sound.class).getLastVolume(), 0.001f);
        assertEquals("100", menu.sfxLevelLabel.text.toString());
        assertEquals(480, menu.sfxLevelLabel.x + menu.sfxLevelLabel.getPrefWidth() / 2, 0.5f);
    }

    /** Vibration moves Off, Low, Medium, High and stops at both ends. */
    @Test
    void vibrationStopsAtBothEnds() {
        openSettings();
        // Two decreases from the default level end at Off.
        run.tap(menu.vibrationDecreaseButton);
        run.tap(menu.vibrationDecreaseButton);
        assertEquals(0, PreferencesManager.getVibrationLevel());
        assertEquals("Off", menu.vibrationLevelLabel.text.toString());
        // From Off, three taps reach High and the fourth checks that High holds.
        for (int n = 0; n < 4; n++) {
            run.tap(menu.vibrationIncreaseButton);
        }
        assertEquals(3, PreferencesManager.getVibrationLevel());
        assertEquals("High", menu.vibrationLevelLabel.text.toString());
    }

    /** The language cycles en, ca, es and back, re-translates the settings and is stored. */
    @Test
    void languageCyclesAndIsStored() {
        openSettings();
        // Both arrays follow the cycle from the default en, so the third tap returns to en.
        String[] languages = {"ca", "es", "en"};
        String[] sound = {"So", "Sonido", "Sound"};
        for (int n = 0; n < 3; n++) {
            run.tap(menu.languageButton);
            assertEquals(languages[n], LanguageManager.getLanguage());
            assertEquals(languages[n], PreferencesManager.getLanguage());
            assertEquals(sound[n], menu.sfxLabel.text.toString());
        }
        // After the full cycle the button again names English.
        assertEquals("English", menu.languageButton.label.text.toString());
    }

    private void openSettings() {
        run.tap(menu.settingsButton);
        // Sixty frames let the settings finish opening before their controls are used.
        run.app.step(60);
    }
}
