// Stand-in for the framework's screen base and battle game manager under the name com.engine.core.screens.BaseScreen,
// written from the game's calls.
package com.engine.core.screens;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.engine.core.assets.BaseAssets;
import com.framework.core.screens.Shooter;

/**
 * A name of the screen base ({@link Shooter} does the work), also used as the battle's game
 * manager: built on a host screen's stage, it holds the battle's state.
 */
public abstract class BaseScreen extends Shooter {
    /** The battle's state, running at first; the three names always hold the same value. */
    public GameState state, gameState, result;

    {
        state = gameState = result = GameState.GAME_RUNNING;
    }

    /** Tells whether the assets are loaded. */
    public final Loader loader = new Loader();

    /** A screen with its own stage. */
    protected BaseScreen(com.engine.core.app.Game game, String name) {
        super(game, name);
    }

    /** A game manager on the host screen's stage. */
    protected BaseScreen(Stage stage, Shooter host) {
        super(host.K, host.L, stage);
    }

    public void setState(GameState newState) {
        state = gameState = result = newState;
    }

    /** Nothing here reads the flag. */
    public void setInitialized(boolean initialized) {
    }

    /** Tells whether the shared asset manager has loaded all it was given. */
    public static final class Loader {
        public boolean i() {
            return BaseAssets.getManager().update();
        }
    }
}
