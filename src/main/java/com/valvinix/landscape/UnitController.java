package com.valvinix.landscape;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.valvinix.UnitBalance;
import com.valvinix.battle.ArrowBarrageSpell;
import com.valvinix.battle.ArrowRainSpell;
import com.valvinix.battle.ArrowStormSpell;
import com.valvinix.battle.BasicWave;
import com.valvinix.battle.FireballSpell;
import com.valvinix.battle.FlankWave;
import com.valvinix.battle.HealOrBuffSpell;
import com.valvinix.battle.HealSpell;
import com.valvinix.battle.HordeWave;
import com.valvinix.battle.HorseFanaticWave;
import com.valvinix.battle.MixedWave;
import com.valvinix.battle.PassiveWave;
import com.valvinix.battle.ReinforcementWave;
import com.valvinix.battle.ResistAndAttackWave;
import com.valvinix.battle.ScatterWave;
import com.valvinix.battle.ShieldWall2Wave;
import com.valvinix.battle.ShieldWallWave;
import com.valvinix.battle.ShieldsArrowsSpell;
import com.valvinix.battle.TileSpawner;
import com.valvinix.battle.SlowWave;
import com.valvinix.battle.SpawnScheduler;
import com.valvinix.battle.SplitFireballSpell;
import com.valvinix.battle.SpartacusUnit;
import com.valvinix.ui2.Mission;
import com.valvinix.battle3.BattleHud;
import com.valvinix.battle4.Battle;
import com.valvinix.battle4.BattleAction;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.AssetCache;
import com.valvinix.game.GameScreen;
import com.valvinix.game.PreferencesManager;
import com.engine.core.assets.BaseAssets;

/**
 * Loads the unit animations of one side, drives the enemy behaviour and turns
 * the player's selections into battle actions.
 */
public final class UnitController {
	public int side;
	public int faction;
	private TextureAtlas atlas = new TextureAtlas();
	public GameScreen battle;
	public int advanceCount = 0;
	/** Points scored by this side; BalanceIndicator compares them with the battle goals. */
	public int score = 0;
	private boolean started = false;
	private TileSpawner behavior;
	public UnitController(GameScreen battle, int side, int faction) {
		this.battle = battle;
		this.side = side;
		this.faction = faction;
		// In a siege the explosion animation is cached at 0.1 seconds per frame before the
		// unit animations load.
		if (getSettings().isSiege()) {
			atlas = BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas", TextureAtlas.class);
			AssetCache.putAsset("explosion", new Animation(0.1f, atlas.findRegions("explosion")));
		}
		// All four factions read the same atlas, so the switch only limits loading to factions 0 to
		// 3, and any other faction loads no unit animations.
		switch (faction) {
		case 0:
			loadAnimations("data/sheets/atlas_linear_png.atlas", faction);
			break;
		case 1:
			loadAnimations("data/sheets/atlas_linear_png.atlas", faction);
			break;
		case 2:
			loadAnimations("data/sheets/atlas_linear_png.atlas", faction);
			break;
		case 3:
			loadAnimations("data/sheets/atlas_linear_png.atlas", faction);
			break;
		}
		// the enemy side gets its behaviour from the battle settings
		if (side == -1) {
			// A level not listed leaves the field unset.
			int behaviour = battle.battleScreen.settings.enemyBehaviour;
			int tier = battle.battleScreen.settings.enemyTier;
			int speedPercent = battle.battleScreen.settings.enemySpeed;
			switch (behaviour) {
			case 50:
				behavior = new BasicWave(this, tier, speedPercent);
				break;
			case 51:
				behavior = new SlowWave(this, tier, speedPercent);
				break;
			case 52:
				behavior = new MixedWave(this, tier, speedPercent);
				break;
			case 53:
				behavior = new FlankWave(this, tier, speedPercent);
				break;
			case 54:
				behavior = new ScatterWave(this, tier, speedPercent);
				break;
			case 99:
				behavior = new PassiveWave(this, tier, speedPercent);
				break;
			case 100:
				behavior = new ShieldWallWave(this, tier, speedPercent);
				break;
			case 101:
				behavior = new SpartacusUnit(this, tier, speedPercent);
				break;
			case 102:
				behavior = new ReinforcementWave(this, tier, speedPercent);
				break;
			case 103:
				behavior = new HorseFanaticWave(this, tier, speedPercent);
				break;
			case 104:
				behavior = new ResistAndAttackWave(this, tier, speedPercent);
				break;
			case 105:
				behavior = new HordeWave(this, tier, speedPercent);
				break;
			case 106:
				behavior = new ShieldWall2Wave(this, tier, speedPercent);
				break;
			case 107:
				behavior = new ShieldsArrowsSpell(this, tier, speedPercent);
				break;
			case 108:
				behavior = new SpawnScheduler(this, tier, speedPercent);
				break;
			case 200:
				behavior = new ArrowRainSpell(this, tier, speedPercent);
				break;
			case 201:
				behavior = new FireballSpell(this, tier, speedPercent);
				break;
			case 202:
				behavior = new ArrowBarrageSpell(this, tier, speedPercent);
				break;
			case 203:
				behavior = new ArrowStormSpell(this, tier, speedPercent);
				break;
			case 204:
				behavior = new SplitFireballSpell(this, tier, speedPercent);
				break;
			case 251:
				behavior = new HealSpell(this, tier, speedPercent);
				break;
			case 252:
				behavior = new HealOrBuffSpell(this, tier, speedPercent);
				break;
			}
		}
	}

