package com.valvinix;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.desktop.DesktopApplication;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.i;
import com.valvinix.desktop.DesktopLauncher;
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
        app = new DesktopApplication(game, 800, 480, true, type);
    }

    /** Steps frames until the current screen is of the given class, for ten seconds of game time at most. */
    <T extends Screen> T stepUntil(Class<T> screenClass) {
        for (int i = 0; i < 600 && !screenClass.isInstance(game.getScreen()); i++) {
            app.step(1);
        }
        return screenClass.cast(game.getScreen());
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

    /** Steps frames until the current screen is of the given class and its screen switch has ended. */
    <T extends Screen> T stepUntilReady(Class<T> screenClass) {
        T screen = stepUntil(screenClass);
        for (int i = 0; i < 600 && !game.isReady(); i++) {
            app.step(1);
        }
        return screen;
    }

    /** The actors of the class in the group and in the groups within it, in drawing order. */
    static <T> java.util.List<T> actors(Group group, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (int n = 0; n < group.q.b; n++) {
            b_2 actor = group.q.a(n);
            if (type.isInstance(actor)) {
                found.add(type.cast(actor));
            }
            if (actor instanceof Group) {
                found.addAll(actors((Group) actor, type));
            }
        }
        return found;
    }

    /** The texts of the labels in the group and in the groups within it, in drawing order. */
    static java.util.List<String> texts(Group group) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (com.badlogic.gdx.f.a.b.g label : actors(group, com.badlogic.gdx.f.a.b.g.class)) {
            texts.add(String.valueOf(label.r));
        }
        return texts;
    }

    /** Runs the action and returns what was printed meanwhile, as the launcher's platform hooks print. */
    static String printed(Runnable action) {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
