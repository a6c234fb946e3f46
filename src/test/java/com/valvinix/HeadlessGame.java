package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.desktop.DesktopApplication;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.engine.core.ui.widgets.ImageActor;
import com.engine.core.screens.BaseScreen;
import com.engine.core.screens.GameState;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.CampaignSelectScreen;
import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.battle2.MapBattleSelectionMenu;
import com.valvinix.battle2.PreBattleScreen;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.battle3.TutorialScreen;
import com.valvinix.battle4.Battle;
import com.valvinix.desktop.DesktopLauncher;
import com.valvinix.game.PreferencesManager;
import com.valvinix.ui2.Slots;
import java.lang.reflect.Field;
import java.awt.geom.Point2D;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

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

    /** Steps frames until the current screen is of the given class and its screen switch has ended. */
    <T extends Screen> T stepUntilReady(Class<T> screenClass) {
        T screen = stepUntil(screenClass);
        stepUntilReady();
        return screen;
    }

    /** Steps frames until no screen switch is running, for ten seconds of game time at most. */
    void stepUntilReady() {
        int frames = 0;
        do {
            app.step(1);
        } while (!game.isReady() && ++frames < 600);
        assertTrue(game.isReady(), "the screen switch did not end");
    }

    /** Touches the actor's centre through the backend, as a player's finger does, and lifts it a frame later. */
    void tap(Actor actor) {
        int[] at = onScreen(actor, actor.width / 2, actor.height / 2);
        tap(at[0], at[1]);
    }

    /** Touches the screen point (origin top-left) and lifts the finger a frame later. */
    void tap(int x, int y) {
        app.touchDown(x, y);
        app.step(1);
        app.touchUp(x, y);
        app.step(1);
    }

    /** Drags a finger from one screen point to another in small steps, as a player pans. */
    void drag(int fromX, int fromY, int toX, int toY) {
        app.touchDown(fromX, fromY);
        for (int step = 1; step <= 10; step++) {
            app.step(1);
            app.touchDragged(fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10);
        }
        app.touchUp(toX, toY);
        app.step(1);
    }

    /** Presses and releases the back key. */
    void back() {
        app.keyDown(Input.BACK);
        app.keyUp(Input.BACK);
        app.step(1);
    }

    /** The screen point (origin top-left) of a point in the actor's own coordinates. */
    static int[] onScreen(Actor actor, float x, float y) {
        for (Actor a = actor; a.parent != null; a = a.parent) {
            if (a instanceof Group && ((Group) a).transform) {
                x = (x - a.originX) * a.scaleX + a.originX;
                y = (y - a.originY) * a.scaleY + a.originY;
            }
            x += a.x;
            y += a.y;
        }
        Point2D at = actor.stage.viewport.getTransform().transform(new Point2D.Float(x, y), null);
        return new int[]{Math.round((float) at.getX()), Math.round(480 - (float) at.getY())};
    }

    /** Steps frames until the game shows another screen than the given one, for ten seconds of game time at most. */
    Screen stepUntilAnother(Screen screen) {
        for (int i = 0; i < 600 && game.getScreen() == screen; i++) {
            app.step(1);
        }
        return game.getScreen();
    }

    /**
     * From the main menu or the campaign screen, opens the map of the campaign (0 Romans, 1 Greeks)
     * through taps, as a player who has seen the tutorials.
     */
    void openMap(int campaign) {
        for (int tutorial = 0; tutorial < TutorialScreen.tutorialNames.length; tutorial++) {
            PreferencesManager.setTutorialShown(tutorial, true);
        }
        if (!(game.getScreen() instanceof CampaignSelectScreen)) {
            MainMenuScreen menu = stepUntil(MainMenuScreen.class);
            app.step(30);
            tap(menu.campaignButton);
        }
        stepUntil(CampaignSelectScreen.class);
        app.step(30);
        // The campaign buttons stand at 22, 50 and 78 % of the width, 45 % from the top.
        tap(176 + 224 * campaign, 216);
    }

    /** From the main menu, opens the campaign's map, pans it with a drag and hands back where its camera stands. */
    float[] openPannedMap(int campaign) {
        openMap(campaign);
        MapBattleSelectionMenu map = stepUntil(MapBattleSelectionMenu.class);
        app.step(60);
        float[] before = {map.stage.viewport.camera.position.x, map.stage.viewport.camera.position.y};
        drag(500, 100, 300, 150);
        float[] camera = {map.stage.viewport.camera.position.x, map.stage.viewport.camera.position.y};
        assertNotEquals(before[0], camera[0]);
        return camera;
    }

    /** From the main menu or the campaign screen, opens the battle of the campaign's node at the difficulty through taps. */
    BattleScreen openBattle(int campaign, int node, int stars) {
        openMap(campaign);
        return openBattle(node, stars);
    }

    /** On the map, opens the battle of the node at the difficulty (1 to 3 stars) through taps on the node, the stars and start. */
    BattleScreen openBattle(int node, int stars) {
        MapBattleSelectionMenu map = stepUntil(MapBattleSelectionMenu.class);
        app.step(60);
        tap(findAll(map.stage.root, Slots.class).get(node));
        stepUntil(PreBattleScreen.class);
        stepUntilReady();
        return start(stars);
    }

    /**
     * Sends troops as a player does, tapping the four lane rows in turn, with a frame of half a
     * second after each round, until the battle ends.
     */
    void fight(BattleScreen battle) {
        for (int tap = 0; tap < 2000 && battle.battle.state == GameState.GAME_RUNNING; tap++) {
            // The lane rows lie between 8.5 and 84.5 % of the height from the top.
            tap(300, 90 + 90 * (tap % 4));
            if (tap % 4 == 3) {
                app.step(1, 0.5f);
            }
        }
    }

    /** Taps the battle's clock at the bottom right, which hurries the battle. */
    void tapClock() {
        tap(717, 445);
    }

    /** The actors of the class a player sees under the actor, itself included, depth first in drawing order. */
    static <T> List<T> findAll(Actor actor, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (!actor.visible) {
            return found;
        }
        if (type.isInstance(actor)) {
            found.add(type.cast(actor));
        }
        if (actor instanceof Group) {
            Group group = (Group) actor;
            for (int i = 0; i < group.children.size; i++) {
                found.addAll(findAll(group.children.get(i), type));
            }
        }
        return found;
    }

    /** The first image a player sees under the actor that draws the atlas region of the name. */
    static ImageActor icon(Actor root, String region) {
        return findAll(root, ImageActor.class).stream()
                .filter(image -> image.region instanceof AtlasRegion && ((AtlasRegion) image.region).name.equals(region))
                .findFirst().orElseThrow();
    }

    /** The texts of the labels a player sees under the actor. */
    static List<String> texts(Actor root) {
        return findAll(root, Label.class).stream().map(label -> label.text.toString())
                .collect(Collectors.toList());
    }

    /**
     * Opens the battle of any stage, locked or not, at the difficulty, as {@link #preBattle} and
     * {@link #start} do.
     */
    BattleScreen openStage(int campaign, int stage, int stars) {
        preBattle(campaign, stage);
        return start(stars);
    }

    /**
     * From the main menu or a battle, with the tutorials already seen, opens the stage's pre-battle
     * screen as a tap on its map node does, and hands back the battle it sets up.
     */
    Battle preBattle(int campaign, int stage) {
        BaseScreen from = game.getScreen() instanceof BattleScreen ? (BaseScreen) game.getScreen() : stepUntil(MainMenuScreen.class);
        for (int tutorial = 0; tutorial < 5; tutorial++) {
            PreferencesManager.setTutorialShown(tutorial, true);
        }
        stepUntilReady();
        Battle battle = new Battle();
        battle.setType(campaign);
        battle.loadStage(stage);
        ScreenLoader.showPreBattleMenu(from, battle, 0, 0, 1);
        stepUntil(PreBattleScreen.class);
        stepUntilReady();
        return battle;
    }

    /** On the pre-battle screen, taps the difficulty's stars and the start button, and lets the battle begin. */
    BattleScreen start(int stars) {
        // The stars stand at 35, 50 and 65 % of the width, 30 % from the top; start at 82 % and 88 %.
        tap(280 + 120 * (stars - 1), 144);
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
