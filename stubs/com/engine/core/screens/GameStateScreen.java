// Stand-in for the framework's screen with a game state, written from the game's calls.
package com.engine.core.screens;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.engine.core.assets.BaseAssets;
import com.gamekit.core.app.BaseGame;

/**
 * A screen that holds a game state and tells whether the assets are loaded. The battle's game
 * manager is one too: built on a host screen's stage, it holds the battle's state.
 */
public abstract class GameStateScreen extends BaseScreen {
    /** The battle's state, running at first. */
    public GameState state;

    {
        state = GameState.GAME_RUNNING;
    }

    /** Tells whether the assets are loaded. */
    public final Loader loader = new Loader();

    /** A screen with its own stage. */
    protected GameStateScreen(BaseGame game, String name) {
        super(game, name);
    }

    /** A game manager on the host screen's stage. */
    protected GameStateScreen(Stage stage, BaseScreen host) {
        super(host.game, host.name, stage);
    }

    public void setState(GameState newState) {
        state = newState;
    }

    /** Nothing here reads the flag. */
    public void setInitialized(boolean initialized) {
    }

    /** Tells whether the shared asset manager has loaded all it was given. */
    public static final class Loader {
        public boolean isLoaded() {
            return BaseAssets.getManager().update();
        }
    }
}
