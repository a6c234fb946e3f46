package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.engine.core.screens.GameState;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.game.PreferencesManager;
import com.valvinix.hud.Launcher;
import com.valvinix.hud.ShotMeter;
import com.valvinix.hud.Unit;
import com.valvinix.landscape.BattleLane;
import com.valvinix.ui2.ChargeButton;
import com.valvinix.battle4.Battle;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** Greek sieges: swipe control at a right wall (stage 17) and limited swipe at a left wall (stage 1). */
class SiegeTest {
    /** Screen heights (origin top-left) of swipe control's three lane rows, lane 0 first. */
    static final int[] LANE_Y = {330, 230, 120};
    /** The same in the left strip of a left wall, where each row is a wall section. */
    static final int[] STRIP_Y = {305, 186, 67};

    /** Swipe control: a swipe that ends on a lane's row sends the selected card's squad there. */
    @Test
    void swipesSendTroops(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen screen = run.openStage(1, 17, 1);
        assertTrue(screen.settings.rightSiege);
        BattleLane[] lanes = screen.battle.battleLayer.lanes;
        run.app.step(20, 0.25f);

        run.app.touchDown(300, LANE_Y[2]);
        run.app.step(1);
        run.app.touchDragged(350, LANE_Y[1]);
        run.app.step(1);
        run.app.touchUp(350, LANE_Y[1]);
        run.app.step(6);
        assertTrue(BattleTest.players(lanes[1]) > 0);
        assertEquals(0, BattleTest.players(lanes[2]));
    }

    /**
     * Limited swipe: rows send troops as with swipe control, and the left strip sends them to
     * a wall section while the section stands.
     */
    @Test
    void limitedSwipesAndTheWallStrip(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen screen = run.openStage(1, 1, 1);
        assertTrue(screen.settings.leftSiege);
        BattleLane[] lanes = screen.battle.battleLayer.lanes;
        run.app.step(20, 0.25f);

        run.tap(400, LANE_Y[0]);
        run.app.step(6);
        assertTrue(BattleTest.players(lanes[0]) > 0);
        run.app.step(20, 0.25f);
        run.tap(40, STRIP_Y[2]);
        assertTrue(screen.battle.battleLayer.overlayVisible);
        run.app.step(6);
        assertTrue(BattleTest.players(lanes[2]) > 0);
    }

    /**
     * Attacking: the ability card places a catapult on a lane; its shots fly a quarter of the
     * screen's width a second, and those that land damage the wall's sections and score for the
     * player. Luck is on the player's side here: every shot the game leaves to chance lands.
     */
    @Test
    void catapultBreaksTheWall(@TempDir Path home) {
        Random luck = Battle.random;
        Battle.random = new Random() {
            @Override
            public float nextFloat() {
                return 0.99f;
            }
        };
        try {
            HeadlessGame run = new HeadlessGame(home);
            run.stepUntil(MainMenuScreen.class);
            PreferencesManager.unlockSoldier(1, 0, 1);
            for (int rank = 0; rank < 2; rank++) {
                PreferencesManager.setInt(6, "soldier.exp", "1", "0", String.valueOf(rank));
            }
            BattleScreen screen = run.openStage(1, 17, 3);
            BattleLane[] lanes = screen.battle.battleLayer.lanes;
            ChargeButton[] cards = BattleTest.cards(screen);
            int[] walls = screen.battle.battleLayer.siegeStates;

            // The catapult goes to lane 0, and troops to the lane of the nearest enemy.
            boolean placed = false, measured = false;
            while (screen.battle.state == GameState.GAME_RUNNING && walls[0] == 0) {
                if (cards[7].isReady() && !lanes[0].hasCommander()) {
                    run.tap(cards[7]);
                    run.tap(400, LANE_Y[0]);
                    placed |= lanes[0].hasCommander();
                    run.tap(cards[0]);
                } else if (cards[0].isReady()) {
                    run.tap(400, LANE_Y[laneOfNearestEnemy(lanes)]);
                }
                ShotMeter shot = lanes[0].hasCommander() ? lanes[0].commander.sequence : null;
                Object marker = shot == null ? null : HeadlessGame.field(shot, "marker");
                boolean flying = shot != null && shot.active && !(boolean) HeadlessGame.field(marker, "finished");
                float from = flying ? (float) HeadlessGame.field(shot, "meterPos") : 0;
                int turn = screen.turn;
                run.app.step(1, 0.5f);
                // A turn is 0.05 s of game time; the shot is measured while it flies on, not when it lands.
                if (flying && shot.active && HeadlessGame.field(shot, "marker") == marker && !(boolean) HeadlessGame.field(marker, "finished")) {
                    assertEquals(250000 * 0.05f * (screen.turn - turn), (float) HeadlessGame.field(shot, "meterPos") - from, 1);
                    measured = true;
                }
            }
            assertTrue(placed);
            assertTrue(measured);
            assertEquals(1, walls[0]);
            assertEquals(1, screen.battle.battleLayer.getSide(1).score);
        } finally {
            Battle.random = luck;
        }
    }

    /** Defending: the enemy's catapults break the wall and leave when spent, and its goal loses the battle. */
    @Test
    @ExtendWith(SeededLuck.class)
    void enemyCatapultsWinTheDefence(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen screen = run.openStage(1, 1, 1);
        int[] walls = screen.battle.battleLayer.siegeStates;
        for (int i = 0; i < 480 && screen.battle.state == GameState.GAME_RUNNING; i++) {
            run.app.step(1, 0.5f);
        }
        assertSame(GameState.GAME_OVER, screen.battle.state);
        assertTrue(walls[0] + walls[1] + walls[2] > 0);
        assertTrue(screen.battle.battleLayer.getSide(-1).score >= screen.settings.getGoal(-1));
        // A spent catapult leaves its lane: each lane holds its current one at most.
        for (BattleLane lane : screen.battle.battleLayer.lanes) {
            assertEquals(lane.hasCommander() ? List.of(lane.commander) : List.of(), HeadlessGame.findAll(lane, Launcher.class));
        }
    }

    static int laneOfNearestEnemy(BattleLane[] lanes) {
        int nearest = 1;
        int position = Integer.MAX_VALUE;
        for (int lane = 0; lane < lanes.length; lane++) {
            for (Unit enemy : lanes[lane].getSideUnits(-1)) {
                if (enemy.position < position) {
                    position = enemy.position;
                    nearest = lane;
                }
            }
        }
        return nearest;
    }
}
