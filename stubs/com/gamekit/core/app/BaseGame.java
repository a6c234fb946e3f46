// Stand-in for the framework's game base, written from the game's calls.
package com.gamekit.core.app;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.engine.core.assets.BaseAssets;
import com.engine.core.screens.BaseScreen;

/** The application: starts through three hooks and switches screens with a fade. */
public abstract class BaseGame extends com.badlogic.gdx.Game {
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
    public void changeScreen(BaseScreen current, Action exit, BaseScreen next, Action enter) {
        transitioning = true;
        current.nextScreenSet = true;
        Runnable ready = () -> transitioning = false;
        Runnable switchScreen = () -> {
            setScreen(next);
            next.stage.addAction(Actions.sequence(enter, Actions.run(ready)));
        };
        current.stage.addAction(Actions.sequence(exit, Actions.run(switchScreen)));
    }
}
