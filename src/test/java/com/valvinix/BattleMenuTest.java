/*
 * Tests of the battle's pause panel, each driving a HeadlessGame over the class's shared home
 * directory. Most tests open a battle, tap the panel button, and step about 30 frames before
 * tapping icons, which they find by atlas region. Popups are answered through popupIcons, where
 * index 0 dismisses and index 1 confirms. Results are read back from the battle screen, from
 * PreferencesManager and Settings, and from files written under home. Preferences live in statics
 * and home is static, so saved state can carry from one test to the next; the tests compare
 * against values read at their own start.
 */
package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.engine.core.ui.widgets.ImageActor;
import com.gamekit.core.prefs.Settings;
import com.engine.core.screens.GameState;
import com.valvinix.assets.Assets;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.MapBattleSelectionMenu;
import com.valvinix.battle3.BattleHud;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.valvinix.ui.ResultCard;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The battle's pause panel: pause, restart, leave, photo and fast-forward. */
class BattleMenuTest {
    /** The saved data of every game of the class: the game keeps its preferences in statics. */
    @TempDir
    static Path home;

    /** The popup's icons: dismiss, then confirm. */
    private static List<Button> popupIcons(BattleScreen battle) {
        // The tests depend on the order of this list: index 0 dismisses and index 1 confirms.
        return HeadlessGame.findAll(battle.battleHud.popupMenu, Button.class);
    }

    /** The top-right icon, the panel's pause icon, the back key and a touch outside the panel; the game stands still while paused, and its speed ramps back. */
    @Test
    void pauseAndResume() {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen battle = run.openBattle(0, 0, 1);
        BattleHud hud = battle.battleHud;

        run.tap(hud.panelButton);
        // Turn and clock are read right after the pause tap, so the 60 frames stepped next must
        // leave both unchanged.
        int turn = battle.turn;
        float clock = hud.clockActor.elapsed;
        run.app.step(60);
        assertTrue(hud.paused);
        assertEquals(GameState.GAME_PAUSED, battle.battle.state);
        assertEquals(turn, battle.turn);
        assertEquals(clock, hud.clockActor.elapsed);

        run.tap(HeadlessGame.icon(battle.stage.root, Assets.pause));
        run.app.step(30);
        assertFalse(hud.paused);
        assertEquals(GameState.GAME_RUNNING, battle.battle.state);
        // Thirty frames after resuming, the speed is checked to be partway up; after 90 more it
        // must equal the battle's set speed.
        assertTrue(battle.battle.gameSpeed > 0 && battle.battle.gameSpeed < battle.settings.speed);
        run.app.step(90);
        assertEquals(battle.settings.speed, battle.battle.gameSpeed);
        assertTrue(battle.turn > turn);

        // A back key while running pauses at once, before any frame is stepped.
        run.back();
        assertTrue(hud.paused);
        run.app.step(30);
        // The point (600, 240) is taken to lie outside the panel, so this touch resumes the
        // battle.
        run.tap(600, 240);
        run.app.step(30);
        assertFalse(hud.paused);
        assertEquals(GameState.GAME_RUNNING, battle.battle.state);
    }

    /** "Restart?" dismissed keeps the battle; confirmed within 12 s it takes back the start's grave, later the grave stays. */
    @Test
    void restartTakesTheGraveBackOnlyWithinTwelveSeconds() {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen battle = run.openBattle(0, 0, 1);
        // The count is read after the battle has opened, so it already includes the grave taken at
        // the start.
        int graves = PreferencesManager.getGraves(0, 0);

        run.tap(battle.battleHud.panelButton);
        run.app.step(30);
        run.tap(HeadlessGame.icon(battle.stage.root, Assets.reload));
        run.app.step(30);
        assertTrue(HeadlessGame.texts(battle.battleHud.popupMenu).contains(LanguageManager.translate("Restart") + "?"));
        // Dismissing must leave the same screen paused, with no result card.
        run.tap(popupIcons(battle).get(0));
        run.app.step(60);
        assertTrue(HeadlessGame.findAll(battle.stage.root, ResultCard.class).isEmpty());
        assertSame(battle, run.game.getScreen());
        assertTrue(battle.battleHud.paused);

        run.tap(HeadlessGame.icon(battle.stage.root, Assets.reload));
        run.app.step(30);
        run.tap(popupIcons(battle).get(1));
        BattleScreen again = (BattleScreen) run.stepUntilAnother(battle);
        assertSame(battle.settings, again.settings);
        // The count equals the one read at the first opening, so the restarted battle's own start
        // leaves no extra grave.
        assertEquals(graves, PreferencesManager.getGraves(0, 0));

        run.tapClock();
        // The clock runs for 480 frames before the second restart, and the test expects this to
        // pass the window: the count ends one higher.
        run.app.step(8 * 60);
        run.tap(again.battleHud.panelButton);
        run.app.step(30);
        run.tap(HeadlessGame.icon(again.stage.root, Assets.reload));
        run.app.step(30);
        run.tap(popupIcons(again).get(1));
        run.stepUntilAnother(again);
        assertEquals(graves + 1, PreferencesManager.getGraves(0, 0));
    }

