// Stand-in for the framework's screen base under the name com.engine.core.screens.Shooter,
// written from the game's calls.
package com.engine.core.screens;

/** A name of the screen base; {@link com.framework.core.screens.Shooter} does the work. */
public abstract class Shooter extends com.a.a.f.a {
    protected Shooter(com.engine.core.app.BaseGame game, String name) {
        super(game, name);
    }
}
