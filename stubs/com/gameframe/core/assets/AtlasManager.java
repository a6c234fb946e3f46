// Stand-in for the framework's screen base under the name com.gameframe.core.assets.AtlasManager, written from the
// game's calls.
package com.gameframe.core.assets;

/** A name of the screen base; {@link com.framework.core.screens.Shooter} does the work. */
public abstract class AtlasManager extends com.engine.core.screen.BaseScreen {
    protected AtlasManager(com.a.a.b.a game, String name) {
        super(game, name);
    }
}
