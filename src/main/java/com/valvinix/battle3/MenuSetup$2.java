package com.valvinix.battle3;

import com.valvinix.battle2.MainMenuScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.display.DisplayMetrics;

/**
 * Language button handler. It moves to the next language and re-lays out every translated label.
 */
public final class MenuSetup$2 extends ActorGestureListener {
    final MenuSetup setup;
    final MainMenuScreen screen;

    public MenuSetup$2(MenuSetup setup, MainMenuScreen screen) {
        super();
        this.setup = setup;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        super.tap(event, x, y, pointer, button);
        this.screen.languageButton.clearActions();
        // Everything below runs after nextLanguage(), so each text uses the new language.
        LanguageManager.nextLanguage();
        this.screen.languageButton.setText(LanguageManager.getLanguage());
        this.screen.campaignButton.refresh();
        this.screen.multiplayerButton.refresh();
        this.screen.settingsButton.refresh();
        Label musicTitle = this.screen.musicLabel;
        LanguageManager.getInstance();
        musicTitle.setText(LanguageManager.translate("Music"));
        // The size comes from n() and o() before positioning, because the vertical centring uses
        // j_2.
        this.screen.musicLabel.setWidth(this.screen.musicLabel.getPrefWidth());
        this.screen.musicLabel.setHeight(this.screen.musicLabel.getPrefHeight());
        // Titles sit at 20% width. Their vertical centres are at 66%, 48% and about 30% of height
        // for music, sound and vibration.
        this.screen.musicLabel.setPosition(DisplayMetrics.width * 0.2f, (DisplayMetrics.height * 0.66f) - (this.screen.musicLabel.height / 2.0f));
        Label soundTitle = this.screen.sfxLabel;
        LanguageManager.getInstance();
        soundTitle.setText(LanguageManager.translate("Sound"));
        this.screen.sfxLabel.setWidth(this.screen.sfxLabel.getPrefWidth());
        this.screen.sfxLabel.setHeight(this.screen.sfxLabel.getPrefHeight());
        this.screen.sfxLabel.setPosition(DisplayMetrics.width * 0.2f, (DisplayMetrics.height * 0.48f) - (this.screen.sfxLabel.height / 2.0f));
        Label vibrationTitle = this.screen.vibrationLabel;
        LanguageManager.getInstance();
        vibrationTitle.setText(LanguageManager.translate("vibration"));
        this.screen.vibrationLabel.setWidth(this.screen.vibrationLabel.getPrefWidth());
        this.screen.vibrationLabel.setHeight(this.screen.vibrationLabel.getPrefHeight());
        this.screen.vibrationLabel.setPosition(DisplayMetrics.width * 0.2f, (DisplayMetrics.height * 0.29999998f) - (this.screen.vibrationLabel.height / 2.0f));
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
        Label levelLabel = this.screen.vibrationLevelLabel;
        LanguageManager.getInstance();
        levelLabel.setText(LanguageManager.translate(key));
        this.screen.vibrationLevelLabel.pack();
        // The level label is centred at 60% width, on the vibration row.
        this.screen.vibrationLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.vibrationLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.29999998f) - (this.screen.vibrationLevelLabel.height / 2.0f));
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
