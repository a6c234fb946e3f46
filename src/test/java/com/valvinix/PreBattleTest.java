package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.CampaignSelectScreen;
import com.valvinix.battle2.LevelScreen;
import com.valvinix.battle2.MapBattleSelectionMenu;
import com.valvinix.battle2.PreBattleScreen;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.battle4.Battle;
import com.valvinix.game.PreferencesManager;
import com.valvinix.ui2.Slots;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class PreBattleTest extends NewInstallTest {
    private static final int STAR_Y = 144, START_X = 656, START_Y = 422;

    MapBattleSelectionMenu map;

    /** Each test opens the campaign selection, the tutorials shown. */
    @BeforeEach
    void openCampaigns() {
        for (int tutorial = 0; tutorial < 3; tutorial++) {
            PreferencesManager.setTutorialShown(tutorial, true);
        }
        run.tap(menu.campaignButton);
        run.stepUntilReady(CampaignSelectScreen.class);
    }

    /**
     * A stage is titled as the map labels its node; a Greek stage offers 1 to 3 stars with the
     * hints of each, the first Roman stages only one, so a tap on another star changes nothing
     * there; the battle starts with the stars chosen.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "400 | LEVEL 1 | 520 | 3 | Enemy level 3: The enemy soldiers are level 3.\\nVery fast enemy: The enemy sends troops much faster.\\n",
        "176 | LEVEL I | 400 | 1 | Enemy level 1: The enemy soldiers are level 1.\\nTraining: The enemy moves at 60% speed.\\n"})
    void battleStartsWithTheChosenStars(int campaignX, String title, int starX, int stars, String hints) {
        PreBattleScreen pre = openFirstBattle(campaignX);
        assertTrue(HeadlessGame.texts(pre.stage.root).contains(title));
        run.tap(starX, STAR_Y);
        assertTrue(HeadlessGame.texts(pre.stage.root).contains(hints.replace("\\n", "\n")));
        run.tap(START_X, START_Y);
        assertEquals(stars, run.stepUntil(BattleScreen.class).settings.difficulty);
    }

    /**
     * The back and army buttons lie apart; the army screen's back returns to the
     * pre-battle screen, and the back arrow and the back key return to the map.
     */
    @Test
    void armyAndBackButtonsLeadOnwardAndBack() {
        PreBattleScreen pre = openFirstBattle(400);
        Actor back = pre.stage.root.hit(90, 60, true);
        Actor army = pre.stage.root.hit(192, 60, true);
        assertNotSame(back, army);
        assertTrue(back.x + back.width <= army.x);

        run.tap(army);
        run.stepUntilReady(LevelScreen.class);
        run.tap(90, 420);
        run.stepUntilReady(PreBattleScreen.class);
        run.back();
        run.stepUntilReady(MapBattleSelectionMenu.class);
        openFirstBattle(-1);
        run.tap(back);
        run.stepUntilReady(MapBattleSelectionMenu.class);
    }

    /** Item 5: the Greek stages with ids 100 to 107 are titled as the map labels them. */
    @Test
    void laterGreekStagesAreTitledAsOnTheMap() {
        map = openMap(400);
        Battle battle = new Battle();
        battle.setType(1);
        battle.loadStage(51);
        ScreenLoader.showPreBattleMenu(map, battle, 0, 0, 1);
        PreBattleScreen pre = run.stepUntilReady(PreBattleScreen.class);
        assertTrue(HeadlessGame.texts(pre.stage.root).contains("LEVEL S-8"));
    }

    /** Opens the campaign's map (at x on the campaign screen; -1 when it is open) and taps its first battle. */
    private PreBattleScreen openFirstBattle(int campaignX) {
        if (campaignX >= 0) {
            map = openMap(campaignX);
        }
        MapBattleSelectionMenu shown = (MapBattleSelectionMenu) run.game.getScreen();
        run.tap(HeadlessGame.findAll(shown.stage.root, Slots.class).get(0));
        return run.stepUntilReady(PreBattleScreen.class);
    }

    private MapBattleSelectionMenu openMap(int campaignX) {
        run.tap(campaignX, 216);
        return run.stepUntilReady(MapBattleSelectionMenu.class);
    }
}
