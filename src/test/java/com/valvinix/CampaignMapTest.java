package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.valvinix.battle2.CampaignSelectScreen;
import com.valvinix.battle2.LevelScreen;
import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.battle2.MapBattleSelectionMenu;
import com.valvinix.battle2.PreBattleScreen;
import com.valvinix.game.PreferencesManager;
import com.valvinix.ui.ScoreWidget;
import com.valvinix.ui2.Slots;
import java.util.List;
import org.junit.jupiter.api.Test;

class CampaignMapTest extends NewInstallTest {
    private static final int ROMANS_X = 176, GREEKS_X = 400, VIKINGS_X = 624, FACTION_Y = 216;
    private static final int BACK_X = 90, BACK_Y = 420, NEXT_X = 756, PREVIOUS_X = 44, PAGE_Y = 447;

    /** Each faction shows its campaign's stars of its maximum; Vikings open nothing, Greeks their map. */
    @Test
    void campaignSelectionShowsStarTotals() {
        for (int battle = 0; battle < 5; battle++) {
            PreferencesManager.setBattleStars(0, battle, 1);
        }
        PreferencesManager.setBattleStars(0, 25, 3);
        PreferencesManager.setBattleStars(1, 51, 2);
        CampaignSelectScreen campaigns = openCampaigns();
        List<String> texts = HeadlessGame.texts(campaigns.stage.root);
        assertTrue(texts.containsAll(List.of("8 / 68", "2 / 156", "0 / 45")), texts.toString());

        run.tap(VIKINGS_X, FACTION_Y);
        run.app.step(30);
        assertSame(campaigns, run.game.getScreen());
        run.tap(GREEKS_X, FACTION_Y);
        run.stepUntil(MapBattleSelectionMenu.class);
    }

    /** Tutorial 0 pages forward and back on the first Romans press, is stored as shown, then opens the map, and does not come again. */
    @Test
    void mapTutorialIsShownOnce() {
        CampaignSelectScreen campaigns = openCampaigns();
        run.tap(ROMANS_X, FACTION_Y);
        run.app.step(30);
        assertTrue(HeadlessGame.texts(campaigns.stage.root).contains("Tap a battle on the map to get ready for it."));
        run.tap(NEXT_X, PAGE_Y);
        assertTrue(HeadlessGame.texts(campaigns.stage.root).contains("Win battles to earn stars.\nStars unlock new soldiers."));
        run.tap(PREVIOUS_X, PAGE_Y);
        assertTrue(HeadlessGame.texts(campaigns.stage.root).contains("Tap a battle on the map to get ready for it."));
        run.tap(NEXT_X, PAGE_Y);
        run.tap(NEXT_X, PAGE_Y);
        assertTrue(PreferencesManager.isTutorialShown(0));
        run.stepUntilReady(MapBattleSelectionMenu.class);

        run.back();
        run.stepUntilReady(CampaignSelectScreen.class);
        run.tap(ROMANS_X, FACTION_Y);
        run.stepUntil(MapBattleSelectionMenu.class);
    }

    /** Back arrow and back key of the campaign selection and of the map go one screen back. */
    @Test
    void backArrowsAndBackKeyGoBack() {
        openCampaigns();
        run.tap(BACK_X, BACK_Y);
        run.stepUntilReady(MainMenuScreen.class);
        openCampaigns();
        run.back();
        run.stepUntilReady(MainMenuScreen.class);
        openCampaigns();
        run.tap(GREEKS_X, FACTION_Y);
        run.stepUntilReady(MapBattleSelectionMenu.class);
        run.tap(BACK_X, BACK_Y);
        run.stepUntilReady(CampaignSelectScreen.class);
        run.tap(GREEKS_X, FACTION_Y);
        run.stepUntilReady(MapBattleSelectionMenu.class);
        run.back();
        run.stepUntilReady(CampaignSelectScreen.class);
        assertFalse(run.app.isEnded());
    }

    /**
     * On a new install the Greek map opens its first battle, labelled and with its stars, and
     * locks the others; the coins show; the map pans, fits on a double tap and zooms back on a tap.
     */
    @Test
    void mapShowsNodesAndMoves() {
        PreferencesManager.setBattleStars(1, 0, 2);
        PreferencesManager.addCoins(120, 1);
        MapBattleSelectionMenu map = openGreekMap();
        List<Slots> nodes = HeadlessGame.findAll(map.stage.root, Slots.class);
        assertEquals(52, nodes.size());
        assertFalse(nodes.get(0).isLocked());
        assertEquals(2, nodes.get(0).getStars());
        assertEquals("1", nodes.get(0).label.text.toString());
        for (Slots node : nodes.subList(1, 52)) {
            assertTrue(node.isLocked());
        }
        ScoreWidget coins = HeadlessGame.findAll(map.stage.root, ScoreWidget.class).get(0);
        assertEquals(List.of("120"), HeadlessGame.texts(coins));

        OrthographicCamera camera = (OrthographicCamera) map.stage.viewport.camera;
        float x = camera.position.x;
        run.drag(500, 100, 300, 100);
        assertEquals(x + 200, camera.position.x, 1);
        run.tap(400, 100);
        run.tap(400, 100);
        assertTrue(camera.zoom > 1);
        run.app.step(30);
        run.tap(400, 20);
        assertEquals(1, camera.zoom, 0.001f);
    }

    /** A tap on a locked node leaves the map; a tap on an unlocked one opens its pre-battle screen. */
    @Test
    void unlockedNodeOpensItsPreBattleScreen() {
        MapBattleSelectionMenu map = openGreekMap();
        List<Slots> nodes = HeadlessGame.findAll(map.stage.root, Slots.class);
        run.tap(nodes.get(1));
        run.app.step(30);
        assertSame(map, run.game.getScreen());
        run.tap(nodes.get(0));
        run.stepUntil(PreBattleScreen.class);
    }

    /** The map's "+" opens the army screen, whose back arrow returns to the map at the same camera. */
    @Test
    void armyScreenReturnsToTheMapWhereItWas() {
        PreferencesManager.setTutorialShown(2, true);
        MapBattleSelectionMenu map = openGreekMap();
        run.drag(500, 100, 300, 150);
        OrthographicCamera camera = (OrthographicCamera) map.stage.viewport.camera;
        float x = camera.position.x, y = camera.position.y;
        run.tap(192, 420);
        run.stepUntilReady(LevelScreen.class);
        run.tap(BACK_X, BACK_Y);
        MapBattleSelectionMenu back = run.stepUntilReady(MapBattleSelectionMenu.class);
        assertNotEquals(map, back);
        OrthographicCamera again = (OrthographicCamera) back.stage.viewport.camera;
        assertEquals(x, again.position.x, 1);
        assertEquals(y, again.position.y, 1);
    }

    private CampaignSelectScreen openCampaigns() {
        run.tap(menu.campaignButton);
        return run.stepUntilReady(CampaignSelectScreen.class);
    }

    private MapBattleSelectionMenu openGreekMap() {
        openCampaigns();
        run.tap(GREEKS_X, FACTION_Y);
        return run.stepUntilReady(MapBattleSelectionMenu.class);
    }
}
