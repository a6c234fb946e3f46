package com.valvinix;

import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.game.PreferencesManager;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests that each start the game on cleared saved data, as a new install does, at its main menu.
 * The game keeps its preferences open once read, so the tests of a class share one home.
 */
abstract class NewInstallTest {
    @TempDir
    static Path home;
    HeadlessGame run;
    MainMenuScreen menu;

    @BeforeEach
    void startOnANewInstall() {
        run = new HeadlessGame(home);
        PreferencesManager.getPrefs().a();
        menu = run.stepUntilReady(MainMenuScreen.class);
    }
}
