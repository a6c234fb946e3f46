package com.valvinix.battle3;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.Gdx;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.battle2.CampaignSelectScreen;
import com.valvinix.battle2.LevelScreen;
import com.valvinix.battle2.LevelSelectScreen;
import com.valvinix.battle2.MainMenuScreen;
import com.valvinix.battle2.MapBattleSelectionMenu;
import com.valvinix.battle2.PreBattleScreen;
import com.valvinix.levels.LevelHelper;
import com.valvinix.battle4.Battle;
import com.engine.core.screens.BaseScreen;

/**
 * Static entry points for switching screens. Each one builds the new screen and calls
 * s.game.changeScreen only when s.game.isReady() is true. Otherwise the call does nothing, so a
 * request made while not ready is dropped, not queued.
 */
public final class ScreenLoader {
	public static void showCampaignSelectionMenu (final BaseScreen s) {
		if (s.game.isReady()) {
			CampaignSelectScreen newScreen = new CampaignSelectScreen(s.game, "CampaignSelectionMenu Screen");
            // Every loader repeats the same three steps: alpha(0, 0, null) on the new stage before
            // changeScreen, then fadeOut (0.4f) and fadeIn (0.2f) passed to changeScreen. Change
            // all of them together so the screen changes stay alike.
            newScreen.stage.addAction(alpha(0, 0, null));
            AlphaAction fadeOut = alpha(0, 0.4f, null);
            AlphaAction fadeIn = alpha(1, 0.2f, null);
            s.game.changeScreen(s, fadeOut, newScreen, fadeIn);
            
            // Only this loader logs. The tag text differs from the method name, so search the log
            // for "loadCampaignSelectionMenu".
            Gdx.app.log("ScreenLoader", "loadCampaignSelectionMenu");
        }
	}
	public static void showPreBattleMenu (final BaseScreen s, Battle battle, float mapX, float mapY,
			float mapZoom) {
		if (s.game.isReady()) {
			// LevelHelper.configure(battle) runs before PreBattleScreen is constructed. Keep it
			// ahead of the constructor so the screen is built after configuration.
			LevelHelper.configure(battle);
			PreBattleScreen newScreen = new PreBattleScreen(s.game, "Pre-Battle Menu", battle,
					mapX, mapY, mapZoom);
			newScreen.stage.addAction(alpha(0, 0, null));
			AlphaAction fadeOut = alpha(0, 0.4f, null);
			AlphaAction fadeIn = alpha(1, 0.2f, null);
			s.game.changeScreen(s, fadeOut, newScreen, fadeIn);
		}
	}
	public static void showMainMenu (final BaseScreen s) {
		if (s.game.isReady()) {
			MainMenuScreen newScreen = new MainMenuScreen(s.game, "MainMenu Screen");
			newScreen.stage.addAction(alpha(0, 0, null));
			AlphaAction fadeOut = alpha(0, 0.4f, null);
			AlphaAction fadeIn = alpha(1, 0.2f, null);
			s.game.changeScreen(s, fadeOut, newScreen, fadeIn);
		}
	}
	public static void showLevelSelection (final BaseScreen s, final int chapterId) {
		if (s.game.isReady()) {
			LevelSelectScreen newScreen = new LevelSelectScreen(s.game, "Army Selection Screen", chapterId);
			newScreen.stage.addAction(alpha(0, 0, null));
			AlphaAction fadeOut = alpha(0, 0.4f, null);
			AlphaAction fadeIn = alpha(1, 0.2f, null);
			s.game.changeScreen(s, fadeOut, newScreen, fadeIn);
		}
	}
	public static void showMapBattleSelection (final BaseScreen s, final int chapterId) {
		if (s.game.isReady()) {
			MapBattleSelectionMenu newScreen = new MapBattleSelectionMenu(s.game, "Map Battle Selection Screen", chapterId);
			newScreen.stage.addAction(alpha(0, 0, null));
			AlphaAction fadeOut = alpha(0, 0.4f, null);
			AlphaAction fadeIn = alpha(1, 0.2f, null);
			s.game.changeScreen(s, fadeOut, newScreen, fadeIn);
        }
	}
	public static void showMapBattleSelection (final BaseScreen s, final int chapterId, float mapX, float mapY,
			float mapZoom) {
		if (s.game.isReady()) {
			// This is the same screen class as the other showMapBattleSelection, also given the
			// map camera's x, y and zoom. Apart from that, only the title string differs.
			MapBattleSelectionMenu newScreen = new MapBattleSelectionMenu(s.game, "Tutorial Battle Selection Screen", chapterId,
					mapX, mapY, mapZoom);
			newScreen.stage.addAction(alpha(0, 0, null));
			AlphaAction fadeOut = alpha(0, 0.4f, null);
			AlphaAction fadeIn = alpha(1, 0.2f, null);
			s.game.changeScreen(s, fadeOut, newScreen, fadeIn);
        }
	}
	public static void showArmyMenu (final BaseScreen s, Battle battle, boolean fromMap,
			float mapX, float mapY, float mapZoom) {
		if (s.game.isReady()) {
			LevelScreen newScreen = new LevelScreen(s.game, "ArmyMenu Screen", battle, fromMap,
					mapX, mapY, mapZoom);
			newScreen.stage.addAction(alpha(0, 0, null));
            AlphaAction fadeOut = alpha(0, 0.4f, null);
            AlphaAction fadeIn = alpha(1, 0.2f, null);
            s.game.changeScreen(s, fadeOut, newScreen, fadeIn);
		}
	}
	public static void showGameScreen (final BaseScreen s, Battle battle, float mapX,
			float mapY, float mapZoom) {
		if (s.game.isReady()) {
			BattleScreen newScreen = new BattleScreen(s.game, "Game Screen", battle, mapX, mapY, mapZoom);
            newScreen.stage.addAction(alpha(0, 0, null));
            AlphaAction fadeOut = alpha(0, 0.4f, null);
            AlphaAction fadeIn = alpha(1, 0.2f, null);
            s.game.changeScreen(s, fadeOut, newScreen, fadeIn);
		}
	}
}