	public final void update(float delta) {
		// on the first player update, place the starting units on the first three lanes
		if (!started && side == 1) {
			// The flag is set before the leftSiege check, so the opening placement is tried only on
			// the first player update, even if leftSiege is not set yet.
			started = true;
			if (getSettings().leftSiege) {
				// This places one unit of slot 6 per lane on lanes 0 to 2 only. Its rank is 1 when
				// that unit is unlocked and 0 otherwise, and its level is the grid value at (6, 1).
				int count = 1;
				boolean rankOneUnlocked = PreferencesManager.isSoldierUnlocked(getSettings().type, 6, 1);
				// The overlay is shown only while the opening units are placed and is hidden again
				// right after.
				battle.battleLayer.overlayVisible = true;
				for (int c = 0; c < 3; c++)
					battle.battleLayer.lanes[c].addUnits(side, faction, 6, rankOneUnlocked ? 1 : 0, count,
							battle.battleScreen.settings.getGridValue(6, 1));
				battle.battleLayer.overlayVisible = false;
			}
		}
		if (side == -1) {
			// the enemy army is driven by its behaviour
			behavior.update(delta);
		} else if (side == 1) {
			BattleHud hud = battle.battleLayer.game.battleScreen.battleHud;
			// for player units, if the lane selected, card flagged, the card is ready
			// and is not a mission, place it in battle
			if (battle.battleLayer.selectedIndex != -1 && battle.battleLayer.touchReleased && hud.getSelectedArmy().isReady()
					&& hud.getSelectedArmy().getSlot() != UnitBalance.allUnitNames[faction].length - 1) {
				// get data and reset card state
				int slot = hud.getSelectedArmy().getSlot();
				int rank = hud.getSelectedArmy().getRank();
				battle.battleLayer.touchReleased = false;
				// place the action
				BattleAction action = new BattleAction();
				// Every action is stamped with the battle's time offset plus the moves count.
				action.time = battle.battleScreen.turn + getSettings().moves;
				action.lane = battle.battleLayer.selectedIndex;
				action.faction = faction;
				action.slot = slot;
				action.rank = rank;
				action.level = battle.battleScreen.settings.getGridValue(slot, rank);
				// Column 16 of the unit stats is the number of soldiers, truncated to an int.
				action.count = (int) UnitBalance.allUnitStats[faction][slot][rank][16];
				getSettings().addAction(action);
				// sync army
				hud.spendArmyCharge(hud.getSelectedArmy(), 0);
				battle.battleLayer.setSelectedIndex(-1);
			}
			// else is mission
			else if (hud.getSelectedArmy().isReady() && hud.getSelectedArmy().getSlot() == 8) {
				// with rightSiege, only the garrison can be placed
				if (getSettings().rightSiege) {
					boolean showSelected = battle.battleLayer.selectedIndex != -1 && battle.battleLayer.touchReleased;
					if (showSelected && !battle.battleLayer.lanes[battle.battleLayer.selectedIndex].hasCommander()) {
						battle.battleLayer.touchReleased = false;
						battle.battleLayer.lanes[battle.battleLayer.selectedIndex].addUnits(side, faction, 8, 3, 1, 0);
						// reset mission
						hud.spendArmyCharge(hud.getSelectedArmy(), 1);
						battle.battleLayer.setSelectedIndex(-1);
					}
					return;
				}
				// a card that is not the last one goes straight onto the selected lane
				if (battle.battleLayer.selectedIndex != -1 && battle.battleLayer.touchReleased && hud.getSelectedArmy().isReady()
						&& hud.getSelectedArmy().getSlot() != UnitBalance.allUnitNames[faction].length - 1) {
					int slot = hud.getSelectedArmy().getSlot();
					int rank = hud.getSelectedArmy().getRank();
					battle.battleLayer.touchReleased = false;
					battle.battleLayer.lanes[battle.battleLayer.selectedIndex].addUnits(side, faction, slot, rank,
							(int) UnitBalance.allUnitStats[faction][slot][rank][16],
							battle.battleScreen.settings.getGridValue(slot, rank));
					hud.spendArmyCharge(hud.getSelectedArmy(), 0);
					battle.battleLayer.setSelectedIndex(-1);
					return;
				}
				if (hud.getSelectedArmy().isReady() && hud.getSelectedArmy().getSlot() == 8) {
					if (!getSettings().rightSiege) {
						// A result of 0 means the mission is not charged yet, so nothing fires
						// this frame and the method returns.
						int mission = ((Mission) hud.getSelectedArmy()).getPhase();
						// fire the mission once it is charged
						if (mission != 0) {
							// get mission data and reset mission state
							int slot = ((Mission) hud.getSelectedArmy()).getPickedSlot();
							int rank = ((Mission) hud.getSelectedArmy()).getPickedRank();
							boolean showSelected = battle.battleLayer.selectedIndex != -1 && battle.battleLayer.touchReleased;
							// if is any mission
							switch (mission) {
							case 1:
								// Missions 1 and 2 fire only once a lane is selected and flagged.
								// Until then reset() is not called, so the charge is kept for a
								// later frame.
								if (showSelected) {
									// place the action
									battle.battleLayer.touchReleased = false;
									BattleAction action = new BattleAction();
									action.time = battle.battleScreen.turn + getSettings().moves;
									action.lane = battle.battleLayer.selectedIndex;
									action.faction = faction;
									action.slot = slot;
									action.rank = rank;
									action.level = battle.battleScreen.settings.getGridValue(slot, rank);
									action.count = (int) UnitBalance.allUnitStats[faction][slot][rank][16];
									getSettings().addAction(action);
									hud.getSelectedArmy().reset();
									battle.battleLayer.setSelectedIndex(-1);
									// analytic
									AnalyticsLogger.logAbility(mission, getSettings().type, slot, rank);
								}
								break;
							case 2:
								if (showSelected) {
									// place the action
									battle.battleLayer.touchReleased = false;
									BattleAction action = new BattleAction();
									action.time = battle.battleScreen.turn + getSettings().moves;
									action.lane = battle.battleLayer.selectedIndex;
									action.faction = faction;
									action.slot = slot;
									action.rank = rank;
									action.level = battle.battleScreen.settings.getGridValue(slot, rank);
									// The cast applies before the doubling, so a stat of 15.7
									// becomes 15 and then 30.
									action.count = (int) UnitBalance.allUnitStats[faction][slot][rank][16] * 2;
									getSettings().addAction(action);
									hud.getSelectedArmy().reset();
									battle.battleLayer.setSelectedIndex(-1);
									// analytic
									AnalyticsLogger.logAbility(mission, getSettings().type, slot, rank);
								}
								break;
							case 3:
								// place the action on every lane (3 or 4) regardless of selectedIndex
								int laneLimit = getSettings().isSiege() ? 3 : 4;
								for (int c = 0; c < laneLimit; c++) {
									BattleAction action = new BattleAction();
									action.time = battle.battleScreen.turn + getSettings().moves;
									action.lane = c;
									action.faction = faction;
									action.slot = slot;
									action.rank = rank;
									action.level = battle.battleScreen.settings.getGridValue(slot, rank);
									action.count = (int) UnitBalance.allUnitStats[faction][slot][rank][16];
									getSettings().addAction(action);
								}
								hud.getSelectedArmy().reset();
								battle.battleLayer.setSelectedIndex(-1);
								// analytic
								AnalyticsLogger.logAbility(mission, getSettings().type, slot, rank);
								break;
							}
						}
						return;
					}
					// The garrison goes onto a lane only if it is not full. Sync mode 1 resets the
					// mission, while mode 0 is used after an ordinary card.
					boolean showSelected = battle.battleLayer.selectedIndex != -1 && battle.battleLayer.touchReleased;
					if (showSelected && !battle.battleLayer.lanes[battle.battleLayer.selectedIndex].hasCommander()) {
						// klugy place garrison
						battle.battleLayer.touchReleased = false;
						battle.battleLayer.lanes[battle.battleLayer.selectedIndex].addUnits(side, faction, 8, 3, 1, 0);
						// reset mission
						hud.spendArmyCharge(hud.getSelectedArmy(), 1);
						battle.battleLayer.setSelectedIndex(-1);
					}
				}
			}
		}
	}

