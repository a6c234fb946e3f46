package com.valvinix.battle3;

import com.valvinix.battle2.MainMenuScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.engine.core.actors.effects.ActorEffects;

/**
 * Click handler for the campaign button. It pulses the button and opens the campaign selection
 * menu.
 */
public final class MenuAnimations$1 extends ActorGestureListener {
    final MenuAnimations animations;
    final MainMenuScreen screen;

    public MenuAnimations$1(MenuAnimations animations, MainMenuScreen screen) {
        super();
        this.animations = animations;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        // The superclass handler runs first. Then c() is called on the button, and only after that
        // does the pulse start.
        super.tap(event, x, y, pointer, button);
        this.screen.campaignButton.clearActions();
        ActorEffects.pulse(this.screen.campaignButton, 1.3f, 1.3f, 5.0f, 0.05f);
        ScreenLoader.showCampaignSelectionMenu(this.screen);
    }
}
