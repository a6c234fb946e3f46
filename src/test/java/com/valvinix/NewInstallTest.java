package com.valvinix;

import com.valvinix.battle2.MainMenuScreen;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Tests that each start the game on a new install, at its main menu. */
abstract class NewInstallTest {
    HeadlessGame run;
    MainMenuScreen menu;

    @BeforeEach
    void startOnANewInstall(@TempDir Path home) {
        run = new HeadlessGame(home);
        menu = run.stepUntilReady(MainMenuScreen.class);
    }
}