	private Battle getSettings() {
		return battle.battleScreen.settings;
	}

	/**
	 * For every slot except the last, each rank's idle, attack, walk and run animations are stored
	 * under the name plus ":0" to ":3". Frame times come from stats columns 6 to 9 in
	 * milliseconds, so a value of 80 gives 0.08 seconds per frame.
	 */
	private void loadAnimations(String path, int factionIndex) {
		atlas = BaseAssets.getManager().get(path, TextureAtlas.class);
		// for each troop except the last one
		for (int c = 0; c < UnitBalance.allUnitNames[factionIndex].length - 1; c++)
			// for each troop rank
			for (int d = 0; d < UnitBalance.allUnitNames[factionIndex][c].length; d++) {
				// load units
				AssetCache.putAsset(UnitBalance.allUnitNames[factionIndex][c][d] + ":0", new Animation(
						UnitBalance.allUnitStats[factionIndex][c][d][6] / 1000f,
						atlas.findRegions(UnitBalance.allUnitNames[factionIndex][c][d] + "_idle")));
				AssetCache.putAsset(UnitBalance.allUnitNames[factionIndex][c][d] + ":1", new Animation(
						UnitBalance.allUnitStats[factionIndex][c][d][7] / 1000f,
						atlas.findRegions(UnitBalance.allUnitNames[factionIndex][c][d] + "_attack")));
				AssetCache.putAsset(UnitBalance.allUnitNames[factionIndex][c][d] + ":2", new Animation(
						UnitBalance.allUnitStats[factionIndex][c][d][8] / 1000f,
						atlas.findRegions(UnitBalance.allUnitNames[factionIndex][c][d] + "_walk")));
				AssetCache.putAsset(UnitBalance.allUnitNames[factionIndex][c][d] + ":3", new Animation(
						UnitBalance.allUnitStats[factionIndex][c][d][9] / 1000f,
						atlas.findRegions(UnitBalance.allUnitNames[factionIndex][c][d] + "_run")));
			}
		// load ability animation
		if (factionIndex != 3) {
			AssetCache.putAsset(UnitBalance.allUnitNames[factionIndex][8][3] + ":1",
					new Animation(UnitBalance.allUnitStats[factionIndex][8][3][7] / 1000f,
							atlas.findRegions(UnitBalance.allUnitNames[factionIndex][8][3] + "_attack")));
			AssetCache.putAsset(UnitBalance.allUnitNames[factionIndex][8][3] + ":2",
					new Animation(UnitBalance.allUnitStats[factionIndex][8][3][8] / 1000f,
							atlas.findRegions(UnitBalance.allUnitNames[factionIndex][8][3] + "_walk")));
			AssetCache.putAsset(UnitBalance.allUnitNames[factionIndex][8][3] + ":3",
					new Animation(UnitBalance.allUnitStats[factionIndex][8][3][9] / 1000f,
							atlas.findRegions(UnitBalance.allUnitNames[factionIndex][8][3] + "_run")));
		}
	}

	/**
	 * A unit of this side got past the end of its lane: one point for this side.
	 */
	public final void unitReachedEnd() {
		score++;
		advance();
	}

	/**
	 * A catapult shot of this side landed: one point for this side, as for a unit that got
	 * through.
	 */
	public final void scoreShot() {
		unitReachedEnd();
	}

	/**
	 * Each call counts one advance and updates the balance indicator's marker once.
	 */
	public final void advance() {
		advanceCount++;
		battle.balanceIndicator.updateMarker();
	}
}
