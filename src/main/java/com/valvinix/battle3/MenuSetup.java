/*
 * Runs the settings controls of the main menu screen. hideSettings reverses the reveal done by the
 * settings listener in MenuAnimations. Each instance method returns a new tap listener for back,
 * language, or one of the three decrease/increase pairs. Each pair checks its bound before
 * changing a stored value: music and sound step by 10, lowering only while above 0 and raising
 * only while below 100; vibration steps by 1 between 0 and 3. After a change, the new value is
 * read back from PreferencesManager into its label, which is then packed and re-centred. The
 * language listener cycles the language and lays out the translated labels again.
 */
package com.valvinix.battle3;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.battle2.MainMenuScreen;
import com.engine.core.actors.effects.ActorEffects;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.engine.core.display.DisplayMetrics;

public final class MenuSetup {
    /**
     * This reverses the settings reveal. clearActions() runs on every control before any scale-out
     * is queued.
     */
    public static void hideSettings(MainMenuScreen screen) {
        // Clearing every control first stops scale-ins still running from the reveal, which were
        // queued with values up to 0.7, from working against the shrink below.
        screen.backButton.clearActions();
        screen.languageButton.clearActions();
        screen.musicDecreaseButton.clearActions();
        screen.musicIncreaseButton.clearActions();
        screen.musicRow.clearActions();
        screen.musicValueRow.clearActions();
        screen.sfxDecreaseButton.clearActions();
        screen.sfxIncreaseButton.clearActions();
        screen.sfxRow.clearActions();
        screen.sfxValueRow.clearActions();
        screen.vibrationDecreaseButton.clearActions();
        screen.vibrationIncreaseButton.clearActions();
        screen.vibrationRow.clearActions();
        screen.vibrationValueRow.clearActions();
        // The shrink runs top-down like the reveal. Its values step by 0.08 from 0.2 to 0.44, all
        // smaller than the reveal's 0.33 to 0.7.
        ActorEffects.scaleOut(screen.backButton, 0.0f, 0.0f, 0.2f);
        ActorEffects.scaleOut(screen.languageButton, 0.0f, 0.0f, 0.2f);
        ActorEffects.scaleOut(screen.musicDecreaseButton, 0.0f, 0.0f, 0.28f);
        ActorEffects.scaleOut(screen.musicIncreaseButton, 0.0f, 0.0f, 0.28f);
        ActorEffects.scaleOut(screen.musicRow, 0.0f, 0.0f, 0.28f);
        ActorEffects.scaleOut(screen.musicValueRow, 0.0f, 0.0f, 0.28f);
        ActorEffects.scaleOut(screen.sfxDecreaseButton, 0.0f, 0.0f, 0.36f);
        ActorEffects.scaleOut(screen.sfxIncreaseButton, 0.0f, 0.0f, 0.36f);
        ActorEffects.scaleOut(screen.sfxRow, 0.0f, 0.0f, 0.36f);
        ActorEffects.scaleOut(screen.sfxValueRow, 0.0f, 0.0f, 0.36f);
        ActorEffects.scaleOut(screen.vibrationDecreaseButton, 0.0f, 0.0f, 0.44f);
        ActorEffects.scaleOut(screen.vibrationIncreaseButton, 0.0f, 0.0f, 0.44f);
        ActorEffects.scaleOut(screen.vibrationRow, 0.0f, 0.0f, 0.44f);
        ActorEffects.scaleOut(screen.vibrationValueRow, 0.0f, 0.0f, 0.44f);
        // As on entry, only the buttons are made untouchable. The row actors are left as they
        // are.
        screen.backButton.touchable = Touchable.disabled;
        screen.languageButton.touchable = Touchable.disabled;
        screen.musicDecreaseButton.touchable = Touchable.disabled;
        screen.musicIncreaseButton.touchable = Touchable.disabled;
        screen.sfxDecreaseButton.touchable = Touchable.disabled;
        screen.sfxIncreaseButton.touchable = Touchable.disabled;
        screen.vibrationDecreaseButton.touchable = Touchable.disabled;
        screen.vibrationIncreaseButton.touchable = Touchable.disabled;
    }

    /**
     * Each factory returns a new listener per call, bound to this instance and the given screen.
     * The listener reads the screen's fields when it is tapped.
     */
    public ActorGestureListener backTapped(MainMenuScreen screen) {
        return new BackListener(this, screen);
    }

