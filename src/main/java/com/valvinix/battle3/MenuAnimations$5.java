package com.valvinix.battle3;

import com.valvinix.PlatformHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.battle2.MainMenuScreen;
import com.engine.core.actors.effects.ActorEffects;

/**
 * Click handler for the vibration toggle. It pulses the toggle, then hands over to the game's
 * menu-button handling.
 */
public final class MenuAnimations$5 extends ActorGestureListener {
    final MenuAnimations animations;
    final MainMenuScreen screen;

    public MenuAnimations$5(MenuAnimations animations, MainMenuScreen screen) {
        super();
        this.animations = animations;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        super.tap(event, x, y, pointer, button);
        ActorEffects.pulse(this.screen.mailButton, 1.3f, 1.3f, 5.0f, 0.05f);
        PlatformHelper.platform.handleMenuButton();
    }
}
