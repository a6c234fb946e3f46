// Stand-in for the framework's game-state enum (also named com.a.a.b.c, com.engine.core.screens.GameState,
// com.engine.core.state.GameState), written from the game's calls.
package com.framework.core.state;

/** A battle's state. The other names are interfaces holding these same constants. */
public enum GameState implements com.a.a.b.c, com.engine.core.screens.GameState, com.engine.core.state.GameState {
    GAME_RUNNING, GAME_PAUSED, GAME_WIN, GAME_OVER
}
