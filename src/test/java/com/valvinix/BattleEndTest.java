package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.engine.core.screens.GameState;
import com.valvinix.assets.Assets;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.MapBattleSelectionMenu;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** The end of a battle and its result panel: win, lose, retry and continue. */
class BattleEndTest {
    /** The saved data of every game of the class: the game keeps its preferences in statics. */
    @TempDir
    static Path home;

    /** The first Roman battle, opened from the map, lost as the balance indicator loses it when the balance reaches the enemy's goal. */
    private static BattleScreen lostBattle(HeadlessGame run) {
        BattleScreen battle = run.openBattle(0, 1);
        battle.battle.setState(GameState.GAME_OVER);
        run.app.step(30);
        return battle;
    }

    /** A Roman battle won by sending troops on the lanes, the enemy fighting back. */
    @Test
    @ExtendWith(SeededLuck.class)
    void winByPlaying() {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen battle = run.openBattle(0, 0, 1);
        int coins = PreferencesManager.getCoins(0);
        int graves = PreferencesManager.getGraves(0, 0);

        run.tapClock();
        run.fight(battle);
        assertEquals(GameState.GAME_WIN, battle.battle.state);
        run.app.step(60);
        List<String> texts = HeadlessGame.texts(battle.stage.root);
        assertTrue(texts.contains(LanguageManager.translate("wordlayer3 winner")));
        assertTrue(texts.contains("+ 100"));
        assertEquals(coins + 100, PreferencesManager.getCoins(0));
        assertEquals(1, PreferencesManager.getBattleStars(0, 0));
        assertTrue(PreferencesManager.isButtonUnlocked(0, 1));
        assertTrue(PreferencesManager.isSoldierUnlocked(0, 0, 1));
        assertTrue(texts.contains(LanguageManager.translate("UNLOCKED")));
        assertEquals(graves - 1, PreferencesManager.getGraves(0, 0));
    }

    /** A battle lost to the enemy shows the defeat and no coins, and gains no stars, coins or unlocks; the grave stays. */
    @Test
    @ExtendWith(SeededLuck.class)
    void loseToTheEnemy() {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen battle = run.openBattle(0, 0, 1);
        int coins = PreferencesManager.getCoins(0);
        int stars = PreferencesManager.getBattleStars(0, 0);
        int graves = PreferencesManager.getGraves(0, 0);
        boolean next = PreferencesManager.isButtonUnlocked(0, 1);

        run.tapClock();
        for (int i = 0; i < 240 && battle.battle.state == GameState.GAME_RUNNING; i++) {
            run.app.step(60);
        }
        assertEquals(GameState.GAME_OVER, battle.battle.state);
        assertTrue(battle.battleHud.clockActor.elapsed < battle.settings.timeLimit);
        List<String> texts = HeadlessGame.texts(battle.stage.root);
        assertTrue(texts.contains(LanguageManager.translate("wordlayer3 gameover")));
        assertTrue(texts.contains("+ 0"));
        assertEquals(coins, PreferencesManager.getCoins(0));
        assertEquals(stars, PreferencesManager.getBattleStars(0, 0));
        assertEquals(next, PreferencesManager.isButtonUnlocked(0, 1));
        assertEquals(graves, PreferencesManager.getGraves(0, 0));
    }

    /** Retry on the result panel reopens the same battle. */
    @Test
    void retryReopensTheSameBattle() {
        HeadlessGame run = new HeadlessGame(home);
        run.openMap(0);
        BattleScreen battle = lostBattle(run);
        run.tap(HeadlessGame.icon(battle.stage.root, Assets.reload));
        BattleScreen again = (BattleScreen) run.stepUntilAnother(battle);
        assertSame(battle.settings, again.settings);
        assertEquals(GameState.GAME_RUNNING, again.battle.state);
        assertEquals(battle.originX, again.originX);
    }

    /** Continue on the result panel returns to the map where it was panned. */
    @Test
    void continueReturnsToTheMap() {
        HeadlessGame run = new HeadlessGame(home);
        float[] camera = run.openPannedMap(0);
        BattleScreen battle = lostBattle(run);
        run.tap(HeadlessGame.icon(battle.stage.root, Assets.forward));
        MapBattleSelectionMenu map = run.stepUntil(MapBattleSelectionMenu.class);
        run.app.step(10);
        assertEquals(camera[0], map.stage.viewport.camera.position.x, 0.5f);
        assertEquals(camera[1], map.stage.viewport.camera.position.y, 0.5f);
    }
}
