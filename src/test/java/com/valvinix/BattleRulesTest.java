package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.engine.core.screens.GameState;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle4.Battle;
import com.valvinix.hud.Unit;
import com.valvinix.landscape.BattleLane;
import com.valvinix.ui2.ChargeButton;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** The rules a battle is decided by: goals, the clock and its modifiers, and the assault's charge. */
class BattleRulesTest {

    /** Sets both sides' scores and lets the balance judge them, as a scoring unit does. */
    static GameState score(BattleScreen screen, int player, int enemy) {
        screen.battle.battleLayer.getSide(1).score = player;
        screen.battle.battleLayer.getSide(-1).score = enemy;
        screen.battle.balanceIndicator.updateMarker();
        return screen.battle.state;
    }

    /** An open battle (goals 12 and 6) is won at the player's goal and lost at the enemy's, counted double. */
    @Test
    void openBattleBalance(@TempDir Path home) {
        BattleScreen won = new HeadlessGame(home.resolve("won")).openStage(0, 0, 1);
        assertSame(GameState.GAME_RUNNING, score(won, 11, 0));
        assertSame(GameState.GAME_RUNNING, score(won, 13, 1));
        assertSame(GameState.GAME_WIN, score(won, 12, 0));
        BattleScreen lost = new HeadlessGame(home.resolve("lost")).openStage(0, 0, 1);
        assertSame(GameState.GAME_RUNNING, score(lost, 1, 6));
        assertSame(GameState.GAME_OVER, score(lost, 0, 6));
    }

    /**
     * Greek stage 9 gives the enemy a goal of 0: the balance divides by it without failing, and
     * the enemy's first point loses the battle.
     */
    @Test
    void goalZeroBattle(@TempDir Path home) {
        BattleScreen screen = new HeadlessGame(home).openStage(1, 9, 1);
        assertEquals(0, screen.settings.getGoal(-1));
        assertSame(GameState.GAME_RUNNING, score(screen, 3, 0));
        assertSame(GameState.GAME_OVER, score(screen, 3, 1));
    }

    /** A siege is decided by one side's score alone: the player's when attacking, the enemy's when defending. */
    @Test
    void siegeGoals(@TempDir Path home) {
        BattleScreen attack = new HeadlessGame(home.resolve("attack")).openStage(1, 17, 1);
        assertSame(GameState.GAME_RUNNING, score(attack, 15, 100));
        assertSame(GameState.GAME_WIN, score(attack, 16, 0));
        BattleScreen defence = new HeadlessGame(home.resolve("defence")).openStage(1, 1, 1);
        assertSame(GameState.GAME_RUNNING, score(defence, 100, 9));
        assertSame(GameState.GAME_OVER, score(defence, 0, 10));
    }

    /**
     * In an assault the cards charge a quarter faster for each quarter of the time limit gone,
     * so past 60 s of 240 they still gain more than the clock.
     */
    @Test
    void assaultChargeQuickensWithTheClock(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen screen = run.openStage(1, 17, 1);
        ChargeButton card = BattleTest.cards(screen)[0];
        assertEquals(60f, screen.settings.ratio);
        while (screen.battleHud.clockActor.elapsed < 60) {
            run.app.step(1, 0.5f);
        }
        float clock = screen.battleHud.clockActor.elapsed, charge = BattleTest.progress(card);
        run.app.step(20, 0.5f);
        float now = screen.battleHud.clockActor.elapsed;
        float expected = (now - clock) + (now * now - clock * clock) / 2 / 240;
        assertEquals(expected, BattleTest.progress(card) - charge, 0.05f);
    }

    /**
     * A soldier dealt two lethal blows in one tick leaves its lane once: the lane's pool hands it
     * out again, once, and the squads sent on the lane afterwards hold distinct soldiers that stay on the field.
     */
    @Test
    @ExtendWith(SeededLuck.class)
    void soldierKilledTwiceLeavesItsLaneOnce(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen screen = run.openStage(0, 1, 1);
        BattleLane lane = screen.battle.battleLayer.lanes[3];
        ChargeButton card = BattleTest.cards(screen)[0];
        run.app.step(20, 0.25f);
        run.tap(400, BattleTest.LANE_Y[3]);
        run.app.step(6);
        Unit felled = lane.getSideUnits(1).get(0);
        felled.takeDamage(1e6f);
        felled.takeDamage(1e6f);
        run.app.step(30);
        assertFalse(lane.getSideUnits(1).contains(felled));

        for (int squad = 0; squad < 2; squad++) {
            while (!card.isReady()) {
                run.app.step(1);
            }
            run.tap(400, BattleTest.LANE_Y[3]);
            run.app.step(6);
            List<Unit> sent = new ArrayList<>(lane.getSideUnits(1));
            assertEquals(sent.size(), sent.stream().distinct().count());
            assertTrue(squad > 0 || sent.contains(felled));
            run.app.step(30);
            assertTrue(lane.getSideUnits(1).containsAll(sent));
        }
    }

