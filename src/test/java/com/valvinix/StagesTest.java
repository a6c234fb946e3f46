package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.battle2.PreBattleScreen;
import com.valvinix.battle4.Battle;
import com.valvinix.game.PreferencesManager;
import com.valvinix.levels.LevelHelper;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StagesTest {

    /**
     * Items 1 and 2: every stage of both campaigns, configured as a tap on its map node configures
     * it, builds its battle (landscape art, enemy, army) from the pre-battle screen's start button
     * and plays a frame of it. The pre-battle screen is shown without its fade to keep this quick.
     */
    @Test
    void everyStageBuildsItsBattle(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        run.stepUntilReady(MainMenuScreen.class);
        PreferencesManager.setTutorialShown(1, true);
        for (int campaign = 0; campaign < 2; campaign++) {
            for (int stage = 0; stage < LevelHelper.countOf(campaign); stage++) {
                Battle battle = new Battle();
                battle.setType(campaign);
                battle.loadSpell(stage);
                LevelHelper.configure(battle);
                run.game.setScreen(new PreBattleScreen(run.game, "Pre-Battle Menu", battle, 0, 0, 1));
                run.tap(656, 422);
                BattleScreen screen = run.stepUntilReady(BattleScreen.class);
                run.app.step(1);
                assertSame(battle, screen.settings, "campaign " + campaign + ", stage " + stage);
            }
        }
    }
}
