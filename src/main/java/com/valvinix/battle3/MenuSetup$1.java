package com.valvinix.battle3;

import com.valvinix.battle2.MainMenuScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.engine.core.actors.effects.ActorEffects;

/**
 * Back button handler. It mirrors the settings handler: it prepares the main screen, sets started,
 * hides the settings controls, then leaves settings mode.
 */
public final class MenuSetup$1 extends ActorGestureListener {
    final MenuSetup setup;
    final MainMenuScreen screen;

    public MenuSetup$1(MenuSetup setup, MainMenuScreen screen) {
        super();
        this.setup = setup;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        super.tap(event, x, y, pointer, button);
        ActorEffects.pulse(this.screen.backButton, 1.3f, 1.3f, 5.0f, 0.05f);
        this.screen.resetMenu();
        this.screen.started = true;
        MenuSetup.hideSettings(this.screen);
        this.screen.setCatchBackKey(false);
    }
}
