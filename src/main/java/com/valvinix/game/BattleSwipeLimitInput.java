/*
 * Selects a BattleLayer index from battle touches using two columns: a left strip under a tenth of
 * the screen width, and the area to its right, each with its own row bounds. Right-column rows
 * follow baseZone and zoneStep. Left-strip rows follow zoneOffset and zoneStepAlt, and are refused
 * when the matching entry of battle.siegeStates is 3 or more. overlayVisible is cleared on each
 * press and drag, and set again only when a left-strip row is accepted. touchDown and touchDragged
 * apply the same rules; touchUp ends the gesture and toggles game speed from the clock button.
 */
package com.valvinix.game;

import com.valvinix.game2.BattleLayer;
import com.badlogic.gdx.InputAdapter;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.GameState;

public final class BattleSwipeLimitInput extends InputAdapter {
    private BattleLayer battle;
    private boolean touching = false;
    private boolean clockPressed = false;
    
    /**
     * Right-column bounds as fractions of height: at height 1000 the rows end at 374.4, 594.8 and
     * 815.2.
     */
    float baseZone = 0.154f;
    float zoneStep = 0.2204f;
    /**
     * Left-strip bounds are 0.017 plus 0.2475 per row, so at height 1000 the rows end at 264.5,
     * 512 and 759.5, and y at or under 17 is cut off at the top.
     */
    float zoneOffset = 0.017f;
    
    float zoneStepAlt = 0.2475f;

    public BattleSwipeLimitInput(BattleLayer battle) {
        this.battle = battle;
    }
    
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        super.touchDown(x, y, pointer, button);
        
