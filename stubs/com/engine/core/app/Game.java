// Stand-in for the framework's game base under the name com.engine.core.app.Game, written from the game's calls.
package com.engine.core.app;

/** A name of the game; {@link com.gamekit.core.app.BaseGame} implements it and does the work. */
public interface Game extends BaseGame {
}
