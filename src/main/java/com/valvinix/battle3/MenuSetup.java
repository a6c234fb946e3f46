package com.valvinix.battle3;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.battle2.MainMenuScreen;
import com.engine.core.actors.effects.ActorEffects;

public final class MenuSetup {
    /**
     * This reverses the settings reveal. c() runs on every control before any scale-out is queued.
     */
    public static void hideSettings(MainMenuScreen screen) {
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
        // The values step by 0.08 from 0.2 to 0.44, row by row from the top. Controls in the same
        // row share a value.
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
        // As on entry, only buttons and the name label get d_3. The row actors are left as they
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

    public ActorGestureListener backTapped(MainMenuScreen screen) {
        return new MenuSetup$1(this, screen);
    }

    public ActorGestureListener languageTapped(MainMenuScreen screen) {
        return new MenuSetup$2(this, screen);
    }

    public ActorGestureListener decreaseMusic(MainMenuScreen screen) {
        return new MenuSetup$3(this, screen);
    }

    public ActorGestureListener increaseMusic(MainMenuScreen screen) {
        return new MenuSetup$4(this, screen);
    }

    public ActorGestureListener decreaseSound(MainMenuScreen screen) {
        return new MenuSetup$5(this, screen);
    }

    public ActorGestureListener increaseSound(MainMenuScreen screen) {
        return new MenuSetup$6(this, screen);
    }

    public ActorGestureListener decreaseVibration(MainMenuScreen screen) {
        return new MenuSetup$7(this, screen);
    }

    public ActorGestureListener increaseVibration(MainMenuScreen screen) {
        return new MenuSetup$8(this, screen);
    }
}
