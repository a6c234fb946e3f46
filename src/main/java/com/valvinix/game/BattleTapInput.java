/*
 * Selects one of four BattleLayer indices from the row a finger is on during a battle, and toggles
 * game speed from a clock button. Rows are fixed fractions of screen height: a top band, then four
 * rows of 0.19 each selecting 3 down to 0, with -1 outside them. touchDown starts a gesture while
 * the game runs, and touchDragged reselects as the finger moves. touchUp ends the gesture, applies
 * the clock toggle and records the first speed-up in preferences.
 */
package com.valvinix.game;

import com.valvinix.game2.BattleLayer;
import com.badlogic.gdx.InputAdapter;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.GameState;

public final class BattleTapInput extends InputAdapter {
    private BattleLayer battle;
    private boolean touching = false;
    private boolean clockPressed = false;

    public BattleTapInput(BattleLayer battle) {
        this.battle = battle;
    }
    
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        super.touchDown(x, y, pointer, button);
        
        // Touches count only while the game runs. The touching flag set here is what lets drags in
        // touchDragged(x, y, pointer) change the selection.
        if (battle.game.state == GameState.GAME_RUNNING) {
            battle.touchReleased = false;
        
            touching = true;
            
            // Touch on the clock button area
            if (y > DisplayMetrics.height*0.857f) {
                if (x > DisplayMetrics.width*0.8585f && x < DisplayMetrics.width*0.935f) {
                    clockPressed = true;
                }
            }
            
            // The top 0.0765 of the height clears the selection, as does the top-right corner
            // under 0.1105 with x past 0.93 of the width. At height 1000 these are y below 76.5
            // and y below 110.5.
            if (y < (DisplayMetrics.height * (0.085f) * 0.900f)) {
                battle.setSelectedIndex(-1);
                return false;
            }
            if (y < (DisplayMetrics.height * (0.085f) * 1.300f) && (x > DisplayMetrics.width * 0.930f)){
                battle.setSelectedIndex(-1);
                return false;
            }
            
            // Rows from top to bottom select slots 3 to 0
            if (y < (DisplayMetrics.height * ((0.085f)+0.19f))) {
                // At height 1000 the row bounds are 275, 465, 655 and 845, so y = 500 is past 465
                // and under 655 and selects 1. The clock area starts at 857, below the last row,
                // so a clock press clears the selection but keeps clockPressed.
                battle.setSelectedIndex(3);
            } else if (y < (DisplayMetrics.height * ((0.085f)+0.19f+0.19f))) {
                battle.setSelectedIndex(2);
            } else if (y < (DisplayMetrics.height * ((0.085f)+0.19f+0.19f+0.19f))) {
                battle.setSelectedIndex(1);
            } else if (y < (DisplayMetrics.height * ((0.085f)+0.19f+0.19f+0.19f+0.19f))) {
                battle.setSelectedIndex(0);
            } else {
                battle.setSelectedIndex(-1);
                return false;
            }
        }
        
        // False in every case, leaving the press for other processors.
        return false;
    }
    
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        super.touchUp(x, y, pointer, button);
        
        // Resets on every release, regardless of game state.
        battle.touchReleased = true;
        
        touching = false;
        
        // Releasing on the clock button toggles the game speed
        if (clockPressed) {
            // Both the press and the release must fall in the clock area for the toggle.
            if (y > DisplayMetrics.height*0.857f) {
                if (x > DisplayMetrics.width*0.8585f && x < DisplayMetrics.width*0.935f) {
                    // Speeds up to 1.0 jump to 1.8, and faster speeds return to settings.speed. The
                    // clock_used flag is written once, on the first speed-up.
                    if (battle.game.gameSpeed <= 1.000f) {
                        battle.game.setGameSpeed(1.8f);
                        
                        if (!PreferencesManager.isClockUsed()) PreferencesManager.setBoolean(true, "clock_used");
                    } else {
                        battle.game.setGameSpeed(battle.game.battleScreen.settings.speed);
                    }
                }
            }
        }
        
        
        clockPressed = false;
        
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        super.touchDragged(x, y, pointer);

        // Same bounds as touchDown. A drag with no accepted press does nothing and returns false.
        if (touching) {
            if (y < (DisplayMetrics.height * (0.085f) * 0.900f)) {
                battle.setSelectedIndex(-1);
                return false;
            }
            if (y < (DisplayMetrics.height * (0.085f) * 1.300f) && (x > DisplayMetrics.width * 0.930f)){
                battle.setSelectedIndex(-1);
                return false;
            }
            
            
            if (y < (DisplayMetrics.height * ((0.085f)+0.19f))) {
                battle.setSelectedIndex(3);
            } else if (y < (DisplayMetrics.height * ((0.085f)+0.19f+0.19f))) {
                battle.setSelectedIndex(2);
            } else if (y < (DisplayMetrics.height * ((0.085f)+0.19f+0.19f+0.19f))) {
                battle.setSelectedIndex(1);
            } else if (y < (DisplayMetrics.height * ((0.085f)+0.19f+0.19f+0.19f+0.19f))) {
                battle.setSelectedIndex(0);
            } else {
                battle.setSelectedIndex(-1);
                return false;
            }
            // Returning true consumes the drag only when a row was selected.
            return true;
        }
        return false;
    }
}