    public ActorGestureListener languageTapped(MainMenuScreen screen) {
        return new LanguageListener(this, screen);
    }

    public ActorGestureListener decreaseMusic(MainMenuScreen screen) {
        return new MusicDownListener(this, screen);
    }

    public ActorGestureListener increaseMusic(MainMenuScreen screen) {
        return new MusicUpListener(this, screen);
    }

    public ActorGestureListener decreaseSound(MainMenuScreen screen) {
        return new SoundDownListener(this, screen);
    }

    public ActorGestureListener increaseSound(MainMenuScreen screen) {
        return new SoundUpListener(this, screen);
    }

    public ActorGestureListener decreaseVibration(MainMenuScreen screen) {
        return new VibrationDownListener(this, screen);
    }

    public ActorGestureListener increaseVibration(MainMenuScreen screen) {
        return new VibrationUpListener(this, screen);
    }

    /**
     * Tap handler for the back button in the settings view. It restores the main menu through
     * resetMenu, then hides the settings controls.
     */
    static final class BackListener extends ActorGestureListener {
        final MenuSetup setup;
        final MainMenuScreen screen;

        public BackListener(MenuSetup setup, MainMenuScreen screen) {
            super();
            this.setup = setup;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            ActorEffects.pulse(this.screen.backButton, 1.3f, 1.3f, 5.0f, 0.05f);
            this.screen.resetMenu();
            // This is set after resetMenu, so started ends up true whatever resetMenu does to it.
            this.screen.started = true;
            MenuSetup.hideSettings(this.screen);
            // Releases the back key that the settings listener caught with setCatchBackKey(true)
            // when settings opened.
            this.screen.setCatchBackKey(false);
        }
    }

    /**
     * Tap handler for the language button. It moves to the next language, puts getLanguage() on
     * the button and refreshes the three main buttons. It then translates, sizes and positions
     * each settings label again, because new text can change a label's width and so its centred
     * position.
     */
    static final class LanguageListener extends ActorGestureListener {
        final MenuSetup setup;
        final MainMenuScreen screen;

