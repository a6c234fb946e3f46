/*
 * Holds the setup and running state of one battle: type, stage, difficulty, armies, reward, siege
 * flags, speed values, player and enemy goals, two selections and a grid of soldier experience.
 * setType sets both the type and the primary selection, and refreshGrid and loadStage index tables
 * by those, so setType must run before either of them. refreshGrid copies saved experience into
 * layer 0 of unitGrid, which getGridValue then reads. Actions are appended through addAction to
 * the list that getActions returns.
 */
package com.valvinix.battle4;

import com.valvinix.MapRegistry;
import com.valvinix.game.PreferencesManager;
import com.valvinix.levels.LevelData;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fields, selections and the goals use -9 to mean not set.
 */
public final class Battle {
    /**
     * Shared by every caller; SoundBank also draws its clip and track choices from it.
     */
    public static Random random = new Random();
    public int type;
    public LevelData stage;
    public String layout;
    public int difficulty;
    public int enemyTier;
    public int[][] armies;
    private int[] goals = new int[2];
    /**
     * Two layers of 9 rows by 4 columns; only layer 0 is written or read in this class.
     */
    private int[][][] unitGrid = new int[2][9][4];
    public int reward;
    public boolean rightSiege;
    public boolean leftSiege;
    public float speed;
    private ArrayList<BattleAction> actions;
    private ArrayList<BattleAction> pending;
    public int moves;
    private boolean dirtyFlag;
    private int primary;
    private int secondary;
    public int enemySpeed;
    public float ratio;
    public int enemyBehaviour;
    /** Battle length in seconds, shown by the HUD clock. */
    public int timeLimit;
    /** Whether the special ability button starts unlocked (red frame, 90 % charged). */
    public boolean abilityUnlocked;
    
    public Battle() {
        this.reward = -1;
        this.rightSiege = false;
        this.leftSiege = false;
        this.speed = 1.0f;
        this.actions = new ArrayList<BattleAction>();
        this.pending = new ArrayList<BattleAction>();
        this.moves = 0;
        this.dirtyFlag = false;
        this.primary = -9;
        this.secondary = -9;
        this.enemySpeed = -9;
        this.ratio = -9f;
        this.enemyBehaviour = -9;
        this.goals[0] = -9;
        this.goals[1] = -9;
    }
    
    /**
     * Passing -9 for either argument leaves that selection as it was, so a caller can change one
     * side only.
     */
    public final void setSelection(final int primary, final int secondary) {
        if (primary != -9) {
            this.primary = primary;
        }
        if (secondary != -9) {
            this.secondary = secondary;
        }
    }
    
    /**
     * Side 1 returns the primary selection; any other value returns the secondary one.
     */
    public final int getSelection(final int side) {
        if (side == 1) {
            return this.primary;
        }
        return this.secondary;
    }
    
    public final void setGoals(final int playerGoal, final int enemyGoal) {
        this.goals[0] = playerGoal;
        this.goals[1] = enemyGoal;
    }
    
    public final int getGoal(final int side) {
        // Same rule as getSelection: 1 picks goals[0], anything else goals[1].
        if (side == 1) {
            return this.goals[0];
        }
        return this.goals[1];
    }
    
    /**
     * Also overwrites the primary selection, so getSelection(1) and refreshGrid follow the type
     * until setSelection changes primary again.
     */
    public final void setType(final int type) {
        this.type = type;
        this.primary = type;
    }
    
    /**
     * A row of -9 returns 1 without touching the grid; otherwise row must be 0 to 8 and column 0
     * to 3, or the array access throws.
     */
    public final int getGridValue(final int row, final int column) {
        if (row != -9) {
            return this.unitGrid[0][row][column];
        }
        return 1;
    }
    
    /**
     * Each row's column count comes from allUnitNames for the primary selection, so that table
     * must give at most 4 names per row; the cell at row 8, column 3 is skipped and keeps its
     * earlier value.
     */
    public final void refreshGrid() {
        for (int row = 0; row < 9; ++row) {
            for (int column = 0; column < com.valvinix.UnitBalance.allUnitNames[this.getSelection(1)][row].length; ++column) {
                if (row != 8 || column != 3) {
                    this.unitGrid[0][row][column] = PreferencesManager.getSoldierExp(this.type, row, column);
                }
            }
        }
    }
    
    public final boolean isSiege() {
        boolean active = false;
        if (this.leftSiege) {
            active = true;
        }
        if (this.rightSiege) {
            active = true;
        }
        return active;
    }
    
    /**
     * The type is the first index, so setType must have run; index picks the stage within that
     * type.
     */
    public final void loadStage(final int index) {
        this.stage = MapRegistry.allStages[this.type][index];
    }
    
    /**
     * Appends to the list returned by getActions(1).
     */
    public final void addAction(final BattleAction action) {
        this.getActions(1).add(action);
    }
    
    public final ArrayList<BattleAction> getActions(final int side) {
        if (side == 1) {
            return this.actions;
        }
        return this.actions;
    }
}