        // Only a running game starts a gesture. Other states leave every flag as it was and return
        // false.
        if (battle.game.state == GameState.GAME_RUNNING) {
            battle.touchReleased = false;
            
            touching = true;
            
            // Cleared on every accepted press, so it shows only while a left-strip row is
            // selected; the branches below set it back.
            battle.overlayVisible = false;
            
            // Touch on the clock button area
            if (y > DisplayMetrics.height*0.857f) {
                if (x > DisplayMetrics.width*0.8585f && x < DisplayMetrics.width*0.935f) {
                    clockPressed = true;
                }
            }
            
            
            // The topmost band clears the selection in both columns; at height 1000 that is y up
            // to 17.
            if (y <= (DisplayMetrics.height * (zoneOffset))) {
                battle.setSelectedIndex(-1);
                return false;
            }
            // Outside the left strip the cut-off reaches lower, to 0.1386 of the height, so the
            // left strip accepts touches higher up than the right column.
            if (y < (DisplayMetrics.height * (baseZone) * 0.900f) && !(x < (DisplayMetrics.width * 0.100f))) {
                battle.setSelectedIndex(-1);
                return false;
            }
            // A corner at the right edge, x past 0.93 of the width and y under 0.2002 of the
            // height, is also refused.
            if (y < (DisplayMetrics.height * (baseZone) * 1.300f) && (x > DisplayMetrics.width * 0.930f)){
                battle.setSelectedIndex(-1);
                return false;
            }
            
            
            // The left strip selects a slot only while its state is below 3
            if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*1.0f)) && (x < (DisplayMetrics.width * 0.100f))) {
                // siegeStates uses the same index as the slot it guards. A state of 3 or more
                // rejects the touch and clears the selection.
                if (battle.siegeStates[2] >= 3)  {
                    battle.setSelectedIndex(-1);
                    return false;
                }
                
                // overlayVisible turns true only after the siege check passes, so a refused row
                // leaves it false from the reset above.
                battle.overlayVisible = true;
                
                battle.setSelectedIndex(2);
            } else if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*1.0f)) && !(x < (DisplayMetrics.width * 0.100f))) {
                // The else-if chain alternates the two columns, and each branch tests its own
                // column, so only the y order within a column matters. At 1000x1000, x = 500, y =
                // 300 fails the left tests and is under 374.4, selecting 2. x = 50, y = 300 is
                // past 264.5 and under 512, selecting 1 if siegeStates[1] is below 3.
                battle.setSelectedIndex(2);
            } else if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*2.0f)) && (x < (DisplayMetrics.width * 0.100f))) {
                if (battle.siegeStates[1] >= 3)  {
                    battle.setSelectedIndex(-1);
                    return false;
                }
                
                battle.overlayVisible = true;
                
                battle.setSelectedIndex(1);
            } else if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*2.0f)) && !(x < (DisplayMetrics.width * 0.100f))) {
                battle.setSelectedIndex(1);
            } else if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*3.0f)) && (x < (DisplayMetrics.width * 0.100f))) {
                if (battle.siegeStates[0] >= 3)  {
                    battle.setSelectedIndex(-1);
                    return false;
                }
                
                battle.overlayVisible = true;
                
                battle.setSelectedIndex(0);
            } else if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*3.0f)) && (x >= (DisplayMetrics.width * 0.100f))) {
                battle.setSelectedIndex(0);
            } else {
                // Reached by a left-strip touch below 0.7595 of the height or a right-column touch
                // below 0.8152, including the clock area, which keeps clockPressed for touchUp.
                battle.setSelectedIndex(-1);
                return false;
            }
            
        }
            
        // Always false, so other processors also see the press.
        return false;
    }
    
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        super.touchUp(x, y, pointer, button);
        
        // The release resets the gesture even when the game is not running.
        battle.touchReleased = true;
        
        touching = false;
        
        // Releasing on the clock button toggles the game speed
        if (clockPressed) {
            // The toggle happens only when both the press and the release lie in the clock area;
            // otherwise clockPressed is just cleared below.
            if (y > DisplayMetrics.height*0.857f) {
                if (x > DisplayMetrics.width*0.8585f && x < DisplayMetrics.width*0.935f) {
                    // Speeds up to 1.0 become 1.8, and faster ones return to settings.speed.
                    if (battle.game.gameSpeed <= 1.000f) {
                        battle.game.setGameSpeed(1.8f);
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

        // Drags use the same rules as touchDown, so moving into a refused row or off the rows
        // clears the selection mid-gesture; the overlay is hidden first each time.
        if (touching) {
            battle.overlayVisible = false;
            
            if (y <= (DisplayMetrics.height * (zoneOffset))) {
                battle.setSelectedIndex(-1);
                return false;
            }
            if (y < (DisplayMetrics.height * (baseZone) * 0.900f) && !(x < (DisplayMetrics.width * 0.100f))) {
                battle.setSelectedIndex(-1);
                return false;
            }
            if (y < (DisplayMetrics.height * (baseZone) * 1.300f) && (x > DisplayMetrics.width * 0.930f)){
                battle.setSelectedIndex(-1);
                return false;
            }
            
            
            
            if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*1.0f)) && (x < (DisplayMetrics.width * 0.100f))) {
                if (battle.siegeStates[2] >= 3)  {
                    battle.setSelectedIndex(-1);
                    return false;
                }
                
                battle.overlayVisible = true;
                
                battle.setSelectedIndex(2);
            } else if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*1.0f)) && !(x < (DisplayMetrics.width * 0.100f))) {
                battle.setSelectedIndex(2);
            } else if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*2.0f)) && (x < (DisplayMetrics.width * 0.100f))) {
                if (battle.siegeStates[1] >= 3)  {
                    battle.setSelectedIndex(-1);
                    return false;
                }
                
                battle.overlayVisible = true;
                
                battle.setSelectedIndex(1);
            } else if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*2.0f)) && !(x < (DisplayMetrics.width * 0.100f))) {
                battle.setSelectedIndex(1);
            } else if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*3.0f)) && (x < (DisplayMetrics.width * 0.100f))) {
                if (battle.siegeStates[0] >= 3)  {
                    battle.setSelectedIndex(-1);
                    return false;
                }
                
                battle.overlayVisible = true;
                
                battle.setSelectedIndex(0);
            } else if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*3.0f)) && (x >= (DisplayMetrics.width * 0.100f))) {
                battle.setSelectedIndex(0);
            } else {
                battle.setSelectedIndex(-1);
                return false;
            }
            
            
            // True only when some index was selected, which consumes the drag.
            return true;
        }
        
        
        return false;
    }
}
