package com.valvinix.battle3;

import com.valvinix.battle2.MainMenuScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.game.PreferencesManager;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.display.DisplayMetrics;

/**
 * Music volume down by 10 per click. The level label shows the stored number as text, for example
 * "70".
 */
public final class MenuSetup$3 extends ActorGestureListener {
    final MenuSetup setup;
    final MainMenuScreen screen;

    public MenuSetup$3(MenuSetup setup, MainMenuScreen screen) {
        super();
        this.setup = setup;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        super.tap(event, x, y, pointer, button);
        this.screen.musicDecreaseButton.clearActions();
        ActorEffects.pulse(this.screen.musicDecreaseButton, 1.3f, 1.3f, 5.0f, 0.05f);
        // The check runs before the step, so with steps of 10 the volume stops at 0.
        if (PreferencesManager.getMusicVolume() > 0) {
            PreferencesManager.setMusicVolume(PreferencesManager.getMusicVolume() - 10);
            this.screen.musicLevelLabel.setText("" + PreferencesManager.getMusicVolume());
            // The level label is re-centred at 60% width, 66% height, as its width may change.
            this.screen.musicLevelLabel.pack();
            this.screen.musicLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.musicLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.66f) - (this.screen.musicLevelLabel.height / 2.0f));
        }
    }
}
