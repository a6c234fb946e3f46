// Stand-in for the framework's screen base under the name com.engine.core.screen.BaseScreen,
// written from the game's calls.
package com.engine.core.screen;

/** A name of the screen base; {@link com.framework.core.screens.Shooter} does the work. */
public abstract class BaseScreen extends com.framework.core.screens.Shooter {
    protected BaseScreen(com.a.a.b.a game, String name) {
        super(game, name);
    }
}
