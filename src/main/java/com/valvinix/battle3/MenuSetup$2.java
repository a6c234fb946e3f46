package com.valvinix.battle3;

import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.util.Display;

/**
 * Language button handler. It moves to the next language and re-lays out every translated label.
 */
public final class MenuSetup$2 extends com.badlogic.gdx.f.a.c.a {
    final MenuSetup setup;
    final MainMenuScreen screen;

    public MenuSetup$2(MenuSetup setup, MainMenuScreen screen) {
        super();
        this.setup = setup;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void c(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
        super.c(event, x, y, pointer, button);
        this.screen.languageButton.c();
        // Everything below runs after nextLanguage(), so each text uses the new language.
        LanguageManager.nextLanguage();
        this.screen.languageButton.setText(LanguageManager.getLanguage());
        this.screen.campaignButton.refresh();
        this.screen.multiplayerButton.refresh();
        this.screen.settingsButton.refresh();
        com.badlogic.gdx.f.a.b.g musicTitle = this.screen.musicLabel;
        LanguageManager.getInstance();
        musicTitle.a(LanguageManager.translate("Music"));
        // The size comes from n() and o() before positioning, because the vertical centring uses
        // j_2.
        this.screen.musicLabel.d(this.screen.musicLabel.n());
        this.screen.musicLabel.e(this.screen.musicLabel.o());
        // Titles sit at 20% width. Their vertical centres are at 66%, 48% and about 30% of height
        // for music, sound and vibration.
        this.screen.musicLabel.a(Display.width * 0.2f, (Display.height * 0.66f) - (this.screen.musicLabel.j_2 / 2.0f));
        com.badlogic.gdx.f.a.b.g soundTitle = this.screen.sfxLabel;
        LanguageManager.getInstance();
        soundTitle.a(LanguageManager.translate("Sound"));
        this.screen.sfxLabel.d(this.screen.sfxLabel.n());
        this.screen.sfxLabel.e(this.screen.sfxLabel.o());
        this.screen.sfxLabel.a(Display.width * 0.2f, (Display.height * 0.48f) - (this.screen.sfxLabel.j_2 / 2.0f));
        com.badlogic.gdx.f.a.b.g vibrationTitle = this.screen.vibrationLabel;
        LanguageManager.getInstance();
        vibrationTitle.a(LanguageManager.translate("vibration"));
        this.screen.vibrationLabel.d(this.screen.vibrationLabel.n());
        this.screen.vibrationLabel.e(this.screen.vibrationLabel.o());
        this.screen.vibrationLabel.a(Display.width * 0.2f, (Display.height * 0.29999998f) - (this.screen.vibrationLabel.j_2 / 2.0f));
        String key = "";
        // Levels 0 to 3 map to off, low, medium and high. Any other level keeps the initial key.
        switch (PreferencesManager.getVibrationLevel()) {
            case 0:
                key = "vibration_off";
                break;
            case 1:
                key = "vibration_low";
                break;
            case 2:
                key = "vibration_medium";
                break;
            case 3:
                key = "vibration_high";
                break;
            default:
                break;
        }
        com.badlogic.gdx.f.a.b.g levelLabel = this.screen.vibrationLevelLabel;
        LanguageManager.getInstance();
        levelLabel.a(LanguageManager.translate(key));
        this.screen.vibrationLevelLabel.k();
        // The level label is centred at 60% width, on the vibration row.
        this.screen.vibrationLevelLabel.a((Display.width * 0.6f) - (this.screen.vibrationLevelLabel.i_2 / 2.0f), (Display.height * 0.29999998f) - (this.screen.vibrationLevelLabel.j_2 / 2.0f));
        ActorEffects.pulse(this.screen.languageButton, 1.3f, 1.3f, 5.0f, 0.05f);
        // Only "en" and "ca" update the stored flag. Any other language leaves it as it was.
        if (LanguageManager.getLanguage() == "en") {
            PreferencesManager.setEnglishSelected(true);
        } else if (LanguageManager.getLanguage() == "ca") {
            PreferencesManager.setEnglishSelected(false);
        }
        AnalyticsLogger.logLanguageChanged(LanguageManager.getLanguage());
    }
}
