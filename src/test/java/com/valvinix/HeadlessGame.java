package com.valvinix;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.desktop.DesktopApplication;
import com.valvinix.desktop.DesktopLauncher;
import java.nio.file.Path;

/**
 * Starts the game as the launcher does, on the headless backend, with its saved files in a folder
 * of the test's.
 */
final class HeadlessGame {
    final PlatformHelper game = new PlatformHelper(new DesktopLauncher());
    final DesktopApplication app;

    HeadlessGame(Path home) {
        System.setProperty("gdx.files.dir", home.toString());
        app = new DesktopApplication(game, 800, 480, true);
    }

    /** Steps frames until the current screen is of the given class, for ten seconds of game time at most. */
    <T extends Screen> T stepUntil(Class<T> screenClass) {
        for (int i = 0; i < 600 && !screenClass.isInstance(game.getScreen()); i++) {
            app.step(1);
        }
        return screenClass.cast(game.getScreen());
    }
}
