package com.valvinix.battle3;

import com.badlogic.gdx.f.a.i;
import com.valvinix.battle2.MainMenuScreen;
import com.engine.core.actors.effects.ActorEffects;

public final class MenuSetup {
    /**
     * This reverses the settings reveal. c() runs on every control before any scale-out is queued.
     */
    public static void hideSettings(MainMenuScreen screen) {
        screen.backButton.c();
        screen.languageButton.c();
        screen.musicDecreaseButton.c();
        screen.musicIncreaseButton.c();
        screen.musicRow.c();
        screen.musicValueRow.c();
        screen.sfxDecreaseButton.c();
        screen.sfxIncreaseButton.c();
        screen.sfxRow.c();
        screen.sfxValueRow.c();
        screen.vibrationDecreaseButton.c();
        screen.vibrationIncreaseButton.c();
        screen.vibrationRow.c();
        screen.vibrationValueRow.c();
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
        screen.backButton.d_3 = i.b;
        screen.languageButton.d_3 = i.b;
        screen.musicDecreaseButton.d_3 = i.b;
        screen.musicIncreaseButton.d_3 = i.b;
        screen.sfxDecreaseButton.d_3 = i.b;
        screen.sfxIncreaseButton.d_3 = i.b;
        screen.vibrationDecreaseButton.d_3 = i.b;
        screen.vibrationIncreaseButton.d_3 = i.b;
    }

    public com.badlogic.gdx.f.a.c.a backTapped(MainMenuScreen screen) {
        return new MenuSetup$1(this, screen);
    }

    public com.badlogic.gdx.f.a.c.a languageTapped(MainMenuScreen screen) {
        return new MenuSetup$2(this, screen);
    }

    public com.badlogic.gdx.f.a.c.a decreaseMusic(MainMenuScreen screen) {
        return new MenuSetup$3(this, screen);
    }

    public com.badlogic.gdx.f.a.c.a increaseMusic(MainMenuScreen screen) {
        return new MenuSetup$4(this, screen);
    }

    public com.badlogic.gdx.f.a.c.a decreaseSound(MainMenuScreen screen) {
        return new MenuSetup$5(this, screen);
    }

    public com.badlogic.gdx.f.a.c.a increaseSound(MainMenuScreen screen) {
        return new MenuSetup$6(this, screen);
    }

    public com.badlogic.gdx.f.a.c.a decreaseVibration(MainMenuScreen screen) {
        return new MenuSetup$7(this, screen);
    }

    public com.badlogic.gdx.f.a.c.a increaseVibration(MainMenuScreen screen) {
        return new MenuSetup$8(this, screen);
    }
}