        public LanguageListener(MenuSetup setup, MainMenuScreen screen) {
            super();
            this.setup = setup;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            // Clearing first keeps a running pulse or scale-in from working against the pulse
            // added at the end of this handler.
            this.screen.languageButton.clearActions();
            // Everything after this reads the new language, so nextLanguage must come before any
            // setText.
            LanguageManager.nextLanguage();
            this.screen.languageButton.setText(LanguageManager.getLanguage());
            // The main buttons are refreshed even though they are scaled out while settings are
            // open, so they show the new language when the menu comes back.
            this.screen.campaignButton.refresh();
            this.screen.multiplayerButton.refresh();
            this.screen.settingsButton.refresh();
            LanguageManager.getInstance();
            // Each label's text is replaced before it is resized, because getPrefWidth and
            // getPrefHeight follow the current text.
            this.screen.musicLabel.setText(LanguageManager.translate("Music"));
            // The size comes from getPrefWidth() and getPrefHeight() before positioning, because the
            // vertical centring uses height.
            this.screen.musicLabel.setWidth(this.screen.musicLabel.getPrefWidth());
            this.screen.musicLabel.setHeight(this.screen.musicLabel.getPrefHeight());
            // The three names sit at 20% width, centred on 66%, 48% and about 30% of the height.
            // These are the same heights the level labels use in the volume and vibration
            // handlers. Example: with height 480 and a label 40 high, y = 316.8 - 20 = 296.8.
            this.screen.musicLabel.setPosition(DisplayMetrics.width * 0.2f, (DisplayMetrics.height * 0.66f) - (this.screen.musicLabel.height / 2.0f));
            LanguageManager.getInstance();
            this.screen.sfxLabel.setText(LanguageManager.translate("Sound"));
            this.screen.sfxLabel.setWidth(this.screen.sfxLabel.getPrefWidth());
            this.screen.sfxLabel.setHeight(this.screen.sfxLabel.getPrefHeight());
            this.screen.sfxLabel.setPosition(DisplayMetrics.width * 0.2f, (DisplayMetrics.height * 0.48f) - (this.screen.sfxLabel.height / 2.0f));
            LanguageManager.getInstance();
            this.screen.vibrationLabel.setText(LanguageManager.translate("vibration"));
            this.screen.vibrationLabel.setWidth(this.screen.vibrationLabel.getPrefWidth());
            this.screen.vibrationLabel.setHeight(this.screen.vibrationLabel.getPrefHeight());
            this.screen.vibrationLabel.setPosition(DisplayMetrics.width * 0.2f, (DisplayMetrics.height * 0.29999998f) - (this.screen.vibrationLabel.height / 2.0f));
            // Maps the stored vibration level, 0 to 3, onto its translation key. The vibration
            // handlers below use the same mapping.
            String key = "";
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
            LanguageManager.getInstance();
            this.screen.vibrationLevelLabel.setText(LanguageManager.translate(key));
            // pack sets the label to its preferred size, which the centring needs. Example: with
            // width 800 and a label 120 wide, x = 480 - 60 = 420.
            this.screen.vibrationLevelLabel.pack();
            this.screen.vibrationLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.vibrationLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.29999998f) - (this.screen.vibrationLevelLabel.height / 2.0f));
            ActorEffects.pulse(this.screen.languageButton, 1.3f, 1.3f, 5.0f, 0.05f);
            if (LanguageManager.getLanguage() == "en") {
                PreferencesManager.setEnglishSelected(true);
            } else if (LanguageManager.getLanguage() == "ca") {
                PreferencesManager.setEnglishSelected(false);
            }
            // Logs the language now in effect, after the preference update above.
            AnalyticsLogger.logLanguageChanged(LanguageManager.getLanguage());
        }
    }

    /**
     * Lowers music volume by 10 per tap. The pulse plays on every tap, but the value and label
     * change only while the volume is above 0. From 30 a tap gives 20; at 0 nothing but the pulse
     * happens.
     */
    static final class MusicDownListener extends ActorGestureListener {
        final MenuSetup setup;
        final MainMenuScreen screen;

        public MusicDownListener(MenuSetup setup, MainMenuScreen screen) {
            super();
            this.setup = setup;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            this.screen.musicDecreaseButton.clearActions();
            ActorEffects.pulse(this.screen.musicDecreaseButton, 1.3f, 1.3f, 5.0f, 0.05f);
            if (PreferencesManager.getMusicVolume() > 0) {
                PreferencesManager.setMusicVolume(PreferencesManager.getMusicVolume() - 10);
                // The label shows the value read back from PreferencesManager, so it matches what
                // was stored.
                this.screen.musicLevelLabel.setText("" + PreferencesManager.getMusicVolume());
                // The level label is re-centred at 60% width, 66% height, as its width may change.
                this.screen.musicLevelLabel.pack();
                this.screen.musicLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.musicLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.66f) - (this.screen.musicLevelLabel.height / 2.0f));
            }
        }
    }

    /**
     * Raises music volume by 10 per tap while it is below 100. From 90 a tap gives 100, and any
     * further tap only pulses.
     */
    static final class MusicUpListener extends ActorGestureListener {
        final MenuSetup setup;
        final MainMenuScreen screen;

        public MusicUpListener(MenuSetup setup, MainMenuScreen screen) {
            super();
            this.setup = setup;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            this.screen.musicIncreaseButton.clearActions();
            ActorEffects.pulse(this.screen.musicIncreaseButton, 1.3f, 1.3f, 5.0f, 0.05f);
            if (PreferencesManager.getMusicVolume() < 100) {
                PreferencesManager.setMusicVolume(PreferencesManager.getMusicVolume() + 10);
                this.screen.musicLevelLabel.setText("" + PreferencesManager.getMusicVolume());
                // The level label is re-centred at 60% width, 66% height, as its width may change.
                this.screen.musicLevelLabel.pack();
                this.screen.musicLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.musicLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.66f) - (this.screen.musicLevelLabel.height / 2.0f));
            }
        }
    }

    /**
     * Lowers sound volume with the same stepping as the music handlers. The label is centred at
     * 48% height to line up with the Sound label, and applySoundVolume is called after
     * setSoundVolume.
     */
    static final class SoundDownListener extends ActorGestureListener {
        final MenuSetup setup;
        final MainMenuScreen screen;

        public SoundDownListener(MenuSetup setup, MainMenuScreen screen) {
            super();
            this.setup = setup;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            this.screen.sfxDecreaseButton.clearActions();
            ActorEffects.pulse(this.screen.sfxDecreaseButton, 1.3f, 1.3f, 5.0f, 0.05f);
            if (PreferencesManager.getSoundVolume() > 0) {
                PreferencesManager.setSoundVolume(PreferencesManager.getSoundVolume() - 10);
                this.screen.sfxLevelLabel.setText("" + PreferencesManager.getSoundVolume());
                this.screen.sfxLevelLabel.pack();
                this.screen.sfxLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.sfxLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.48f) - (this.screen.sfxLevelLabel.height / 2.0f));
                PreferencesManager.applySoundVolume();
            }
        }
    }

    /**
     * Raises sound volume by 10 while it is below 100, then re-centres its label and calls
     * applySoundVolume, as the decrease handler does.
     */
    static final class SoundUpListener extends ActorGestureListener {
        final MenuSetup setup;
        final MainMenuScreen screen;

        public SoundUpListener(MenuSetup setup, MainMenuScreen screen) {
            super();
            this.setup = setup;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            this.screen.sfxIncreaseButton.clearActions();
            ActorEffects.pulse(this.screen.sfxIncreaseButton, 1.3f, 1.3f, 5.0f, 0.05f);
            if (PreferencesManager.getSoundVolume() < 100) {
                PreferencesManager.setSoundVolume(PreferencesManager.getSoundVolume() + 10);
                this.screen.sfxLevelLabel.setText("" + PreferencesManager.getSoundVolume());
                this.screen.sfxLevelLabel.pack();
                this.screen.sfxLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.sfxLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.48f) - (this.screen.sfxLevelLabel.height / 2.0f));
                PreferencesManager.applySoundVolume();
            }
        }
    }

    /**
     * Steps the vibration level down by one while it is above 0, then shows the translated name of
     * the new level centred at 60% width and about 30% height. Example: from 2, a tap gives 1 and
     * the label shows the translation of vibration_low.
     */
    static final class VibrationDownListener extends ActorGestureListener {
        final MenuSetup setup;
        final MainMenuScreen screen;

        public VibrationDownListener(MenuSetup setup, MainMenuScreen screen) {
            super();
            this.setup = setup;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            this.screen.vibrationDecreaseButton.clearActions();
            ActorEffects.pulse(this.screen.vibrationDecreaseButton, 1.3f, 1.3f, 5.0f, 0.05f);
            if (PreferencesManager.getVibrationLevel() > 0) {
                PreferencesManager.setVibrationLevel(PreferencesManager.getVibrationLevel() - 1);
                String key = "";
                // The switch reads the level after the decrement, so the label names the new
                // level, not the old one.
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
                LanguageManager.getInstance();
                this.screen.vibrationLevelLabel.setText(LanguageManager.translate(key));
                // Packed before positioning, since the centring subtracts half of the new width
                // and height.
                this.screen.vibrationLevelLabel.pack();
                this.screen.vibrationLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.vibrationLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.29999998f) - (this.screen.vibrationLevelLabel.height / 2.0f));
            }
        }
    }

    /**
     * Steps vibration up by one while it is below 3; at 3, which is vibration_high, a tap only
     * pulses. Example: from 0, a tap gives 1, shown as vibration_low.
     */
    static final class VibrationUpListener extends ActorGestureListener {
        final MenuSetup setup;
        final MainMenuScreen screen;

        public VibrationUpListener(MenuSetup setup, MainMenuScreen screen) {
            super();
            this.setup = setup;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            this.screen.vibrationIncreaseButton.clearActions();
            ActorEffects.pulse(this.screen.vibrationIncreaseButton, 1.3f, 1.3f, 5.0f, 0.05f);
            if (PreferencesManager.getVibrationLevel() < 3) {
                PreferencesManager.setVibrationLevel(PreferencesManager.getVibrationLevel() + 1);
                String key = "";
                // The switch reads the level after the increment, so the label names the level
                // just stored.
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
                LanguageManager.getInstance();
                this.screen.vibrationLevelLabel.setText(LanguageManager.translate(key));
                this.screen.vibrationLevelLabel.pack();
                this.screen.vibrationLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.vibrationLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.29999998f) - (this.screen.vibrationLevelLabel.height / 2.0f));
            }
        }
    }
}
