// Stand-in for the framework's game-state enum, written from the game's calls.
package com.engine.core.screens;

/** A battle's state. */
public enum GameState {
    GAME_RUNNING, GAME_PAUSED, GAME_WIN, GAME_OVER
}
