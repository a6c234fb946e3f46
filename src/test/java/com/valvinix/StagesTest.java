package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle4.Battle;
import com.valvinix.levels.LevelHelper;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StagesTest {

    /**
     * Items 1 and 2: every stage of both campaigns, opened as a tap on its map node opens it,
     * builds its battle (landscape art, enemy, army) from the pre-battle screen's start button
     * and plays a frame of it.
     */
    @Test
    void everyStageBuildsItsBattle(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        for (int campaign = 0; campaign < 2; campaign++) {
            for (int stage = 0; stage < LevelHelper.countOf(campaign); stage++) {
                Battle battle = run.preBattle(campaign, stage);
                run.tap(656, 422);
                BattleScreen screen = run.stepUntilReady(BattleScreen.class);
                run.app.step(1);
                assertSame(battle, screen.settings, "campaign " + campaign + ", stage " + stage);
            }
        }
    }
}
