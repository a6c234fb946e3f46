package com.valvinix.battle3;

import com.valvinix.battle2.MainMenuScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.game.PreferencesManager;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.display.DisplayMetrics;

/**
 * Sound volume down by 10 per click.
 */
public final class MenuSetup$5 extends ActorGestureListener {
    final MenuSetup setup;
    final MainMenuScreen screen;

    public MenuSetup$5(MenuSetup setup, MainMenuScreen screen) {
        super();
        this.setup = setup;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        super.tap(event, x, y, pointer, button);
        this.screen.sfxDecreaseButton.clearActions();
        ActorEffects.pulse(this.screen.sfxDecreaseButton, 1.3f, 1.3f, 5.0f, 0.05f);
        // The check runs before the step, so with steps of 10 the volume stops at 0.
        if (PreferencesManager.getSoundVolume() > 0) {
            PreferencesManager.setSoundVolume(PreferencesManager.getSoundVolume() - 10);
            this.screen.sfxLevelLabel.setText("" + PreferencesManager.getSoundVolume());
            this.screen.sfxLevelLabel.pack();
            // The level label is re-centred at 60% width, 48% height, because the new text may
            // change its width.
            this.screen.sfxLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.sfxLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.48f) - (this.screen.sfxLevelLabel.height / 2.0f));
            // This runs after the new value is stored, so it uses the lowered volume.
            PreferencesManager.applySoundVolume();
        }
    }
}
