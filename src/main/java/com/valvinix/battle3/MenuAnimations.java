/*
 * Drives the main menu's animated entrances and how its buttons respond to taps. The static
 * methods scale buttons in with staggered last values and make them touchable. Each instance
 * method returns a new listener that holds this object and the given screen. Every listener calls
 * the superclass tap first and pulses its button. It then opens campaign selection, flips sound
 * and music, passes the mail tap to the platform, or swaps the main menu for the settings
 * controls. Beyond those two references, the listeners keep no state; they read and change actor
 * fields and flags on the MainMenuScreen.
 */
package com.valvinix.battle3;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.battle2.MainMenuScreen;
import com.engine.core.actors.effects.ActorEffects;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valvinix.game.AnalyticsLogger;
import com.engine.core.display.DisplayMetrics;
import com.valvinix.assets.Assets;
import com.gamekit.core.prefs.Settings;
import com.valvinix.PlatformHelper;

public final class MenuAnimations {
    int frame = 0;

    /**
     * The last value rises 0.4, 0.6, 0.8, so the three main buttons appear one after another. Only
     * campaign and settings are made touchable here.
     */
    public static void showMainButtons(MainMenuScreen screen) {
        ActorEffects.scaleIn(screen.campaignButton, 1.3f, 1.3f, 0.4f);
        ActorEffects.scaleIn(screen.multiplayerButton, 1.3f, 1.3f, 0.6f);
        ActorEffects.scaleIn(screen.settingsButton, 1.3f, 1.3f, 0.8f);
        screen.campaignButton.touchable = Touchable.enabled;
        screen.settingsButton.touchable = Touchable.enabled;
    }

    /**
     * Both side buttons get the same last value, 0.4, so they appear together. They grow to 1.2,
     * not the 1.3 used for the main buttons. Without the touchable lines they would be visible but
     * would not receive taps.
     */
    public static void showSideButtons(MainMenuScreen screen) {
        ActorEffects.scaleIn(screen.musicToggle, 1.2f, 1.2f, 0.4f);
        ActorEffects.scaleIn(screen.mailButton, 1.2f, 1.2f, 0.4f);
        screen.musicToggle.touchable = Touchable.enabled;
        screen.mailButton.touchable = Touchable.enabled;
    }

    /**
     * Each factory builds a new listener on every call, bound to this instance and the passed
     * screen. The caller attaches it to the matching button. The listener reads the screen's
     * fields when it is tapped, not when it is made.
     */
    public ActorGestureListener campaignTapped(MainMenuScreen screen) {
        return new CampaignListener(this, screen);
    }

    public ActorGestureListener multiplayerTapped(MainMenuScreen screen) {
        return new MultiplayerListener(this, screen);
    }

    public ActorGestureListener settingsTapped(MainMenuScreen screen) {
        return new SettingsListener(this, screen);
    }

    public ActorGestureListener musicToggle(MainMenuScreen screen) {
        return new SoundToggleListener(this, screen);
    }

    public ActorGestureListener mailTapped(MainMenuScreen screen) {
        return new MailListener(this, screen);
    }

    /**
     * Tap handler for the campaign button: it gives pulse feedback, then ScreenLoader switches to
     * campaign selection for the same screen.
     */
    static final class CampaignListener extends ActorGestureListener {
        final MenuAnimations animations;
        final MainMenuScreen screen;

        public CampaignListener(MenuAnimations animations, MainMenuScreen screen) {
            super();
            this.animations = animations;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            // The superclass handler runs first. Then clearActions() is called on the button, and only
            // after that does the pulse start.
            super.tap(event, x, y, count, button);
            // Dropping actions still on the button, such as an unfinished scale-in or an earlier
            // pulse, keeps them from changing its scale at the same time as the new pulse.
            this.screen.campaignButton.clearActions();
            ActorEffects.pulse(this.screen.campaignButton, 1.3f, 1.3f, 5.0f, 0.05f);
            // At this point the pulse is only queued as an action, so the menu change starts in
            // the same tap, before the pulse has played.
            ScreenLoader.showCampaignSelectionMenu(this.screen);
        }
    }

