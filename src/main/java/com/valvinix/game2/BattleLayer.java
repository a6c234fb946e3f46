/*
 * Hosts the battle field: the constructor builds the landscape, a hidden highlight overlay, four
 * lanes and a unit controller for each side, then reads the stage's hints for the current
 * difficulty to set a speed scale and an optional sunstroke interval. While the game runs, act
 * kills one random eligible unit of the positive side each time the battle clock passes another
 * interval, then lets children act. In siege mode draw swaps damaged siege images when siegeStates
 * change and redraws siege parts, units and commanders in a fixed layered order. setSelectedIndex
 * moves the overlay over the chosen lane.
 */
package com.valvinix.game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pool;
import com.valvinix.MapRegistry;
import com.valvinix.assets.Assets;
import com.valvinix.game.GameScreen;
import com.valvinix.landscape.BattleLane;
import com.valvinix.landscape.Landscape;
import com.valvinix.landscape.UnitController;
import com.valvinix.hud.AimController;
import com.valvinix.hud.ShotMeter;
import com.valvinix.hud.Unit;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.ui.widgets.ScalableGroup;
import com.engine.core.screens.GameState;

import java.util.ArrayList;
import java.util.Arrays;

public final class BattleLayer extends ScalableGroup {
	public GameScreen				game;
	public Landscape				landscape;
	private Image				overlay;
	public BattleLane[]			lanes;
	private UnitController			positiveSide;
	private UnitController			negativeSide;
	private float						speedScale;					// set from the map's modifiers

	private int							sunstrokeThreshold;					// interval between sunstroke kills; -1 is disabled
	@SuppressWarnings("unused")
	private boolean						sunstrokeReady;
	private int							sunstrokeCount;
	/**
	 * Refilled on each sunstroke; it is created only when a sunstroke hint is found, the same case
	 * in which act reads it.
	 */
	private ArrayList<Unit>			targets;
	/**
	 * Lane index under the overlay, or -1 for none.
	 */
	public int							selectedIndex;
	public boolean						overlayVisible;
	public boolean						touchReleased;
	/**
	 * Damage frame wanted for the siege parts, indexed 0 side, 1 middle, 2 up; draw compares it
	 * with lane 2's shownSiegeStates, and only values 1 to 3 change an image.
	 */
	public int							siegeStates[];
	public float						expectedHits;
	public float						actualHits;
	public int							nextCorrectionShot;
	public int							shotCount;
	/**
	 * Plain pool that builds a fresh AimController when empty.
	 */
	public final Pool<AimController>	aimPool = new Pool<AimController>() {
		@Override
		public AimController newObject() {
			return new AimController();
		}
	};
	/**
	 * A new meter is added to the battle layer only here, when it is created. A meter taken from the pool
	 * again is not added a second time.
	 */
	public final Pool<ShotMeter>		meterPool = new Pool<ShotMeter>() {
		@Override
		public ShotMeter newObject() {
			ShotMeter meter = new ShotMeter(BattleLayer.this.game);
			// Adds through game.battleLayer, so that field must already refer to this layer before
			// the first meter is obtained.
			BattleLayer.this.game.battleLayer.addActor(meter);
			return meter;
		}
	};

