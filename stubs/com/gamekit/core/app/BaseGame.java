// Stand-in for the framework's game base (also named com.a.a.b.a, com.engine.core.app.BaseGame,
// com.engine.core.app.Game and com.engine.core.app.GameApp), written from the game's calls.
package com.gamekit.core.app;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.engine.core.assets.BaseAssets;
import com.framework.core.screens.Shooter;

/**
 * The application: starts through three hooks and switches screens with a fade. The other game
 * names are interfaces this class implements, since one game object is handed on under all of them.
 */
public abstract class BaseGame extends com.badlogic.gdx.Game
        implements com.engine.core.app.Game, com.engine.core.app.GameApp {
    /** The games service achievements are reported to. */
    public static final Achievements achievements = new Achievements();

    /** The game's assets, once loaded. */
    public BaseAssets assets;

    private boolean transitioning;

    /** Runs the settings, assets and loading-screen hooks in that order. */
    @Override
    public void create() {
        initGameSettings();
        loadFonts();
        showLoadingScreen();
    }

    public abstract void initGameSettings();

    public abstract void loadFonts();

    public abstract void showLoadingScreen();

    /** Whether no screen switch is running. */
    public boolean isReady() {
        return !transitioning;
    }

    /**
     * Switches screens: runs exit on the current stage, then shows next and runs enter on its
     * stage. Marks the current screen as left; not ready until enter has ended.
     */
    public void a(Shooter current, Action exit, Shooter next, Action enter) {
        transitioning = true;
        current.P = current.inputLocked = current.paused = current.nextScreenSet = true;
        Runnable ready = () -> transitioning = false;
        Runnable switchScreen = () -> {
            setScreen(next);
            next.stage.addAction(Actions.sequence(enter, Actions.run(ready)));
        };
        current.stage.addAction(Actions.sequence(exit, Actions.run(switchScreen)));
    }

    public void show(Shooter current, Action exit, Shooter next, Action enter) {
        a(current, exit, next, enter);
    }

    public void changeScreen(Shooter current, Action exit, Shooter next, Action enter) {
        a(current, exit, next, enter);
    }
}
