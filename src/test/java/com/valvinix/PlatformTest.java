package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Application.ApplicationType;
import com.flurry.android.FlurryAgent;
import com.engine.core.ui.widgets.ScalableGroup;
import com.engine.core.screens.GameState;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.CampaignSelectScreen;
import com.valvinix.battle2.MainMenuScreen;
import java.nio.file.Path;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The host's hooks: pause on leaving the app, the back key the game lets go, analytics on Android. */
class PlatformTest {
    /** The saved data of every game of the class: the game keeps its preferences in statics. */
    @TempDir
    static Path home;

    /** The host pausing the app (the window minimised) pauses the battle with its panel; resumed, it stays paused for the player. */
    @Test
    void appPauseShowsThePausePanel() {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen battle = run.openBattle(0, 0, 1);

        run.app.minimised(true);
        int turn = battle.turn;
        run.app.step(60);
        assertTrue(battle.battleHud.paused);
        assertEquals(GameState.GAME_PAUSED, battle.battle.state);
        assertEquals(turn, battle.turn);
        assertEquals(0f, HeadlessGame.findAll(battle.stage.root, ScalableGroup.class).get(0).x);

        run.app.minimised(false);
        run.app.step(60);
        assertTrue(battle.battleHud.paused);
        assertEquals(turn, battle.turn);
    }

    /** The back key goes back from the campaign screen; the main menu lets it go, and the host ends the game. */
    @Test
    void backKeyOnTheMainMenuEndsTheGame() {
        HeadlessGame run = new HeadlessGame(home);
        run.stepUntil(MainMenuScreen.class);
        run.app.step(30);
        run.tap(((MainMenuScreen) run.game.getScreen()).campaignButton);
        run.stepUntil(CampaignSelectScreen.class);
        run.app.step(30);

        run.back();
        assertFalse(run.app.isEnded());
        run.stepUntil(MainMenuScreen.class);
        run.app.step(30);
        run.back();
        assertTrue(run.app.isEnded());
    }

    /** As on Android, the campaign screen's event, a won battle's event with its parameters and tutorial_begin reach the services. */
    @Test
    void analyticsAndAchievementsAsOnAndroid() {
        HeadlessGame run = new HeadlessGame(home, ApplicationType.Android);
        run.openMap(0);
        assertTrue(FlurryAgent.sent.contains(Map.entry("CampaingSelectionScreen", Map.of())));

        BattleScreen battle = run.openBattle(0, 1);
        // As the balance indicator does when the balance reaches the goal
        battle.battle.setState(GameState.GAME_WIN);
        int time = 20 + (int) (battle.battleHud.clockActor.elapsed / 20) * 20;
        Map<String, String> won = Map.of("Campaign.Battle", "Roman.1", "StarsDifficulty", "1", "Time", String.valueOf(time));
        assertTrue(FlurryAgent.sent.contains(Map.entry("Battle won", won)));
        assertTrue(FlurryAgent.sent.contains(Map.entry("Battle won (1st)", won)));
        assertTrue(PlatformHelper.achievements.tracked.contains("tutorial_begin"));
    }
}
