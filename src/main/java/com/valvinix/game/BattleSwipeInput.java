/*
 * Maps finger positions during a battle onto a selected index in BattleLayer, and toggles game
 * speed from a clock button. touchDown starts a gesture only while the game state is GAME_RUNNING.
 * touchDragged keeps updating the selection only while the touching flag set there stays true, and
 * touchUp ends the gesture and applies the clock toggle. Rows are fractions of DisplayMetrics
 * height measured from the top, with higher rows giving higher indices; a touch outside the rows
 * sets the index to -1.
 */
package com.valvinix.game;

import com.valvinix.game2.BattleLayer;
import com.badlogic.gdx.InputAdapter;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.GameState;

/**
 * Swipe variant with three slots, or four when the selected army button's slot is 8, the ability
 * button. The slot is read on every event, so the layout follows the selected button.
 */
public final class BattleSwipeInput extends InputAdapter {
    private BattleLayer battle;
    private boolean touching = false;
    private boolean clockPressed = false;
    
    /**
     * Fractions of screen height for the three-slot layout: rows start at baseZone and each is
     * zoneStep tall, so at height 1000 the row bounds are 374.4, 594.8 and 815.2.
     */
    float baseZone = 0.154f;
    float zoneStep = 0.2204f;
    /**
     * zoneOffset and zoneStepAlt place the four rows of the ability layout. With zoneOffset at 0
     * and height 1000, touchDown's row bounds are 226, 452, 678 and 904.
     */
    float zoneOffset = 0.000f;
    
    float zoneStepAlt = 0.226f;

    public BattleSwipeInput(BattleLayer battle) {
        this.battle = battle;
    }
    
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        super.touchDown(x, y, pointer, button);
        
        // Outside GAME_RUNNING nothing changes: touching keeps its old value and the event is
        // passed on.
        if (battle.game.state == GameState.GAME_RUNNING) {
            battle.touchReleased = false;
            
            touching = true;
            
            // Touch on the clock button area
            if (y > DisplayMetrics.height*0.857f) {
                // clockPressed is set before the row checks, so it survives the early returns
                // below. In the three-slot layout the clock area also lies below the last row, so
                // the press clears the selection, yet touchUp can still toggle the speed.
                if (x > DisplayMetrics.width*0.8585f && x < DisplayMetrics.width*0.935f) {
                    clockPressed = true;
                }
            }
            
            
            // The layout is chosen from the HUD's selected army on every event, so getSelectedArmy
            // must return an army here.
            if (battle.game.battleScreen.battleHud.getSelectedArmy().getSlot() != 8) {
                // Three-slot layout
                
                if (y < (DisplayMetrics.height * (baseZone) * 0.900f)) {
                    battle.setSelectedIndex(-1);
                    return false;
                }
                // The top band above 0.1386 of the height, and a right-edge corner (x past 0.93 of
                // the width) down to 0.2002, both clear the selection. At height 1000 those are y
                // below 138.6 and y below 200.2.
                if (y < (DisplayMetrics.height * (baseZone) * 1.300f) && (x > DisplayMetrics.width * 0.930f)){
                    battle.setSelectedIndex(-1);
                    return false;
                }
                
                
                // Checked top to bottom, so the first bound that y falls under wins. At height
                // 1000, y = 500 is past 374.4 and under 594.8, so it selects index 1.
                if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*1.0f))) {
                    battle.setSelectedIndex(2);
                } else if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*2.0f))) {
                    battle.setSelectedIndex(1);
                } else if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*3.0f))) {
                    battle.setSelectedIndex(0);
                } else {
                    battle.setSelectedIndex(-1);
                    return false;
                }
            } else {
                // Four-slot layout for the ability button (slot 8)
                
                if (y < (DisplayMetrics.height * (zoneOffset))) {
                    battle.setSelectedIndex(-1);
                    return false;
                }
                // The top-right corner, x past 0.941 of the width and y under 0.1 of the height,
                // clears the selection in this layout.
                if (y < (DisplayMetrics.height * (0.100f)) && (x > DisplayMetrics.width * 0.941f)){
                    battle.setSelectedIndex(-1);
                    return false;
                }
                
                
                if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*1.0f))) {
                    battle.setSelectedIndex(3);
                } else if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*2.0f))) {
                    battle.setSelectedIndex(2);
                } else if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*3.0f))) {
                    battle.setSelectedIndex(1);
                } else if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*4.0f))) {
                    battle.setSelectedIndex(0);
                } else {
                    battle.setSelectedIndex(-1);
                    return false;
                }
            }
            
        }
            
        // Always false, so the press is not consumed and later input processors still receive it.
        return false;
    }
    
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        super.touchUp(x, y, pointer, button);
        
        // touchReleased and touching are reset on every release, whatever the game state, so each
        // gesture ends with the release.
        battle.touchReleased = true;
        
        touching = false;
        
        // Releasing on the clock button toggles the game speed
        if (clockPressed) {
            // The speed toggle needs both the press and the release inside the clock area. A press
            // there released elsewhere only clears clockPressed.
            if (y > DisplayMetrics.height*0.857f) {
                if (x > DisplayMetrics.width*0.8585f && x < DisplayMetrics.width*0.935f) {
                    // At or below 1.0 the speed jumps to 1.8. Above it, the speed returns to the
                    // value in the battle screen settings.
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

        // Drags matter only after a press accepted while the game ran; otherwise false passes the
        // drag on.
        if (touching) {
            if (battle.game.battleScreen.battleHud.getSelectedArmy().getSlot() != 8) {
                // Three-slot layout
                
                if (y < (DisplayMetrics.height * (baseZone) * 0.900f)) {
                    battle.setSelectedIndex(-1);
                    return false;
                }
                if (y < (DisplayMetrics.height * (baseZone) * 1.300f) && (x > DisplayMetrics.width * 0.930f)){
                    battle.setSelectedIndex(-1);
                    return false;
                }
                
                
                if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*1.0f))) {
                    battle.setSelectedIndex(2);
                } else if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*2.0f))) {
                    battle.setSelectedIndex(1);
                } else if (y < (DisplayMetrics.height * ((baseZone)+zoneStep*3.0f))) {
                    battle.setSelectedIndex(0);
                } else {
                    battle.setSelectedIndex(-1);
                    return false;
                }
            } else {
                // Four-slot layout for the ability button (slot 8)
                
                if (y < (DisplayMetrics.height * (zoneOffset)*0.96f)) {
                    battle.setSelectedIndex(-1);
                    return false;
                }
                if (y < (DisplayMetrics.height * (zoneOffset)*1.300f) && (x > DisplayMetrics.width * 0.930f)){
                    battle.setSelectedIndex(-1);
                    return false;
                }
                
                
                // Here the last row ends at 3.76 steps, about 0.85 of the height. At height 1000 a
                // drag below 849.8 clears the selection, while a press there, up to 904, selects
                // index 0.
                if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*1.0f))) {
                    battle.setSelectedIndex(3);
                } else if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*2.0f))) {
                    battle.setSelectedIndex(2);
                } else if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*3.0f))) {
                    battle.setSelectedIndex(1);
                } else if (y < (DisplayMetrics.height * ((zoneOffset)+zoneStepAlt*3.76f))) {
                    battle.setSelectedIndex(0);
                } else {
                    battle.setSelectedIndex(-1);
                    return false;
                }
            }
            
            
            // True only when a slot was selected, which consumes the drag. The early returns above
            // give false.
            return true;
        }
        
        
        return false;
    }
}
