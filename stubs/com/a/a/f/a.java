// Stand-in for the framework's screen base under its obfuscated name com.a.a.f.a, written from the game's calls.
package com.a.a.f;

/** A name of the screen base; {@link com.framework.core.screens.Shooter} does the work. */
public abstract class a extends com.gameframe.core.assets.AtlasManager {
    protected a(com.a.a.b.a game, String name) {
        super(game, name);
    }
}
