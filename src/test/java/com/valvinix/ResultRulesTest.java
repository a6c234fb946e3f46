package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.engine.core.screens.GameState;
import com.valvinix.assets.Assets;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.CampaignSelectScreen;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What a won battle pays and unlocks. Each battle is won as the balance indicator wins it, when the balance reaches the goal. */
class ResultRulesTest {
    /** The saved data of every game of the class: the game keeps its preferences in statics. */
    @TempDir
    static Path home;

    /** Coins are the bonus in full when the stars beat the stored ones, half otherwise (rounded down to tens); stars are saved only when better. */
    @Test
    void coinsAndStarsByTheStarsWon() {
        HeadlessGame run = new HeadlessGame(home);
        PreferencesManager.unlockButton(0, 6);
        PreferencesManager.setBattleStars(0, 6, 2);
        BattleScreen battle = run.openBattle(0, 6, 1);
        int coins = PreferencesManager.getCoins(0);
        battle.battle.setState(GameState.GAME_WIN);
        assertEquals(coins + 110, PreferencesManager.getCoins(0));
        assertEquals(2, PreferencesManager.getBattleStars(0, 6));

        run.tap(HeadlessGame.icon(battle.stage.root, Assets.forward));
        battle = run.openBattle(6, 3);
        coins = PreferencesManager.getCoins(0);
        battle.battle.setState(GameState.GAME_WIN);
        assertEquals(coins + 370, PreferencesManager.getCoins(0));
        assertEquals(3, PreferencesManager.getBattleStars(0, 6));
    }

    /** A Roman win unlocks the next node, a Greek win both neighbours; winning the Roman battle 5 raises the soldier level, "LEVEL 2". */
    @Test
    void aWinUnlocksTheNextNodesOfItsCampaign() {
        HeadlessGame run = new HeadlessGame(home);
        PreferencesManager.unlockButton(0, 4);
        PreferencesManager.unlockButton(1, 3);
        BattleScreen battle = run.openBattle(0, 4, 1);
        battle.battle.setState(GameState.GAME_WIN);
        assertTrue(PreferencesManager.isButtonUnlocked(0, 5));
        assertFalse(PreferencesManager.isButtonUnlocked(0, 3));
        assertEquals(2, PreferencesManager.getMaxSoldiersLevel(0));
        assertTrue(HeadlessGame.texts(battle.stage.root).contains(LanguageManager.translate("LEVEL") + " 2"));

        run.tap(HeadlessGame.icon(battle.stage.root, Assets.forward));
        run.app.step(60);
        run.back();
        run.stepUntil(CampaignSelectScreen.class);
        battle = run.openBattle(1, 3, 1);
        battle.battle.setState(GameState.GAME_WIN);
        assertTrue(PreferencesManager.isButtonUnlocked(1, 2));
        assertTrue(PreferencesManager.isButtonUnlocked(1, 4));
    }
}
