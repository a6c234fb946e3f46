package com.valvinix.battle3;

import com.valvinix.battle2.MainMenuScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.engine.core.actors.effects.ActorEffects;

/**
 * Click handler for the multiplayer button. It follows the same c()-then-pulse order as the other
 * buttons but opens no screen.
 */
public final class MenuAnimations$2 extends ActorGestureListener {
    final MenuAnimations animations;
    final MainMenuScreen screen;

    public MenuAnimations$2(MenuAnimations animations, MainMenuScreen screen) {
        super();
        this.animations = animations;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        super.tap(event, x, y, pointer, button);
        this.screen.multiplayerButton.clearActions();
        ActorEffects.pulse(this.screen.multiplayerButton, 1.3f, 1.3f, 5.0f, 0.05f);
    }
}
