// Stand-in for the framework's game-state enum under the name com.engine.core.state.GameState, written from the
// game's calls.
package com.engine.core.state;

/** A name of {@link com.framework.core.state.GameState}, holding its constants. */
public interface GameState {
    com.framework.core.state.GameState GAME_RUNNING = com.framework.core.state.GameState.GAME_RUNNING;
    com.framework.core.state.GameState GAME_WIN = com.framework.core.state.GameState.GAME_WIN;
    com.framework.core.state.GameState GAME_OVER = com.framework.core.state.GameState.GAME_OVER;
}
