package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.valvinix.assets.Assets;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.game.PreferencesManager;
import com.valvinix.landscape.Landscape;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The developer's tools switched on by preferences: the landscape editor and the debug time limit. */
class DeveloperToolsTest {
    /** The saved data of every game of the class: the game keeps its preferences in statics. */
    @TempDir
    static Path home;

    /** The set's sprites stand in column 6, a drag re-sorts one, the photo stores the layout, restart changes the set and loads the stored layout. */
    @Test
    void landscapeEditor() throws Exception {
        HeadlessGame run = new HeadlessGame(home);
        PreferencesManager.getPrefs().putBoolean("landscape_developer.", true).putBoolean("debug_mode.", false).flush();
        PreferencesManager.setInt(1, "landscape_developer_environment");
        BattleScreen battle = run.openBattle(0, 0, 1);
        Landscape land = battle.battle.battleLayer.landscape;
        assertEquals(Landscape.spriteSetsByType[1].length, land.columns[6].children.size);

        AlignedImage sprite = (AlignedImage) land.columns[6].children.get(land.columns[6].children.size - 1);
        int[] at = HeadlessGame.onScreen(sprite, sprite.width / 2, sprite.height / 2);
        run.app.touchDown(at[0], at[1]);
        for (int step = 1; step <= 10; step++) {
            run.app.step(1);
            run.app.touchDragged(at[0] - 25 * step, at[1] + 20 * step);
        }
        run.app.touchUp(at[0] - 250, at[1] + 200);
        int column = Arrays.asList(land.columns).indexOf(sprite.parent);
        assertTrue(column > 6);

        // The HUD takes no touches in developer mode: the back key pauses.
        run.back();
        run.app.step(30);
        run.tap(HeadlessGame.icon(battle.stage.root, Assets.photo));
        for (int i = 0; i < 500 && !battle.battleHud.panelButton.visible; i++) {
            Thread.sleep(10);
            run.app.step(1);
        }
        String layout = PreferencesManager.getString("", "landscape", "0", "0");
        assertTrue(layout.contains(column + ":" + sprite.spriteName + ":"));

        run.tap(HeadlessGame.icon(battle.stage.root, Assets.reload));
        run.app.step(30);
        run.tap(HeadlessGame.findAll(battle.battleHud.popupMenu, Button.class).get(1));
        BattleScreen again = (BattleScreen) run.stepUntilAnother(battle);
        assertEquals(2, PreferencesManager.getLandscapeDeveloperEnvironment());
        land = again.battle.battleLayer.landscape;
        assertEquals(Landscape.spriteSetsByType[2].length, land.columns[6].children.size);
        Actor loaded = land.columns[column].children.get(0);
        assertEquals(sprite.spriteName, ((AlignedImage) loaded).spriteName);
    }

    /** In debug mode a battle has all but unlimited time, and goals out of reach. */
    @Test
    void debugTimeLimit() {
        HeadlessGame run = new HeadlessGame(home);
        PreferencesManager.getPrefs().putBoolean("landscape_developer.", false).putBoolean("debug_mode.", true).flush();
        BattleScreen battle = run.openBattle(0, 0, 1);
        assertEquals(2400000, battle.settings.timeLimit);
        assertEquals(2400000f, battle.battleHud.clockActor.duration);
        assertEquals(10000, battle.settings.getGoal(1));
        assertEquals(10000, battle.settings.getGoal(-1));
    }
}
