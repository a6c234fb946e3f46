package com.valvinix;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.desktop.DesktopApplication;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.i;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.battle2.PreBattleScreen;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.battle4.Battle;
import com.valvinix.desktop.DesktopLauncher;
import com.valvinix.game.PreferencesManager;
import java.lang.reflect.Field;
import java.awt.geom.Point2D;
import java.nio.file.Path;

/**
 * Starts the game as the launcher does, on the headless backend, with its saved files in a folder
 * of the test's.
 */
final class HeadlessGame {
    final PlatformHelper game = new PlatformHelper(new DesktopLauncher());
    final DesktopApplication app;

    HeadlessGame(Path home) {
        this(home, ApplicationType.Desktop);
    }

    /** Runs the game as an application of the given type, as on a phone for {@code ApplicationType.a}. */
    HeadlessGame(Path home, ApplicationType type) {
        System.setProperty("gdx.files.dir", home.toString());
        // A new process would open its own preferences; the game keeps them in a static.
        setStatic(PreferencesManager.class, "prefs", null);
        app = new DesktopApplication(game, 800, 480, true, type);
    }

    /** Steps frames until the current screen is of the given class, for ten seconds of game time at most. */
    <T extends Screen> T stepUntil(Class<T> screenClass) {
        for (int i = 0; i < 600 && !screenClass.isInstance(game.getScreen()); i++) {
            app.step(1);
        }
        return screenClass.cast(game.getScreen());
    }

    /** Steps frames until no screen switch is running. */
    void stepUntilReady() {
        do {
            app.step(1);
        } while (!game.isReady());
    }

    /** Touches the actor's centre through the backend, as a player's finger does, and lifts it a frame later. */
    void tap(b_2 actor) {
        int[] at = onScreen(actor, actor.i_2 / 2, actor.j_2 / 2);
        tap(at[0], at[1]);
    }

    /** Touches the screen point (origin top-left) and lifts the finger a frame later. */
    void tap(int x, int y) {
        app.touchDown(x, y);
        app.step(1);
        app.touchUp(x, y);
        app.step(1);
    }

    /** Presses and releases the back key. */
    void back() {
        app.keyDown(i.BACK);
        app.keyUp(i.BACK);
        app.step(1);
    }

    /** The screen point (origin top-left) of a point in the actor's own coordinates. */
    static int[] onScreen(b_2 actor, float x, float y) {
        for (b_2 a = actor; a.b_3 != null; a = a.b_3) {
            if (a instanceof Group && ((Group) a).r_3) {
                x = (x - a.k) * a.m + a.k;
                y = (y - a.l) * a.n + a.l;
            }
            x += a.g_2;
            y += a.h_3;
        }
        Point2D at = actor.a_4.b.getTransform().transform(new Point2D.Float(x, y), null);
        return new int[]{Math.round((float) at.getX()), Math.round(480 - (float) at.getY())};
    }

    /** Opens the battle of the stage at the difficulty, as {@link #preBattle} and {@link #start} do. */
    BattleScreen openBattle(int campaign, int stage, int stars) {
        preBattle(campaign, stage);
        return start(stars);
    }

    /**
     * From the main menu, with the tutorials already seen, opens the stage's pre-battle screen as a
     * tap on its map node does, and hands back the battle it sets up.
     */
    Battle preBattle(int campaign, int stage) {
        MainMenuScreen menu = stepUntil(MainMenuScreen.class);
        for (int tutorial = 0; tutorial < 5; tutorial++) {
            PreferencesManager.setTutorialShown(tutorial, true);
        }
        stepUntilReady();
        Battle battle = new Battle();
        battle.setType(campaign);
        battle.loadSpell(stage);
        ScreenLoader.showPreBattleMenu(menu, battle, 0, 0, 1);
        stepUntil(PreBattleScreen.class);
        stepUntilReady();
        return battle;
    }

    /** On the pre-battle screen, taps the difficulty's stars and the start button, and lets the battle begin. */
    BattleScreen start(int stars) {
        tap(Math.round(800 * (0.35f + 0.15f * (stars - 1))), 144);
        tap(656, 422);
        BattleScreen screen = stepUntil(BattleScreen.class);
        app.step(40);
        return screen;
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of the game's that the player sees drawn but no member hands out, read by name. */
    static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
