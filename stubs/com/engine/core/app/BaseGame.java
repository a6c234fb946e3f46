// Stand-in for the framework's game base under the name com.engine.core.app.BaseGame, written from the game's calls.
package com.engine.core.app;

/** A name of the game; {@link com.gamekit.core.app.BaseGame} implements it and does the work. */
public interface BaseGame extends com.a.a.b.a {
}