    /**
     * As a battle ends, the losing side's units are pushed back: they walk off their own end of the
     * lane and leave it, on either side.
     */
    @Test
    @ExtendWith(SeededLuck.class)
    void pushedBackUnitsLeaveTheirLane(@TempDir Path home) {
        for (GameState end : List.of(GameState.GAME_WIN, GameState.GAME_OVER)) {
            HeadlessGame run = new HeadlessGame(home.resolve(end.name()));
            BattleScreen screen = run.openStage(0, 0, 1);
            run.app.step(20, 0.25f);
            run.tap(400, BattleTest.LANE_Y[0]);
            run.app.step(20, 0.25f);
            screen.battle.setState(end);
            int side = end == GameState.GAME_WIN ? -1 : 1;
            List<Unit> pushed = new ArrayList<>();
            for (BattleLane lane : screen.battle.battleLayer.lanes) {
                for (Unit unit : HeadlessGame.findAll(lane, Unit.class)) {
                    if (unit.isLeaving()) {
                        assertEquals(side, unit.getDirection());
                        pushed.add(unit);
                    }
                }
            }
            assertFalse(pushed.isEmpty());
            run.app.step(30, 0.5f);
            for (Unit unit : pushed) {
                assertFalse(HeadlessGame.findAll((BattleLane) HeadlessGame.field(unit, "lane"), Unit.class).contains(unit));
            }
        }
    }

    /** Sunstroke kills one of the player's units on the field each time its interval of the clock passes. */
    @Test
    @ExtendWith(SeededLuck.class)
    void sunstrokeKillsAPlayerUnit(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen screen = run.openStage(0, 6, 2);
        BattleLane[] lanes = screen.battle.battleLayer.lanes;
        for (int lane = 0; lane < 4; lane++) {
            run.tap(400, BattleTest.LANE_Y[lane]);
            run.app.step(20, 0.25f);
        }
        while (screen.battleHud.clockActor.elapsed < 29.9f) {
            run.app.step(1, screen.battleHud.clockActor.elapsed < 29 ? 0.25f : 1 / 60f);
        }
        List<Unit> exposed = new ArrayList<>();
        for (BattleLane lane : lanes) {
            for (Unit unit : lane.getSideUnits(1)) {
                if (unit.isInBounds()) {
                    exposed.add(unit);
                }
            }
        }
        assertFalse(exposed.isEmpty());
        assertEquals(0, HeadlessGame.field(screen.battle.battleLayer, "sunstrokeCount"));
        run.app.step(30);
        assertEquals(1, HeadlessGame.field(screen.battle.battleLayer, "sunstrokeCount"));
        int left = 0;
        for (Unit unit : exposed) {
            if (!((BattleLane) HeadlessGame.field(unit, "lane")).getSideUnits(1).contains(unit)) {
                left++;
            }
        }
        assertTrue(left >= 1);
    }

    /**
     * The clock shows the stage's time limit, and running out loses an open battle but wins a
     * left-wall defence. A shorter limit than the stages' 240 s lets the clock run out quickly.
     */
    @Test
    @ExtendWith(SeededLuck.class)
    void timeLimit(@TempDir Path home) {
        HeadlessGame open = new HeadlessGame(home.resolve("open"));
        Battle battle = open.preBattle(0, 0);
        assertEquals(240, battle.timeLimit);
        battle.timeLimit = 15;
        BattleScreen lost = open.start(1);
        assertEquals(15f, lost.battleHud.clockActor.duration);
        open.app.step(64, 0.25f);
        assertSame(GameState.GAME_OVER, lost.battle.state);
        assertTrue(lost.battleHud.clockActor.done);

        HeadlessGame defence = new HeadlessGame(home.resolve("defence"));
        defence.preBattle(1, 1).timeLimit = 15;
        BattleScreen won = defence.start(1);
        defence.app.step(64, 0.25f);
        assertSame(GameState.GAME_WIN, won.battle.state);
    }
}
