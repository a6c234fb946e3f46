package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.engine.core.screens.GameState;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.game.PreferencesManager;
import com.valvinix.hud.Unit;
import com.valvinix.landscape.BattleLane;
import com.valvinix.landscape.UnitController;
import com.valvinix.ui2.ChargeButton;
import com.valvinix.ui2.Mission;
import java.nio.file.Path;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** An open battle played with taps: the start, the army cards, troops, the ability card and the clock. */
class BattleTest {
    /** Screen heights (origin top-left) of tap control's four lane rows, lane 0 first. */
    static final int[] LANE_Y = {360, 270, 180, 90};

    static ChargeButton[] cards(BattleScreen screen) {
        return (ChargeButton[]) HeadlessGame.field(screen.battleHud, "armyButtons");
    }

    static float progress(ChargeButton card) {
        return (float) HeadlessGame.field(card, "progress");
    }

    static int players(BattleLane lane) {
        return lane.getSideUnits(1).size();
    }

    /** A Roman and a Greek battle open, the stage's AI sends the enemy's units, and a grave is counted. */
    @Test
    void battlesOpenAndTheEnemyAdvances(@TempDir Path home) {
        for (int campaign = 0; campaign < 2; campaign++) {
            HeadlessGame run = new HeadlessGame(home.resolve("campaign" + campaign));
            BattleScreen screen = run.openStage(campaign, 0, 1);
            assertEquals(1, PreferencesManager.getGraves(campaign, 0));
            run.app.step(60, 0.25f);
            int enemies = 0;
            for (BattleLane lane : screen.battle.battleLayer.lanes) {
                enemies += lane.getSideUnits(-1).size();
                assertEquals(0, players(lane));
            }
            assertTrue(enemies > 0);
            assertSame(GameState.GAME_RUNNING, screen.battle.state);
        }
    }

    /** A press selects that card alone, an empty slot does nothing, and cards count their whole charges. */
    @Test
    void armyCardsChargeAndAnswerPresses(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        run.stepUntil(MainMenuScreen.class);
        PreferencesManager.unlockSoldier(0, 0, 1);
        BattleScreen screen = run.openStage(0, 2, 1);
        ChargeButton[] cards = cards(screen);
        assertTrue(cards[0].isCharged());

        run.tap(cards[1]);
        assertTrue(cards[1].isCharged());
        assertFalse(cards[0].isCharged());
        assertFalse(cards[2].visible);
        run.tap(cards[2]);
        assertTrue(cards[1].isCharged());
        assertFalse(cards[2].isCharged());

        run.app.step(40, 0.25f);
        for (int i : new int[] {0, 1}) {
            int charges = (int) (progress(cards[i]) / cards[i].getCost());
            assertTrue(charges >= 2);
            assertEquals(String.valueOf(charges), HeadlessGame.field(cards[i], "label"));
        }
    }

    /**
     * Tap control: a lane tap sends the selected card's squad on that lane, once the card has
     * charged, and takes its cost from every normal card; a Roman battle is won by sending troops.
     */
    @Test
    @ExtendWith(SeededLuck.class)
    void tapsSendTroopsAndWinTheBattle(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        run.stepUntil(MainMenuScreen.class);
        PreferencesManager.unlockSoldier(0, 0, 1);
        BattleScreen screen = run.openStage(0, 1, 1);
        BattleLane[] lanes = screen.battle.battleLayer.lanes;
        ChargeButton[] cards = cards(screen);

        assertFalse(cards[0].isReady());
        run.tap(400, LANE_Y[3]);
        run.app.step(6);
        assertEquals(0, players(lanes[3]));
        run.app.step(20, 0.25f);
        assertTrue(players(lanes[3]) > 0);

        run.tap(cards[1]);
        while (!cards[1].isReady()) {
            run.app.step(1);
        }
        float[] before = {progress(cards[0]), progress(cards[1]), screen.battleHud.clockActor.elapsed};
        run.tap(400, LANE_Y[1]);
        run.app.step(6);
        float gained = screen.battleHud.clockActor.elapsed - before[2];
        for (int i = 0; i < 2; i++) {
            assertEquals(cards[1].getCost(), before[i] + gained - progress(cards[i]), 0.01f);
        }
        Unit sent = lanes[1].getSideUnits(1).get(0);
        assertEquals(1, HeadlessGame.field(sent, "unitVariant"));

        run.fight(screen);
        assertSame(GameState.GAME_WIN, screen.battle.state);
    }

    /**
     * Phase 1 sends one squad on the chosen lane, phase 2 a double one, phase 3 one on every
     * lane.
     */
    @Test
    @ExtendWith(SeededLuck.class)
    void abilityCardFiresByPhase(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen screen = run.openStage(0, 2, 1);
        BattleLane[] lanes = screen.battle.battleLayer.lanes;
        Mission ability = (Mission) cards(screen)[7];
        int squad = (int) UnitBalance.allUnitStats[0][0][0][16];
        UnitController player = screen.battle.battleLayer.getSide(1), enemy = screen.battle.battleLayer.getSide(-1);

        for (int phase = 1; phase <= 3; phase++) {
            for (int turn = 0; turn < 400 && ability.getPhase() < phase; turn++) {
                // Troops go out only to keep the enemy from winning first.
                if (cards(screen)[0].isReady() && 2 * enemy.score - player.score >= 2) {
                    run.tap(cards(screen)[0]);
                    run.tap(400, LANE_Y[SiegeTest.laneOfNearestEnemy(lanes)]);
                }
                run.app.step(1, 0.25f);
            }
            assertSame(GameState.GAME_RUNNING, screen.battle.state);
            // Units already fighting may fall meanwhile, so only the units new on each lane count.
            Set<Unit> before = Collections.newSetFromMap(new IdentityHashMap<>());
            for (BattleLane lane : lanes) {
                before.addAll(lane.getSideUnits(1));
            }
            run.tap(ability);
            if (phase < 3) {
                run.tap(400, LANE_Y[phase]);
            }
            run.app.step(6);
            for (int i = 0; i < 4; i++) {
                int expected = phase == 3 ? squad : i == phase ? phase * squad : 0;
                assertEquals(expected, lanes[i].getSideUnits(1).stream().filter(unit -> !before.contains(unit)).count(),
                        "phase " + phase + ", lane " + i);
            }
            assertEquals(0, ability.getPhase());
        }
    }

    /** The clock runs the battle at 1.8 times, stores that it was used, and a second press brings it back. */
    @Test
    void clockSwitchesTheSpeed(@TempDir Path home) {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen screen = run.openStage(0, 0, 1);
        assertFalse(PreferencesManager.isClockUsed());

        run.tapClock();
        assertEquals(1.8f, screen.battle.gameSpeed);
        assertTrue(PreferencesManager.isClockUsed());
        float clock = screen.battleHud.clockActor.elapsed;
        run.app.step(60);
        assertEquals(1.8f, screen.battleHud.clockActor.elapsed - clock, 0.01f);

        run.tapClock();
        assertEquals(1f, screen.battle.gameSpeed);
    }
}