    /**
     * Click handler for the multiplayer button. It follows the same clearActions()-then-pulse order
     * as the other buttons but opens no screen.
     */
    static final class MultiplayerListener extends ActorGestureListener {
        final MenuAnimations animations;
        final MainMenuScreen screen;

        public MultiplayerListener(MenuAnimations animations, MainMenuScreen screen) {
            super();
            this.animations = animations;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            this.screen.multiplayerButton.clearActions();
            ActorEffects.pulse(this.screen.multiplayerButton, 1.3f, 1.3f, 5.0f, 0.05f);
        }
    }

    /**
     * Tap handler for the settings button. In one tap it does two jobs on the same screen object:
     * the first half sends the main menu away, and the second brings in the settings controls.
     * MenuSetup.hideSettings later sends those controls back out.
     */
    static final class SettingsListener extends ActorGestureListener {
        final MenuAnimations animations;
        final MainMenuScreen screen;

        public SettingsListener(MenuAnimations animations, MainMenuScreen screen) {
            super();
            this.animations = animations;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            this.screen.settingsButton.clearActions();
            ActorEffects.pulse(this.screen.settingsButton, 1.3f, 1.3f, 5.0f, 0.05f);

            // Move the main menu out of view
            MainMenuScreen menu = this.screen;
            // This runs before any exit action below is added, so whatever it clears cannot
            // include them.
            menu.clearMenuActions();
            // The logo keeps the centred x that showLogo gives it and moves to one logo height
            // above the top edge. Example: on an 800 by 480 screen with a 200 by 100 logo, the
            // target is (300, 580), over 0.5.
            menu.logo.addAction(Actions.moveTo((DisplayMetrics.width * 0.5f) - (menu.logo.width / 2.0f), DisplayMetrics.height + menu.logo.height, 0.5f));
            // The left decor goes to x = -its width, just past the left edge. The right decor goes to
            // x = DisplayMetrics.width, just past the right edge.
            menu.leftDecor.addAction(Actions.moveTo(-menu.leftDecor.width, menu.leftDecor.height / 2.5f, 0.5f));
            menu.rightDecor.addAction(Actions.moveTo(DisplayMetrics.width, menu.rightDecor.height / 1.6f, 0.5f));
            // The main buttons shrink to zero in the order they came in. Their last values are
            // 0.4, 0.55 and 0.7, against 0.4, 0.6 and 0.8 on entry.
            ActorEffects.scaleOut(menu.campaignButton, 0.0f, 0.0f, 0.4f);
            ActorEffects.scaleOut(menu.multiplayerButton, 0.0f, 0.0f, 0.55f);
            ActorEffects.scaleOut(menu.settingsButton, 0.0f, 0.0f, 0.7f);
            // Touch is switched off at once, not when the shrink ends, so the buttons ignore taps
            // while they are still visible.
            menu.campaignButton.touchable = Touchable.disabled;
            menu.multiplayerButton.touchable = Touchable.disabled;
            menu.settingsButton.touchable = Touchable.disabled;
            // The side buttons leave together with one value, 0.4, just as showSideButtons brought
            // them in.
            ActorEffects.scaleOut(menu.musicToggle, 0.0f, 0.0f, 0.4f);
            ActorEffects.scaleOut(menu.mailButton, 0.0f, 0.0f, 0.4f);
            menu.musicToggle.touchable = Touchable.disabled;
            menu.mailButton.touchable = Touchable.disabled;

            // setCatchBackKey(true) here pairs with setCatchBackKey(false) in MenuSetup's back
            // handler. That handler also sets started to true.
            this.screen.started = true;
            this.screen.setCatchBackKey(true);

            // Reveal the settings controls
            MainMenuScreen settings = this.screen;
            // This is logged once for each tap on the settings button.
            AnalyticsLogger.logSettingsScreen();
            // Controls appear top-down: back at 0.33, the language button at 0.4, then music, sound and
            // vibration at 0.5, 0.6 and 0.7. Rows scale to 1.0 and buttons to 1.3.
            ActorEffects.scaleIn(settings.backButton, 1.3f, 1.3f, 0.33f);
            ActorEffects.scaleIn(settings.languageButton, 1.3f, 1.3f, 0.4f);
            ActorEffects.scaleIn(settings.musicDecreaseButton, 1.3f, 1.3f, 0.5f);
            ActorEffects.scaleIn(settings.musicIncreaseButton, 1.3f, 1.3f, 0.5f);
            ActorEffects.scaleIn(settings.musicRow, 1.0f, 1.0f, 0.5f);
            ActorEffects.scaleIn(settings.musicValueRow, 1.0f, 1.0f, 0.5f);
            ActorEffects.scaleIn(settings.sfxDecreaseButton, 1.3f, 1.3f, 0.6f);
            ActorEffects.scaleIn(settings.sfxIncreaseButton, 1.3f, 1.3f, 0.6f);
            ActorEffects.scaleIn(settings.sfxRow, 1.0f, 1.0f, 0.6f);
            ActorEffects.scaleIn(settings.sfxValueRow, 1.0f, 1.0f, 0.6f);
            ActorEffects.scaleIn(settings.vibrationDecreaseButton, 1.3f, 1.3f, 0.7f);
            ActorEffects.scaleIn(settings.vibrationIncreaseButton, 1.3f, 1.3f, 0.7f);
            ActorEffects.scaleIn(settings.vibrationRow, 1.0f, 1.0f, 0.7f);
            ActorEffects.scaleIn(settings.vibrationValueRow, 1.0f, 1.0f, 0.7f);
            // Only the buttons are made touchable here. The row actors keep their touchable.
            settings.backButton.touchable = Touchable.enabled;
            settings.languageButton.touchable = Touchable.enabled;
            settings.musicDecreaseButton.touchable = Touchable.enabled;
            settings.musicIncreaseButton.touchable = Touchable.enabled;
            settings.sfxDecreaseButton.touchable = Touchable.enabled;
            settings.sfxIncreaseButton.touchable = Touchable.enabled;
            settings.vibrationDecreaseButton.touchable = Touchable.enabled;
            settings.vibrationIncreaseButton.touchable = Touchable.enabled;
        }
    }