	public BattleLayer(GameScreen game, float x, float y) {
		super(x, y);
		// Stays 1 unless a speed hint below overrides it.
		speedScale = 1;

		sunstrokeThreshold = -1;
		sunstrokeReady = false;
		sunstrokeCount = 0;

		selectedIndex = -1;
		overlayVisible = false;
		touchReleased = false;
		siegeStates = new int[] { 0, 0, 0 };
		expectedHits = 0f;
		actualHits = 0f;
		// MathUtils.random(8) is inclusive, 0 to 8, so the first value lies between 2 and 10.
		nextCorrectionShot = MathUtils.random(8) + 2;
		shotCount = 0;

		this.game = game;

		landscape = new Landscape(this.game,
				this.game.battleScreen.settings.layout);

		overlay = new Image(BaseAssets.getManager().get(
				"data/sheets/atlas_nearest.atlas", TextureAtlas.class)
				.findRegion(Assets.transWhite65));
		// Hidden until setSelectedIndex picks a lane.
		overlay.setVisible(false);
		addActor(overlay);

		lanes = new BattleLane[4];
		// Scene2d draws children in the order they are added, so lane 3 is added first and drawn
		// lowest, and lane 0 last, on top.
		for (int i = lanes.length - 1; i >= 0; i--) {
			lanes[i] = new BattleLane(this, i);
			addActor(lanes[i]);
		}

		// Sides 1 and -1 are the same keys getSide and the settings use.
		positiveSide = new UnitController(this.game, 1,
				this.game.battleScreen.settings.getSelection(1));
		negativeSide = new UnitController(this.game, -1,
				this.game.battleScreen.settings.getSelection(-1));

		// Only the first matching hint counts, tested in the order 50, 60, 75, 90 percent; a stage
		// listing both the 60 and 90 hints gets 0.6.
		if (Arrays.asList(
				this.game.battleScreen.settings.stage.getHints(
						this.game.battleScreen.settings.difficulty)).contains(
				MapRegistry.tutorialSpeed50)) {
			speedScale = 0.5f;
		} else if (Arrays.asList(
				this.game.battleScreen.settings.stage.getHints(
						this.game.battleScreen.settings.difficulty)).contains(
				MapRegistry.tutorialSpeed60)) {
			speedScale = 0.6f;
		} else if (Arrays.asList(
				this.game.battleScreen.settings.stage.getHints(
						this.game.battleScreen.settings.difficulty)).contains(
				MapRegistry.tutorialSpeed75)) {
			speedScale = 0.75f;
		} else if (Arrays.asList(
				this.game.battleScreen.settings.stage.getHints(
						this.game.battleScreen.settings.difficulty)).contains(
				MapRegistry.tutorialSpeed90)) {
			speedScale = 0.9f;
		}
		// The three sunstroke hints are tested in order, and the first one found supplies the
		// interval from its value; the target list is made only then.
		if (Arrays.asList(
				this.game.battleScreen.settings.stage.getHints(
						this.game.battleScreen.settings.difficulty)).contains(
				MapRegistry.sunstroke1)) {
			sunstrokeThreshold = MapRegistry.sunstroke1.value;
			targets = new ArrayList<Unit>();
		} else if (Arrays.asList(
				this.game.battleScreen.settings.stage.getHints(
						this.game.battleScreen.settings.difficulty)).contains(
				MapRegistry.sunstroke2)) {
			sunstrokeThreshold = MapRegistry.sunstroke2.value;
			targets = new ArrayList<Unit>();
		} else if (Arrays.asList(
				this.game.battleScreen.settings.stage.getHints(
						this.game.battleScreen.settings.difficulty)).contains(
				MapRegistry.sunstroke3)) {
			sunstrokeThreshold = MapRegistry.sunstroke3.value;
			targets = new ArrayList<Unit>();
		}
	}

