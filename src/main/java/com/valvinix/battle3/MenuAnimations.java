package com.valvinix.battle3;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.battle2.MainMenuScreen;
import com.engine.core.actors.effects.ActorEffects;

public final class MenuAnimations {
    int frame = 0;

    /**
     * The last value rises 0.4, 0.6, 0.8, so the three main buttons appear one after another. Only
     * campaign and settings get d_3 set here.
     */
    public static void showMainButtons(MainMenuScreen screen) {
        ActorEffects.scaleIn(screen.campaignButton, 1.3f, 1.3f, 0.4f);
        ActorEffects.scaleIn(screen.multiplayerButton, 1.3f, 1.3f, 0.6f);
        ActorEffects.scaleIn(screen.settingsButton, 1.3f, 1.3f, 0.8f);
        screen.campaignButton.touchable = Touchable.enabled;
        screen.settingsButton.touchable = Touchable.enabled;
    }

    /**
     * Both side toggles use the same timing, so they appear together.
     */
    public static void showSideButtons(MainMenuScreen screen) {
        ActorEffects.scaleIn(screen.musicToggle, 1.2f, 1.2f, 0.4f);
        ActorEffects.scaleIn(screen.mailButton, 1.2f, 1.2f, 0.4f);
        screen.musicToggle.touchable = Touchable.enabled;
        screen.mailButton.touchable = Touchable.enabled;
    }

    public ActorGestureListener campaignTapped(MainMenuScreen screen) {
        return new MenuAnimations$1(this, screen);
    }

    public ActorGestureListener multiplayerTapped(MainMenuScreen screen) {
        return new MenuAnimations$2(this, screen);
    }

    public ActorGestureListener settingsTapped(MainMenuScreen screen) {
        return new MenuAnimations$3(this, screen);
    }

    public ActorGestureListener musicToggle(MainMenuScreen screen) {
        return new MenuAnimations$4(this, screen);
    }

    public ActorGestureListener mailTapped(MainMenuScreen screen) {
        return new MenuAnimations$5(this, screen);
    }
}