    /**
     * Flips sound and music as one switch, deciding by isSoundEnabled alone. If sound is on, both
     * flags go off and the toggle shows the soundOff region; otherwise both go on and it shows
     * soundOn. If the two flags ever differ, the sound flag decides the outcome and the music flag
     * is overwritten to match.
     */
    static final class SoundToggleListener extends ActorGestureListener {
        final MenuAnimations animations;
        final MainMenuScreen screen;

        public SoundToggleListener(MenuAnimations animations, MainMenuScreen screen) {
            super();
            this.animations = animations;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            if (Settings.isSoundEnabled()) {
                // The icon is swapped in the same branch that stores the new flags, so the picture
                // and the saved setting change together.
                this.screen.musicToggle.setRegion(this.screen.getAtlas().findRegion(Assets.soundOff), true);
                Settings.setSoundEnabled(false);
                Settings.setMusicEnabled(false);
            } else {
                this.screen.musicToggle.setRegion(this.screen.getAtlas().findRegion(Assets.soundOn), true);
                Settings.setSoundEnabled(true);
                Settings.setMusicEnabled(true);
            }
            ActorEffects.pulse(this.screen.musicToggle, 1.3f, 1.3f, 5.0f, 0.05f);
        }
    }

    /**
     * Click handler for the mail button. It pulses the button, then hands over to the game's
     * menu-button handling.
     */
    static final class MailListener extends ActorGestureListener {
        final MenuAnimations animations;
        final MainMenuScreen screen;

        public MailListener(MenuAnimations animations, MainMenuScreen screen) {
            super();
            this.animations = animations;
            this.screen = screen;
        }

        @Override // com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
        public final void tap(InputEvent event, float x, float y, int count, int button) {
            super.tap(event, x, y, count, button);
            ActorEffects.pulse(this.screen.mailButton, 1.3f, 1.3f, 5.0f, 0.05f);
            PlatformHelper.platform.handleMenuButton();
        }
    }
}