	@Override
	public void act(float delta) {
		// Sunstroke runs only in GAME_RUNNING, while children act in every state.
		if (game.state == GameState.GAME_RUNNING) {
			if (sunstrokeThreshold != -1) {
				// With a threshold of 30, the first kill comes once the battle clock passes 30 s, the
				// second after 60 s, and so on.
				if (game.battleScreen.battleHud.clockActor.elapsed > ((sunstrokeCount + 1) * sunstrokeThreshold)) {
					// Only units of the positive side's controller are gathered as victims.
					int side = positiveSide.side;
					// maintain an array of eligible targets
					targets.clear();
					for (int i = 0; i < lanes.length; i++) {
						if (lanes[i].getSideUnits(side).size() > 0) {
							targets.addAll(lanes[i]
									.getSideUnits(side));
						}
					}
					// Drops units outside bounds or already leaving; stepping i back keeps the
					// next element from being skipped after the list shifts.
					for (int i = 0; i < targets.size(); i++) {
						if (!targets.get(i).isInBounds()
								|| targets.get(i).isLeaving()) {
							targets.remove(i);
							i--;
						}
					}
					// With no eligible unit nothing dies, yet the count below still advances, so
					// that interval is spent. Since the count rises by one per frame, a clock that
					// jumps past several intervals yields one kill on each following frame.
					if (targets.size() != 0)
						targets.get(
								MathUtils
										.random((targets.size() - 1)))
								.beginDeath();
					Gdx.app.log("WordLayer2", "Sunstroke kill!");
					sunstrokeCount++;
				}
			}
		}
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float delta) {
		// Draws all children first; in siege mode the extra layers below are painted over them.
		super.draw(batch, delta);
		if (game.battleScreen.settings.isSiege()) {
			// Lane 2 holds the shown state of the siege images for all three parts.
			BattleLane lane = lanes[2];
			// 0 = side
			if (siegeStates[0] != lane.shownSiegeStates[0]) {
				// Caching the new state before the switch means the atlas lookups and drawable
				// swap happen once per change rather than every frame; rightSiege picks the
				// right-hand frame set. State 1 changes only part 1, states 2 and 3 also part 0,
				// and any other value changes no image.
				lane.shownSiegeStates[0] = siegeStates[0];
				switch (lane.shownSiegeStates[0]) {
				case 1:
					if (lane.getLevel().rightSiege) {
						((Image) lane.battle.landscape.siegeParts[1].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightDown1)));
					} else {
						((Image) lane.battle.landscape.siegeParts[1].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeLeftDown1)));
					}
					break;
				case 2:
					if (lane.getLevel().rightSiege) {
						((Image) lane.battle.landscape.siegeParts[1].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightDown2)));
						((Image) lane.battle.landscape.siegeParts[0].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightLateral2)));

					} else {
						((Image) lane.battle.landscape.siegeParts[1].children
								.get(0)).setDrawable(new TextureRegionDrawable(
								Assets.getManager()
										.get("data/sheets/atlas_nearest.atlas",
												TextureAtlas.class)
										.findRegion(Assets.siegeLeftDown2)));
						((Image) lane.battle.landscape.siegeParts[0].children
								.get(0)).setDrawable(new TextureRegionDrawable(
								Assets.getManager()
										.get("data/sheets/atlas_nearest.atlas",
												TextureAtlas.class)
										.findRegion(Assets.siegeLeftLateral2)));
					}
					break;
				case 3:
					if (lane.getLevel().rightSiege) {
						((Image) lane.battle.landscape.siegeParts[1].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightDown3)));
						((Image) lane.battle.landscape.siegeParts[0].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightLateral3)));

					} else {
						((Image) lane.battle.landscape.siegeParts[1].children
								.get(0)).setDrawable(new TextureRegionDrawable(
								Assets.getManager()
										.get("data/sheets/atlas_nearest.atlas",
												TextureAtlas.class)
										.findRegion(Assets.siegeLeftDown3)));
						((Image) lane.battle.landscape.siegeParts[0].children
								.get(0)).setDrawable(new TextureRegionDrawable(
								Assets.getManager()
										.get("data/sheets/atlas_nearest.atlas",
												TextureAtlas.class)
										.findRegion(Assets.siegeLeftLateral3)));
					}
					break;
				}

			}
			// 1 = mid
			if (siegeStates[1] != lane.shownSiegeStates[1]) {
				// The middle state maps to siegeParts[2], with the same caching and frame choice
				// as the side part.
				lane.shownSiegeStates[1] = siegeStates[1];
				switch (lane.shownSiegeStates[1]) {
				case 1:
					if (lane.getLevel().rightSiege) {
						((Image) lane.battle.landscape.siegeParts[2].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightMiddle1)));

					} else {
						((Image) lane.battle.landscape.siegeParts[2].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeLeftMiddle1)));
					}
					break;
				case 2:
					if (lane.getLevel().rightSiege) {
						((Image) lane.battle.landscape.siegeParts[2].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightMiddle2)));
					} else {
						((Image) lane.battle.landscape.siegeParts[2].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeLeftMiddle2)));
					}
					break;
				case 3:
					if (lane.getLevel().rightSiege) {
						((Image) lane.battle.landscape.siegeParts[2].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightMiddle3)));

					} else {
						((Image) lane.battle.landscape.siegeParts[2].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeLeftMiddle3)));
					}
					break;
				}

			}

			// 2 = up
			if (siegeStates[2] != lane.shownSiegeStates[2]) {
				// The upper state maps to siegeParts[3] in the same way.
				lane.shownSiegeStates[2] = siegeStates[2];
				switch (lane.shownSiegeStates[2]) {
				case 1:
					if (lane.getLevel().rightSiege) {
						((Image) lane.battle.landscape.siegeParts[3].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightUp1)));

					} else {
						((Image) lane.battle.landscape.siegeParts[3].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeLeftUp1)));
					}
					break;
				case 2:
					if (lane.getLevel().rightSiege) {
						((Image) lane.battle.landscape.siegeParts[3].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightUp2)));

					} else {
						((Image) lane.battle.landscape.siegeParts[3].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeLeftUp2)));
					}
					break;
				case 3:
					if (lane.getLevel().rightSiege) {
						((Image) lane.battle.landscape.siegeParts[3].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeRightUp3)));

					} else {
						((Image) lane.battle.landscape.siegeParts[3].children
								.get(0))
								.setDrawable(new TextureRegionDrawable(
										Assets
												.getManager()
												.get("data/sheets/atlas_nearest.atlas",
														TextureAtlas.class)
												.findRegion(Assets.siegeLeftUp3)));
					}
					break;
				}

			}

			// Layer order from back to front: part 4, parts 1 to 3, the overlay, advancing units
			// of every lane, part 0 over those units, then commanders on top.
			lane.battle.landscape.siegeParts[4].draw(batch, delta);
			lane.battle.landscape.siegeParts[1].draw(batch, delta);
			lane.battle.landscape.siegeParts[2].draw(batch, delta);
			lane.battle.landscape.siegeParts[3].draw(batch, delta);

			// Needs both overlayVisible and the overlay's own visible flag.
			if (overlayVisible && overlay.visible) {
				overlay.draw(batch, delta);
			}
			// Unit drawn atop all backgrounds
			lanes[0].drawAdvancingUnits(batch, delta);
			lanes[1].drawAdvancingUnits(batch, delta);
			lanes[2].drawAdvancingUnits(batch, delta);
			lanes[3].drawAdvancingUnits(batch, delta);

			lanes[2].battle.landscape.siegeParts[0]
					.draw(batch, delta);

			lanes[0].drawCommander(batch, delta);
			lanes[1].drawCommander(batch, delta);
			lanes[2].drawCommander(batch, delta);
			lanes[3].drawCommander(batch, delta);

		}
	}

	public UnitController getSide(int side) {
		// Any value other than 1, not only -1, returns the negative side.
		if (side == 1) {
			return positiveSide;
		} else {
			return negativeSide;
		}
	}

	public void setSelectedIndex(int target) {
		// Outside GAME_RUNNING the index is left unchanged and the overlay is hidden.
		if (game.state == GameState.GAME_RUNNING) {
			selectedIndex = target;
			if (selectedIndex != -1) {
				if (!game.battleScreen.settings.isSiege()) {
					// Example at height 1000, index 2: y = 152 + 1000 / 5.32 * 2 ≈ 528, band
					// height 1000 / 4.9 ≈ 204, across the full width.
					overlay.setBounds(0,
							DisplayMetrics.height * 0.152f + DisplayMetrics.height
									/ 5.32f * selectedIndex,
							DisplayMetrics.width, DisplayMetrics.height / 4.9f);
				} else if (game.battleScreen.settings.leftSiege) {
					// For a left siege the layout depends on overlayVisible: a full-width band
					// while it is false, a strip 8.3% of the width while it is true.
					if (!overlayVisible) {
						overlay.setBounds(0,
								DisplayMetrics.height * 0.18f + DisplayMetrics.height
										* 0.226f * selectedIndex,
								DisplayMetrics.width, DisplayMetrics.height * 0.22f);
					} else {
						overlay.setBounds(0,
								DisplayMetrics.height * 0.238f + DisplayMetrics.height
										* 0.2535f * selectedIndex,
								DisplayMetrics.width * 0.083f, DisplayMetrics.height * 0.235f);
					}
				} else if (game.battleScreen.battleHud.getSelectedArmy()
						.getSlot() != 8) {
					overlay.setBounds(0,
							DisplayMetrics.height * 0.18f + DisplayMetrics.height
									* 0.226f * selectedIndex,
							DisplayMetrics.width, DisplayMetrics.height * 0.22f);
				} else {
					overlay.setBounds(0,
							DisplayMetrics.height * 0.128f + DisplayMetrics.height
									* 0.2252f * selectedIndex,
							DisplayMetrics.width, DisplayMetrics.height * 0.16f);
				}
				overlay.setVisible(true);
			} else {
				overlay.setVisible(false);
			}
		} else {
			// not running: hide the overlay
			overlay.setVisible(false);
		}
	}

}