    /** The back key while paused and the panel's menu icon ask "Menu?"; confirmed, the map comes back where it was panned. */
    @Test
    void leaveForTheMap() {
        HeadlessGame run = new HeadlessGame(home);
        float[] camera = run.openPannedMap(0);
        BattleScreen battle = run.openBattle(0, 1);
        BattleHud hud = battle.battleHud;

        // The first back pauses, the second asks "Menu?" because the game is paused, and the third
        // dismisses the popup.
        run.back();
        run.app.step(30);
        run.back();
        assertTrue(HeadlessGame.texts(hud.popupMenu).contains(LanguageManager.translate("Menu") + "?"));
        run.back();
        run.app.step(60);
        assertTrue(HeadlessGame.findAll(battle.stage.root, ResultCard.class).isEmpty());
        assertSame(battle, run.game.getScreen());

        run.tap(HeadlessGame.icon(battle.stage.root, Assets.menu));
        run.app.step(30);
        run.tap(popupIcons(battle).get(1));
        MapBattleSelectionMenu map = run.stepUntil(MapBattleSelectionMenu.class);
        run.app.step(10);
        // A 0.5 tolerance allows for small drift in the camera after the 10 settle frames.
        assertEquals(camera[0], map.stage.viewport.camera.position.x, 0.5f);
        assertEquals(camera[1], map.stage.viewport.camera.position.y, 0.5f);
    }

    /** The photo, a PNG in VeniVidiVici-photos/, shows the battlefield without the HUD, which comes back. */
    @Test
    void photoOfTheBattlefield() throws Exception {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen battle = run.openBattle(0, 0, 1);
        ImageActor pause = battle.battleHud.panelButton;
        run.tap(pause);
        run.app.step(30);

        run.tap(HeadlessGame.icon(battle.stage.root, Assets.photo));
        // Tapping the photo icon hides the HUD at once. The loop then waits up to about 5 s,
        // stepping one frame every 10 ms, until the pause icon shows again.
        assertFalse(pause.visible);
        for (int i = 0; i < 500 && !pause.visible; i++) {
            Thread.sleep(10);
            run.app.step(1);
        }
        assertTrue(pause.visible);
        File[] photos = home.resolve("external/VeniVidiVici-photos").toFile().listFiles();
        assertEquals(1, photos.length);
        // The name holds 8 digits and 6 digits joined by an underscore, with no other files in the
        // folder.
        assertTrue(photos[0].getName().matches("screenshot_\\d{8}_\\d{6}\\.png"));
        BufferedImage photo = ImageIO.read(photos[0]);
        BufferedImage frame = Gdx.graphics.getFrame();
        assertEquals(800, photo.getWidth());
        assertEquals(420, photo.getHeight());
        // The icon's centre is mapped to frame coordinates, so both images are sampled at the same
        // pixel.
        int[] icon = HeadlessGame.onScreen(pause, pause.width / 2, pause.height / 2);
        // Only RGB is compared, masked to drop alpha. The photo lacks the HUD, so it differs from
        // the live frame under the icon but matches it at (400, 200) on the battlefield.
        assertNotEquals(frame.getRGB(icon[0], icon[1]) & 0xFFFFFF, photo.getRGB(icon[0], icon[1]) & 0xFFFFFF);
        assertEquals(frame.getRGB(400, 200) & 0xFFFFFF, photo.getRGB(400, 200) & 0xFFFFFF);
    }

    /** The fast-forward icon swaps with the option, which is stored. */
    @Test
    void fastForwardOption() {
        HeadlessGame run = new HeadlessGame(home);
        BattleScreen battle = run.openBattle(0, 0, 1);
        run.tap(battle.battleHud.panelButton);
        run.app.step(30);

        // The current option is read first, so the test holds for either starting value.
        boolean on = Settings.isFastForward();
        ImageActor icon = HeadlessGame.icon(battle.stage.root, on ? Assets.fastForward : Assets.forward);
        run.tap(icon);
        assertEquals(!on, Settings.isFastForward());
        assertEquals(on ? Assets.forward : Assets.fastForward, ((AtlasRegion) icon.region).name);
        // The stored value is read straight from the settings file under home, not through
        // Settings.
        assertEquals(!on, new Preferences(home.resolve(".prefs/settings").toFile()).getBoolean("fastForward"));
    }
}
