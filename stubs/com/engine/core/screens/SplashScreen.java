// Stand-in for the framework's splash-screen base, written from the game's calls.
package com.engine.core.screens;

import com.gamekit.core.app.BaseGame;

/** A screen that builds its actors in {@link #buildActors()} when shown. */
public abstract class SplashScreen extends BaseScreen {
    public float progress;

    protected SplashScreen(BaseGame game, String name) {
        super(game, name);
    }

    /** Builds the screen's actors. */
    public abstract void buildActors();

    @Override
    public void show() {
        super.show();
        buildActors();
    }
}
