package com.valvinix.battle4;

import com.valvinix.MapRegistry;
import com.valvinix.game.PreferencesManager;
import com.valvinix.levels.LevelData;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fields, selections and the cursor use -9 to mean not set.
 */
public final class Battle {
    public static Random random = new Random();
    public int type;
    public LevelData unitType;
    public String label;
    public int turn;
    public int count;
    public int[][] armies;
    private int[] cursor = new int[2];
    private int[][][] unitGrid = new int[2][9][4];
    public int selected;
    public boolean paused;
    public boolean finished;
    public float speed;
    private ArrayList<BattleAction> actions;
    private ArrayList<BattleAction> pending;
    public int moves;
    private boolean dirtyFlag;
    private int primary;
    private int secondary;
    public int health;
    public float ratio;
    public int level;
    /** Battle length in seconds, shown by the HUD clock. */
    public int timeLimit;
    /** Whether the special ability button starts unlocked (red frame, 90 % charged). */
    public boolean abilityUnlocked;
    
    public Battle() {
        this.selected = -1;
        this.paused = false;
        this.finished = false;
        this.speed = 1.0f;
        this.actions = new ArrayList<BattleAction>();
        this.pending = new ArrayList<BattleAction>();
        this.moves = 0;
        this.dirtyFlag = false;
        this.primary = -9;
        this.secondary = -9;
        this.health = -9;
        this.ratio = -9f;
        this.level = -9;
        this.cursor[0] = -9;
        this.cursor[1] = -9;
    }
    
    public final void setSelection(final int primary, final int secondary) {
        // A -9 argument leaves that part as it was, so one part can be changed alone.
        if (primary != -9) {
            this.primary = primary;
        }
        if (secondary != -9) {
            this.secondary = secondary;
        }
    }
    
    public final int getSelection(final int primary) {
        // 1 picks the primary value; any other argument picks the secondary.
        if (primary == 1) {
            return this.primary;
        }
        return this.secondary;
    }
    
    public final void setCursor(final int primary, final int secondary) {
        this.cursor[0] = primary;
        this.cursor[1] = secondary;
    }
    
    public final int getCursor(final int primary) {
        // Same rule as getSelection: 1 picks cursor[0], anything else cursor[1].
        if (primary == 1) {
            return this.cursor[0];
        }
        return this.cursor[1];
    }
    
    public final void setType(final int type) {
        this.type = type;
        // Setting the type also makes it the primary selection, which refreshGrid reads.
        this.primary = type;
    }
    
    public final int getGridValue(final int row, final int column) {
        // Row -9 returns 1 without reading the grid.
        if (row != -9) {
            return this.unitGrid[0][row][column];
        }
        return 1;
    }
    
    public final void refreshGrid() {
        for (int row = 0; row < 9; ++row) {
            // The primary selection must be set first, and each row must hold at most 4 names,
            // since unitGrid rows have 4 cells.
            for (int column = 0; column < com.valvinix.UnitBalance.allUnitNames[this.getSelection(1)][row].length; ++column) {
                // Cell (8, 3) is not reloaded and keeps its earlier value.
                if (row != 8 || column != 3) {
                    this.unitGrid[0][row][column] = PreferencesManager.getSoldierExp(this.type, row, column);
                }
            }
        }
    }
    
    public final boolean isActive() {
        boolean active = false;
        if (this.finished) {
            active = true;
        }
        if (this.paused) {
            active = true;
        }
        return active;
    }
    
    public final void loadSpell(final int mode) {
        this.unitType = MapRegistry.allStages[this.type][mode];
    }
    
    public final void addAction(final BattleAction action) {
        this.getActions(1).add(action);
    }
    
    public final ArrayList<BattleAction> getActions(final int primary) {
        // Both branches return the same list.
        if (primary == 1) {
            return this.actions;
        }
        return this.actions;
    }
}
