package com.valvinix.battle3;

import com.valvinix.battle2.MainMenuScreen;
import com.engine.core.actors.effects.ActorEffects;

/**
 * Click handler for the multiplayer button. It follows the same c()-then-pulse order as the other
 * buttons but opens no screen.
 */
public final class MenuAnimations$2 extends com.badlogic.gdx.f.a.c.a {
    final MenuAnimations animations;
    final MainMenuScreen screen;

    public MenuAnimations$2(MenuAnimations animations, MainMenuScreen screen) {
        super();
        this.animations = animations;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void c(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
        super.c(event, x, y, pointer, button);
        this.screen.multiplayerButton.c();
        ActorEffects.pulse(this.screen.multiplayerButton, 1.3f, 1.3f, 5.0f, 0.05f);
    }
}
