// Stand-in for the framework's game-state enum under its obfuscated name com.a.a.b.c, written from the game's calls.
package com.a.a.b;

/** A name of {@link com.framework.core.state.GameState}, holding its constants. */
public interface c {
    com.framework.core.state.GameState GAME_RUNNING = com.framework.core.state.GameState.GAME_RUNNING;
    com.framework.core.state.GameState GAME_PAUSED = com.framework.core.state.GameState.GAME_PAUSED;
}
