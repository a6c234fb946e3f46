package com.valvinix.battle3;

import com.valvinix.assets.Assets;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.battle2.MainMenuScreen;
import com.engine.core.actors.effects.ActorEffects;
import com.gamekit.core.prefs.Settings;

/**
 * Click handler for the music toggle. It switches sound and music on or off together.
 */
public final class MenuAnimations$4 extends ActorGestureListener {
    final MenuAnimations animations;
    final MainMenuScreen screen;

    public MenuAnimations$4(MenuAnimations animations, MainMenuScreen screen) {
        super();
        this.animations = animations;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        super.tap(event, x, y, pointer, button);
        // Only the sound flag is checked, so if the two flags ever differ, both take the opposite
        // of sound.
        if (Settings.isSoundEnabled()) {
            // The icon shows the new state: soundOff when turning off, soundOn when turning on.
            this.screen.musicToggle.setRegion(this.screen.getAtlas().findRegion(Assets.soundOff), true);
            Settings.setSoundEnabled(false);
            Settings.setMusicEnabled(false);
        } else {
            this.screen.musicToggle.setRegion(this.screen.getAtlas().findRegion(Assets.soundOn), true);
            Settings.setSoundEnabled(true);
            Settings.setMusicEnabled(true);
        }
        ActorEffects.pulse(this.screen.musicToggle, 1.3f, 1.3f, 5.0f, 0.05f);
    }
}
