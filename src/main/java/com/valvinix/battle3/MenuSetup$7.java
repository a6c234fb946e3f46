package com.valvinix.battle3;

import com.valvinix.battle2.MainMenuScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.display.DisplayMetrics;

/**
 * Vibration level down by one per click, within the range 0 to 3.
 */
public final class MenuSetup$7 extends ActorGestureListener {
    final MenuSetup setup;
    final MainMenuScreen screen;

    public MenuSetup$7(MenuSetup setup, MainMenuScreen screen) {
        super();
        this.setup = setup;
        this.screen = screen;
    }

    @Override // com.badlogic.gdx.f.a.c.a
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        super.tap(event, x, y, pointer, button);
        this.screen.vibrationDecreaseButton.clearActions();
        ActorEffects.pulse(this.screen.vibrationDecreaseButton, 1.3f, 1.3f, 5.0f, 0.05f);
        // At level 0 nothing changes, not even the label.
        if (PreferencesManager.getVibrationLevel() > 0) {
            PreferencesManager.setVibrationLevel(PreferencesManager.getVibrationLevel() - 1);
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
            Label levelLabel = this.screen.vibrationLevelLabel;
            LanguageManager.getInstance();
            levelLabel.setText(LanguageManager.translate(key));
            this.screen.vibrationLevelLabel.pack();
            // The label is re-centred at 60% width and about 30% height, because the new text may
            // change its width.
            this.screen.vibrationLevelLabel.setPosition((DisplayMetrics.width * 0.6f) - (this.screen.vibrationLevelLabel.width / 2.0f), (DisplayMetrics.height * 0.29999998f) - (this.screen.vibrationLevelLabel.height / 2.0f));
        }
    }
}
