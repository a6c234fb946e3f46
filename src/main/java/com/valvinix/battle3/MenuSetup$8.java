package com.valvinix.battle3;

import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.util.Display;

/**
 * Vibration level up by one per click, within the range 0 to 3.
 */
public final class MenuSetup$8 extends com.badlogic.gdx.f.a.c.a {
    final MenuSetup setup;
    final MainMenuScreen screen;

    public MenuSetup$8(MenuSetup setup, MainMenuScreen screen) {
        super();
        this.setup = setup;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void c(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
        super.c(event, x, y, pointer, button);
        this.screen.vibrationIncreaseButton.c();
        ActorEffects.pulse(this.screen.vibrationIncreaseButton, 1.3f, 1.3f, 5.0f, 0.05f);
        // At level 3 nothing changes, not even the label.
        if (PreferencesManager.getVibrationLevel() < 3) {
            PreferencesManager.setVibrationLevel(PreferencesManager.getVibrationLevel() + 1);
            String key = "";
            // Levels 0 to 3 map to off, low, medium and high. Any other level keeps the initial
            // key.
            switch (PreferencesManager.getVibrationLevel()) {
                case 0:
                    key = "vibration_off";
                    break;
                case 1:
                    key = "vibration_low";
                    break;
                case 2:
                    key = "vibration_medium";
                    break;
                case 3:
                    key = "vibration_high";
                    break;
                default:
                    break;
            }
            com.badlogic.gdx.f.a.b.g levelLabel = this.screen.vibrationLevelLabel;
            LanguageManager.getInstance();
            levelLabel.a(LanguageManager.translate(key));
            this.screen.vibrationLevelLabel.k();
            // The label is re-centred at 60% width and about 30% height, because the new text may
            // change its width.
            this.screen.vibrationLevelLabel.a((Display.width * 0.6f) - (this.screen.vibrationLevelLabel.i_2 / 2.0f), (Display.height * 0.29999998f) - (this.screen.vibrationLevelLabel.j_2 / 2.0f));
        }
    }
}
