/*
 * Builds a screen for viewing and upgrading the units of the battle's current selection, as a grid
 * of up to twelve slot buttons beside a details panel. The constructor runs initSlots to create
 * and lay out the slots with their level and lock labels, then builds the panel and fills it for
 * slot 0 through updateDetails. A touch on a slot (bindSlotClick) moves the single charged
 * highlight to it and refills the panel. The upgrade button reads the price back from costLabel,
 * spends the coins, raises the stored exp and redraws through refreshLabels and updateDetails.
 * selectedSlot and the cost label's text are the state these paths share.
 */
package com.valvinix.battle2;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.valvinix.PlatformHelper;
import com.valvinix.UnitBalance;
import com.valvinix.ui2.ChargeButton;
import com.valvinix.ui2.Particle;
import com.valvinix.assets.Assets;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.battle3.TutorialScreen;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.valvinix.battle4.Battle;
import com.valvinix.ui.LevelMath;
import com.valvinix.ui.ResultCard;
import com.valvinix.ui.ScoreWidget;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.ui.widgets.ScalableGroup;
import com.engine.core.ui.widgets.ImageActor;
import com.gamekit.core.app.BaseGame;
import com.engine.core.assets.BaseAssets;
import com.engine.core.screens.BaseScreen;
import com.engine.core.display.DisplayMetrics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

public final class LevelScreen extends BaseScreen {
	private TextureAtlas atlas;
	/**
	 * The slot the details panel shows. updateDetails sets it, and the upgrade listener reads it
	 * to know whose exp to raise.
	 */
	private ChargeButton selectedSlot;
	/**
	 * Packed position of the next slot to create, as slot * 10 + rank; -99 when nothing is left.
	 * The packing only works while rank stays below 10.
	 */
	int nextCode;
	private ChargeButton[] slots = new ChargeButton[12];
	private Label[] levelLabels = new Label[12];
	private Label[] lockLabels = new Label[12];
	private ImageActor[] lockIcons = new ImageActor[12];
	/**
	 * Cursor through the unit table while initSlots runs; after that the fields keep whatever the
	 * last step left them at.
	 */
	int currentSlot = 0;
	int currentRank = 0;
	/**
	 * The layout fields below that are fractions are multiplied by DisplayMetrics width or height
	 * (or worldWidth and worldHeight for the grid). The ones named size are pixel sizes passed
	 * straight to ImageActor or Particle.
	 */
	final float detailRightX;
	final float gridStartX;
	final float gridStepX;
	final float gridStartY;
	final float gridStepY;
	DecimalFormat numberFormat;
	final float portraitSize;
	final float portraitX;
	final float portraitY;
	final float portraitAnchorX;
	final float portraitAnchorY;
	final float nameX;
	final float nameY;
	final float typeIconSize;
	final float currentColumnX;
	final float nextColumnX;
	final float levelRowY;
	final float arrowSize;
	final float attackArrowY;
	final float defenseArrowY;
	final float cooldownArrowY;
	final float statIconSize;
	final float statIconX;
	final float attackRowY;
	final float defenseRowY;
	final float cooldownRowY;
	final float costX;
	/**
	 * Unlike its neighbours this is already in pixels, not a fraction: 1.5% of the screen width
	 * between the coin icon and the cost text.
	 */
	final float costGap;
	final float costY;
	final float upgradeButtonSize;
	final float upgradeButtonX;
	final float upgradeButtonY;
	private Battle battle;
	private final float mapX;
	private final float mapY;
	private final float mapZoom;
	/**
	 * Picks where goBack leads; mapX, mapY and mapZoom are only carried through so that screen can
	 * restore its camera.
	 */
	private final boolean openedFromMap;
	private ImageActor portrait;
	private Label nameLabel;
	private ImageActor classIcon;
	private ImageActor secondClassIcon;
	private ImageActor strongIcon1;
	private ImageActor strongIcon2;
	private ImageActor strongIcon3;
	private ImageActor weakIcon1;
	private ImageActor weakIcon2;
	private ImageActor weakIcon3;
	private Label levelLabel;
	private Label nextLevelLabel;
	private ImageActor upArrowAttack;
	private ImageActor upArrowDefense;
	private ImageActor upArrowCooldown;
	private ImageActor downArrowAttack;
	private ImageActor downArrowDefense;
	private ImageActor downArrowCooldown;
	private ImageActor attackIcon;
	private ImageActor defenseIcon;
	private ImageActor cooldownIcon;
	private Label attackLabel;
	private Label nextAttackLabel;
	private Label defenseLabel;
	private Label nextDefenseLabel;
	private Label cooldownLabel;
	private Label nextCooldownLabel;
	private ImageActor coinIcon;
	private Label costLabel;
	private Particle upgradeButton;
	private ScalableGroup detailsGroup;
	private Particle backButton;
	private ScoreWidget scoreWidget;

	/**
	 * Order matters here: getAtlas must have run before the coin icon reads the atlas field
	 * directly, and the slots exist on the stage before detailsGroup, so the panel is drawn over
	 * the grid.
	 */
	public LevelScreen(BaseGame game, String screenName, Battle battle, boolean openedFromMap, float mapX, float mapY, float mapZoom) {
		super(game, screenName);
		this.detailRightX = 0.8f;
		this.gridStartX = 0.085f;
		this.gridStepX = 0.112f;
		this.gridStartY = 0.76f;
		this.gridStepY = 0.22f;
		this.numberFormat = (DecimalFormat) NumberFormat.getInstance(new Locale(LanguageManager.getLanguage()));
		this.portraitSize = 122.0f;
		this.portraitX = 0.6f;
		this.portraitY = 0.68f;
		this.portraitAnchorX = 0.6f;
		this.portraitAnchorY = 0.68f;
		this.nameX = 0.67f;
		this.nameY = 0.76f;
		this.typeIconSize = 25.0f;
		this.currentColumnX = 0.66f;
		this.nextColumnX = 0.8f;
		this.levelRowY = 0.61f;
		this.arrowSize = 20.0f;
		this.attackArrowY = 0.53f;
		this.defenseArrowY = 0.43f;
		this.cooldownArrowY = 0.33f;
		this.statIconSize = 23.0f;
		this.statIconX = 0.59000003f;
		this.attackRowY = 0.53f;
		this.defenseRowY = 0.43f;
		this.cooldownRowY = 0.33f;
		this.costX = 0.66f;
		// 0.015 of an 800-pixel-wide screen gives a 12-pixel gap.
		this.costGap = DisplayMetrics.width * 0.015f;
		this.costY = 0.22f;
		this.upgradeButtonSize = 70.0f;
		this.upgradeButtonX = 0.8f;
		this.upgradeButtonY = 0.22f;
		AnalyticsLogger.logArmyScreen();
		this.battle = battle;
		this.mapX = mapX;
		this.mapY = mapY;
		this.mapZoom = mapZoom;
		this.openedFromMap = openedFromMap;
		// Runs before initSlots, whose createSlot reads each slot's charge level from
		// battle.getGridValue.
		battle.refreshGrid();
		setClearColor(0f, 0f, 0f);
		// This first getAtlas call loads and caches the linear atlas, which the atlas field read
		// below depends on.
		setBackground(getAtlas().findRegion(Assets.bgGreen));
		setCatchBackKey(true);

		// initSlots marks slot 0 as charged, which agrees with updateDetails(slots[0]) further
		// down, so the highlight and the panel start on the same slot.
		initSlots();

		this.portrait = new ImageActor(this.portraitSize, this.portraitSize, true);
		this.nameLabel = new Label("", Assets.skin, "VeniVidiVici-25");
		this.classIcon = new ImageActor(this.typeIconSize, this.typeIconSize, true);
		this.secondClassIcon = new ImageActor(this.typeIconSize, this.typeIconSize, true);
		this.strongIcon1 = new ImageActor(this.typeIconSize, this.typeIconSize, true);
		this.strongIcon2 = new ImageActor(this.typeIconSize, this.typeIconSize, true);
		this.strongIcon3 = new ImageActor(this.typeIconSize, this.typeIconSize, true);
		this.weakIcon1 = new ImageActor(this.typeIconSize, this.typeIconSize, true);
		this.weakIcon2 = new ImageActor(this.typeIconSize, this.typeIconSize, true);
		this.weakIcon3 = new ImageActor(this.typeIconSize, this.typeIconSize, true);
		this.classIcon.setColor(Color.BLACK);
		this.secondClassIcon.setColor(Color.BLACK);
		this.strongIcon1.setColor(Color.GREEN);
		this.strongIcon2.setColor(Color.GREEN);
		this.strongIcon3.setColor(Color.GREEN);
		this.weakIcon1.setColor(Color.RED);
		this.weakIcon2.setColor(Color.RED);
		this.weakIcon3.setColor(Color.RED);
		this.levelLabel = new Label("", Assets.skin, "VeniVidiVici-22");
		this.nextLevelLabel = new Label("", Assets.skin, "VeniVidiVici-22");
		this.upArrowAttack = new ImageActor(this.arrowSize, this.arrowSize, true);
		this.upArrowDefense = new ImageActor(this.arrowSize, this.arrowSize, true);
		this.upArrowCooldown = new ImageActor(this.arrowSize, this.arrowSize, true);
		this.downArrowAttack = new ImageActor(this.arrowSize, this.arrowSize, true);
		this.downArrowDefense = new ImageActor(this.arrowSize, this.arrowSize, true);
		this.downArrowCooldown = new ImageActor(this.arrowSize, this.arrowSize, true);
		this.upArrowAttack.setRegion(getAtlas().findRegion(Assets.nextLevel));
		this.upArrowDefense.setRegion(getAtlas().findRegion(Assets.nextLevel));
		this.upArrowCooldown.setRegion(getAtlas().findRegion(Assets.nextLevel));
		this.downArrowAttack.setRegion(getAtlas().findRegion(Assets.nextLevel));
		this.downArrowDefense.setRegion(getAtlas().findRegion(Assets.nextLevel));
		this.downArrowCooldown.setRegion(getAtlas().findRegion(Assets.nextLevel));
		// The down arrows reuse the up-arrow region and are only turned half a turn. They stay
		// hidden unless updateDetails takes its charge-level-6 branch.
		this.downArrowAttack.setRotation(180.0F);
		this.downArrowDefense.setRotation(180.0F);
		this.downArrowCooldown.setRotation(180.0F);
		// The attack icon gets no region here, because updateDetails copies the class icon's
		// region into it on every selection. Defense and cooldown keep the same picture, so they
		// are given their region and placed once below.
		this.attackIcon = new ImageActor(this.statIconSize, this.statIconSize, true);
		this.attackIcon.setColor(Color.BLACK);
		this.defenseIcon = new ImageActor(this.statIconSize, this.statIconSize, true);
		this.defenseIcon.setRegion(getAtlas().findRegion(Assets.live));
		this.defenseIcon.setPosition(DisplayMetrics.width * this.statIconX - this.defenseIcon.width / 2.0F, DisplayMetrics.height * this.defenseRowY - this.defenseIcon.height / 2.0F);
		this.cooldownIcon = new ImageActor(this.statIconSize, this.statIconSize, true);
		this.cooldownIcon.setRegion(getAtlas().findRegion(Assets.sandClock));
		this.cooldownIcon.setPosition(DisplayMetrics.width * this.statIconX - this.cooldownIcon.width / 2.0F, DisplayMetrics.height * this.cooldownRowY - this.cooldownIcon.height / 2.0F);
		this.attackLabel = new Label("", Assets.skin, "VeniVidiVici-22");
		this.nextAttackLabel = new Label("", Assets.skin, "VeniVidiVici-22");
		this.defenseLabel = new Label("", Assets.skin, "VeniVidiVici-22");
		this.nextDefenseLabel = new Label("", Assets.skin, "VeniVidiVici-22");
		this.cooldownLabel = new Label("", Assets.skin, "VeniVidiVici-22");
		this.nextCooldownLabel = new Label("", Assets.skin, "VeniVidiVici-22");
		this.coinIcon = new ImageActor(29.0f, 29.0f, true);
		// Reads the atlas field directly, not through getAtlas, so it relies on the getAtlas calls
		// above having filled the field.
		this.coinIcon.setRegion(this.atlas.findRegion(Assets.coinLowres));
		this.costLabel = new Label("", Assets.skin, "VeniVidiVici-25");
		Random random = new Random();
		// Built and placed once. From then on updateDetails only switches its visibility,
		// according to the selected slot's state.
		this.upgradeButton = new Particle(this.upgradeButtonSize, this.upgradeButtonSize, random, true);
		this.upgradeButton.setRegion(getAtlas().findRegion(Assets.add), true);
		this.upgradeButton.setOrigin(this.upgradeButton.width / 2.0f, this.upgradeButton.height / 2.0f);
		this.upgradeButton.setPosition((DisplayMetrics.width * this.upgradeButtonX) - (this.upgradeButton.width / 2.0f),
				(DisplayMetrics.height * this.upgradeButtonY) - (this.upgradeButton.height / 2.0f));
		this.upgradeButton.addListener(new ActorGestureListener() {
			@Override
			public final void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Reacts on release, not on tap, so every touch that ends on the button counts as
				// a purchase attempt.
				super.touchUp(event, x, y, pointer, button);
				ActorEffects.pulse(LevelScreen.this.upgradeButton, 1.3f, 1.3f, 5.0f, 0.05f);
				// The price is parsed from the label that updateDetails last wrote from
				// LevelMath.computeUpgradeCost, so the label must hold a bare integer.
				int cost = Integer.valueOf(String.valueOf(LevelScreen.this.costLabel.text));
				// With too few coins the touch only pulses the button. Otherwise, for example, 500
				// coins and a cost of 120 leave 380 stored under the key path coins, type.
				if (PreferencesManager.getCoins(LevelScreen.this.battle.type) >= cost) {
					PreferencesManager.setInt(
							PreferencesManager.getCoins(LevelScreen.this.battle.type) - cost,
							new String[] { "coins", String.valueOf(LevelScreen.this.battle.type) });
					LevelScreen.this.scoreWidget.refresh(LevelScreen.this.battle);
					// The new level is the stored exp plus one. It is written under soldier.exp,
					// type, slot, rank, the same key path that getSlotExp reads through
					// PreferencesManager.getSoldierExp.
					int exp = PreferencesManager.getSoldierExp(
							LevelScreen.this.battle.type,
							LevelScreen.this.selectedSlot.getSlot(),
							LevelScreen.this.selectedSlot.getRank())
							+ 1;
					PreferencesManager.setInt(
							exp,
							new String[] {
									"soldier.exp",
									String.valueOf(LevelScreen.this.battle.type),
									String.valueOf(LevelScreen.this.selectedSlot.getSlot()),
									String.valueOf(LevelScreen.this.selectedSlot.getRank()) });
					// Keeps the button's charge level in step with the stored exp, since
					// updateDetails uses the charge level for the cost and for its max-level
					// branches.
					LevelScreen.this.selectedSlot.setChargeLevel(exp);
					// Redraws the grid labels first, then the panel, which computes the next price
					// and may hide the button once the new level is the cap.
					LevelScreen.this.refreshLabels();
					LevelScreen.this.updateDetails(LevelScreen.this.selectedSlot);
					AnalyticsLogger.logSoldierUpgraded(
							LevelScreen.this.battle.type,
							LevelScreen.this.selectedSlot.getSlot(),
							LevelScreen.this.selectedSlot.getRank(),
							LevelScreen.this.selectedSlot.getChargeLevel());
				}
			}
		});
		// The group covers the whole screen and sits above the slot grid. Touchable.childrenOnly
		// stops the group itself from being hit, so touches on its empty areas still reach the
		// slot buttons underneath.
		this.detailsGroup = new ScalableGroup(DisplayMetrics.width, DisplayMetrics.height);
		this.detailsGroup.touchable = Touchable.childrenOnly;
		this.detailsGroup.addActor(this.portrait);
		this.detailsGroup.addActor(this.nameLabel);
		this.detailsGroup.addActor(this.classIcon);
		this.detailsGroup.addActor(this.secondClassIcon);
		this.detailsGroup.addActor(this.strongIcon1);
		this.detailsGroup.addActor(this.strongIcon2);
		this.detailsGroup.addActor(this.strongIcon3);
		this.detailsGroup.addActor(this.weakIcon1);
		this.detailsGroup.addActor(this.weakIcon2);
		this.detailsGroup.addActor(this.weakIcon3);
		this.detailsGroup.addActor(this.levelLabel);
		this.detailsGroup.addActor(this.nextLevelLabel);
		this.detailsGroup.addActor(this.upArrowAttack);
		this.detailsGroup.addActor(this.upArrowDefense);
		this.detailsGroup.addActor(this.upArrowCooldown);
		this.detailsGroup.addActor(this.downArrowAttack);
		this.detailsGroup.addActor(this.downArrowDefense);
		this.detailsGroup.addActor(this.downArrowCooldown);
		this.detailsGroup.addActor(this.attackIcon);
		this.detailsGroup.addActor(this.defenseIcon);
		this.detailsGroup.addActor(this.cooldownIcon);
		this.detailsGroup.addActor(this.attackLabel);
		this.detailsGroup.addActor(this.nextAttackLabel);
		this.detailsGroup.addActor(this.defenseLabel);
		this.detailsGroup.addActor(this.nextDefenseLabel);
		this.detailsGroup.addActor(this.cooldownLabel);
		this.detailsGroup.addActor(this.nextCooldownLabel);
		this.detailsGroup.addActor(this.coinIcon);
		this.detailsGroup.addActor(this.costLabel);
		this.detailsGroup.addActor(this.upgradeButton);
		stage.addActor(this.detailsGroup);
		// All panel widgets exist and are on the stage by now. Filling the panel from slot 0 also
		// sets selectedSlot, which the upgrade listener needs before the first purchase.
		updateDetails(this.slots[0]);
		Random backRandom = new Random();
		this.backButton = new Particle(100.0f, 100.0f, backRandom, true);
		this.backButton.setRegion(getAtlas().findRegion(Assets.back), true);
		this.backButton.setOrigin(this.backButton.width / 2.0f, this.backButton.height / 2.0f);
		this.backButton.addListener(new ActorGestureListener() {
			@Override
			public final void tap(InputEvent event, float x, float y,
					int count, int button) {
				super.tap(event, x, y, count, button);
				// goBack only asks ScreenLoader for the next screen; the pulse is started
				// afterwards on this screen's button.
				LevelScreen.this.goBack();
				ActorEffects.pulse(LevelScreen.this.backButton, 1.3f, 1.3f, 5.0f, 0.05f);
			}
		});
		// Positioned in scaled pixels from the bottom-left corner rather than by screen fractions,
		// with the button centred on that point.
		this.backButton.setPosition((DisplayMetrics.scale() * 90.0f) - (this.backButton.width / 2.0f),
				(DisplayMetrics.scale() * 60.0f) - (this.backButton.height / 2.0f));
		stage.addActor(this.backButton);
		this.scoreWidget = new ScoreWidget(this.battle);
		stage.addActor(this.scoreWidget);
		// Overlay number 2 is shown until PreferencesManager records it as shown.
		if (!PreferencesManager.isTutorialShown(2)) {
			new TutorialScreen(stage, 2);
		}
		// The rating prompt appears only when the star total for type 0 has reached the stored
		// threshold. Each answer moves the threshold, so the prompt does not come back on the next
		// visit.
		if (PreferencesManager.getTotalStars(0) >= PreferencesManager.getNextRatingRequest()) {
			String headline = LanguageManager.getInstance().translate("request_rating");
			ResultCard card = new ResultCard(headline, (byte) 0)
					.addIcon(Assets.close, new InputListener() {
						@Override
						public final boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							if (PreferencesManager.getTotalStars(0) >= PreferencesManager.getNextRatingRequest()) {
								AnalyticsLogger.logRatingRequest(false);
							}
							// Closing pushes the threshold 22 stars further on; a threshold of 22
							// becomes 44, whatever the current total is.
							PreferencesManager.setNextRatingRequest(PreferencesManager.getNextRatingRequest() + 22);
							return true;
						}
					})
					.addIcon(Assets.ok, new InputListener() {
						@Override
						public final boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							PlatformHelper.platform.rateApp();
							// After the store page is opened, the threshold is set to 1000.
							PreferencesManager.setNextRatingRequest(1000);
							AnalyticsLogger.logRatingRequest(true);
							return true;
						}
					});
			// The backdrop region comes from the nearest-filtered atlas, not from the linear one
			// that getAtlas caches.
			card.attachBackdrop(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas"))
					.findRegion(Assets.blackPixel), 0.6f);
			card.show(stage);
		}
	}

	/**
	 * Reads and advances currentSlot and currentRank, so it must run once on fresh fields starting
	 * at 0; a second call would continue from slot 11's position. Each slot's gridIndex is set to its
	 * own array index, because getSlotExp(gridIndex) and refreshLabels index slots and the
	 * display-name table with it.
	 */
	private void initSlots() {
		this.nextCode = 0;
		// Only the first slot is created charged, so exactly one slot is highlighted at the start.
		// The x literals for the other columns equal gridStartX plus multiples of gridStepX.
		this.slots[0] = createSlot("red", this.currentSlot, this.currentRank, true, this.gridStartX, this.gridStartY);
		this.slots[0].gridIndex = 0;
		// Each step unpacks the code with integer division and remainder: 12 gives slot 1, rank 2.
		// The end marker -99 gives -9 for both, because Java division truncates toward zero, and
		// every later step then stays at -9.
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[1] = createSlot("red", this.currentSlot, this.currentRank, false, 0.197f, this.gridStartY);
		this.slots[1].gridIndex = 1;
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[2] = createSlot("red", this.currentSlot, this.currentRank, false, 0.30900002f, this.gridStartY);
		this.slots[2].gridIndex = 2;
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[3] = createSlot("red", this.currentSlot, this.currentRank, false, 0.42100003f, this.gridStartY);
		this.slots[3].gridIndex = 3;
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[4] = createSlot("red", this.currentSlot, this.currentRank, false, this.gridStartX, 0.53999996f);
		this.slots[4].gridIndex = 4;
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[5] = createSlot("red", this.currentSlot, this.currentRank, false, 0.197f, 0.53999996f);
		this.slots[5].gridIndex = 5;
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[6] = createSlot("red", this.currentSlot, this.currentRank, false, 0.30900002f, 0.53999996f);
		this.slots[6].gridIndex = 6;
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[7] = createSlot("red", this.currentSlot, this.currentRank, false, 0.42100003f, 0.53999996f);
		this.slots[7].gridIndex = 7;
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[8] = createSlot("red", this.currentSlot, this.currentRank, false, this.gridStartX, 0.32f);
		this.slots[8].gridIndex = 8;
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[9] = createSlot("red", this.currentSlot, this.currentRank, false, 0.197f, 0.32f);
		this.slots[9].gridIndex = 9;
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[10] = createSlot("red", this.currentSlot, this.currentRank, false, 0.30900002f, 0.32f);
		this.slots[10].gridIndex = 10;
		this.nextCode = nextSlotCode(this.currentSlot, this.currentRank);
		this.currentSlot = this.nextCode / 10;
		this.currentRank = this.nextCode % 10;
		this.slots[11] = createSlot("red", this.currentSlot, this.currentRank, false, 0.42100003f, 0.32f);
		this.slots[11].gridIndex = 11;
		for (int i = 0; i < this.slots.length; i++) {
			// Slots the player has not unlocked are marked locked. Later code reads the flag
			// for the lock labels and icons, the hidden level text, and the locked
			// layout in updateDetails.
			if (!isUnlocked(i))
				this.slots[i].setLocked(true);
		}
		for (int i = 0; i < this.slots.length; i++) {
			// Placeholder slots (slot -9) are added to the stage like the rest, so all twelve
			// array entries exist, but they are hidden at once.
			if (this.slots[i] != null)
				stage.addActor(this.slots[i]);
			if (this.slots[i].getSlot() == -9)
				this.slots[i].setVisible(false);
		}
		// The labels have to exist before refreshLabels, which writes and positions every entry.
		for (int i = 0; i < this.levelLabels.length; i++) {
			this.levelLabels[i] = new Label("", Assets.skin, "VeniVidiVici-25");
		}
		// Locked slots get no text here, so their level label stays empty, while the lock labels
		// below give the count for those slots.
		refreshLabels();
		for (int j = 0; j < this.levelLabels.length; j++) {
			stage.addActor(this.levelLabels[j]);
		}
		for (int j = 0; j < this.lockLabels.length; j++) {
			this.lockLabels[j] = new Label("", Assets.skin, "VeniVidiVici-25");
		}
		// An icon is created for every index so that the final loop can add all twelve. Only real,
		// locked slots get a star region.
		for (int j = 0; j < this.lockLabels.length; j++) {
			this.lockIcons[j] = new ImageActor(25.0f, 25.0f, true);
			if (this.slots[j].getSlot() != -9 && !isUnlocked(j)) {
				this.lockIcons[j].setRegion(getAtlas().findRegion(Assets.star));
			}
		}
		for (int i = 0; i < this.lockLabels.length; i++) {
			if (this.slots[i].isLocked() && this.slots[i].getSlot() != -9) {
				// levels still missing before this slot unlocks
				int missing = LevelMath.getLevelTier(
						this.slots[i].getTier(),
						this.slots[i].getSlot(),
						this.slots[i].getRank())
						- PreferencesManager.getTotalStars(this.battle.type);
				this.lockLabels[i].setText(String.valueOf(missing));
				this.lockLabels[i].pack();
				// Twenty percent of the slot height, turned into a screen fraction, plus 0.04 puts
				// the text below the button's centre. For example, an 86-pixel slot on a
				// 480-pixel-high screen gives 0.0358 + 0.04, or about 0.076.
				float rowOffset = this.slots[i].height * 0.2f / DisplayMetrics.height + 0.04f;
				// The grid has 4 columns of step 0.112 from 0.085 and rows of step 0.22 down from
				// 0.76. i / 4 is integer division, so i = 6 gives column 2 (x 0.309) and row 1
				// (y 0.54), matching the literals given to createSlot.
				float columnX = i % 4 * this.gridStepX + this.gridStartX;
				float rowY = this.gridStartY - i / 4 * this.gridStepY - rowOffset;
				this.lockLabels[i].setPosition(DisplayMetrics.worldWidth * (0.007f + columnX),
						DisplayMetrics.worldHeight * (rowY - 0.0016f) - this.lockLabels[i].height / 2.0f);
				// The star sits 0.0215 left of the column centre and the count 0.007 right of it,
				// so together they read as star, then number.
				this.lockIcons[i].setPosition(DisplayMetrics.worldWidth * (columnX + -0.0215f),
						DisplayMetrics.worldHeight * (rowY + 0.0004f) - this.lockIcons[i].height / 2.0f);
			}
		}
		// Labels and icons for unlocked slots are added too, but they have empty text or no
		// region.
		for (int i = 0; i < this.lockLabels.length; i++) {
			stage.addActor(this.lockLabels[i]);
			stage.addActor(this.lockIcons[i]);
		}
	}

	/**
	 * index is a grid index into slots, not a slot id; the stored unlock state is looked up by the
	 * slot and rank of the button at that index.
	 */
	private boolean isUnlocked(int index) {
		return PreferencesManager.isSoldierUnlocked(this.battle.type,
				this.slots[index].getSlot(), this.slots[index].getRank());
	}

	/**
	 * Like isUnlocked, this takes a grid index and reads the stored level for that button's slot
	 * and rank.
	 */
	private int getSlotExp(int index) {
		return PreferencesManager.getSoldierExp(this.battle.type,
				this.slots[index].getSlot(), this.slots[index].getRank());
	}

	/**
	 * Walks the unit-name table of the battle's selection 1 in order, slot by slot and rank by
	 * rank, and returns the next entry packed as slot * 10 + nextRank, or -99 when the walk is
	 * done.
	 */
	private int nextSlotCode(int slot, int rank) {
		// Once the walk has ended it stays ended, so the remaining grid cells all become -9
		// placeholders.
		if (slot == -9)
			return -99;
		// The walk returns -99 as soon as slot reaches the last index of the table. Example with
		// rank lengths 2, 1 and 3: (0,0) gives 1, (0,1) moves on to slot 1 and gives 10, and (1,0)
		// stops with -99.
		while (slot < UnitBalance.allUnitNames[this.battle.getSelection(1)].length - 1) {
			int nextRank = rank + 1;
			if (nextRank < UnitBalance.allUnitNames[this.battle.getSelection(1)][slot].length) {
				return slot * 10 + nextRank;
			}
			slot++;
			// Setting rank to -1 makes the next pass try rank 0 of the new slot.
			rank = -1;
		}
		return -99;
	}

	/**
	 * xFraction and yFraction are the button's centre as fractions of the world size. charged
	 * decides whether the slot starts highlighted.
	 */
	private ChargeButton createSlot(String prefix, int slot, int rank,
			boolean charged, float xFraction, float yFraction) {
		ChargeButton button = new ChargeButton(this, null, prefix, this.battle.getSelection(1), slot, rank, charged, 110.0f, 100.0f);
		// The button is created at 110 by 100 and then resized to 94.6 by 86 scaled pixels, and
		// every size after this is taken from that final size.
		button.setSize(DisplayMetrics.scale() * 94.6f,
				DisplayMetrics.scale() * 86.0f);
		button.setIconSize(button.height * 0.8f, button.height * 0.8f);
		// Placeholder slots have no grid cell, so they keep the default charge level.
		if (slot != -9) {
			button.setChargeLevel(this.battle.getGridValue(slot, rank));
		}
		button.setPosition(DisplayMetrics.worldWidth * xFraction - button.width / 2.0f,
				DisplayMetrics.worldHeight * yFraction - button.height / 2.0f);
		bindSlotClick(button);
		button.resizeSprites();
		// The unit icon is centred horizontally with its centre at 70% of the button height, which
		// leaves the lower part free for the level label from refreshLabels.
		button.setIconPosition(button.width * 0.5f - button.getIconWidth() / 2.0f,
				button.height * 0.7f - button.getIconHeight() / 2.0f);
		return button;
	}

	/**
	 * Reacts on touch down. Placeholders and the slot that is already charged ignore the touch, so
	 * touching the current slot does not redraw the panel or play the click sound.
	 */
	private void bindSlotClick(final ChargeButton chargeButton) {
		chargeButton.addListener(new ActorGestureListener() {
			@Override
			public final void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				if (chargeButton.getSlot() == -9)
					return;
				if (!chargeButton.isCharged()) {
					// Clears the highlight on every other slot before setting it on this one, so
					// only one slot stays charged.
					for (int i = 0; i < LevelScreen.this.slots.length; i++) {
						if (LevelScreen.this.slots[i].isCharged()) {
							if (LevelScreen.this.slots[i] != chargeButton)
								LevelScreen.this.slots[i].setCharged(false);
						}
					}
					chargeButton.setCharged(true);
					LevelScreen.this.updateDetails(chargeButton);
					Assets.playClickSound();
				}
			}
		});
	}

	@Override
	public final void keyBackPressed() {
		super.keyBackPressed();
		// The back key goes back unless the game is already switching away from this screen.
		if (!nextScreenSet) {
			goBack();
		}
	}

	/**
	 * Loads the linear atlas from the asset manager on the first call and caches it in the field;
	 * every later call returns the cached atlas.
	 */
	private TextureAtlas getAtlas() {
		if (this.atlas == null) {
			this.atlas = (TextureAtlas) BaseAssets.getManager()
					.get("data/sheets/atlas_linear_png.atlas");
		}
		return this.atlas;
	}

	/**
	 * Fills every panel widget for the given slot and then picks one of four visibility layouts:
	 * locked, charge level 6, at the stored max level, or upgradable. Each call positions all
	 * labels again from the layout fractions, so the shifts made in the level-6 branch never build
	 * up over repeated calls.
	 */
	private void updateDetails(ChargeButton selectedSlot) {
		this.selectedSlot = selectedSlot;
		// The colour is reset first because the locked branch turns the portrait black.
		this.portrait.setColor(Color.WHITE);
		this.portrait.setRegion(selectedSlot.getUnitRegion());
		// Slot id 7 alone has its portrait placed at 0.686 of the height instead of portraitY.
		if (selectedSlot.getSlot() == 7) {
			this.portrait.setPosition(DisplayMetrics.width * this.portraitX - this.portrait.width / 2.0f,
					DisplayMetrics.height * 0.686f);
		} else {
			this.portrait.setPosition(DisplayMetrics.width * this.portraitX - this.portrait.width / 2.0f,
					DisplayMetrics.height * this.portraitY);
		}
		// gridIndex is the slot's index in the grid, used here to pick the display name within the tier.
		this.nameLabel.setText(LanguageManager.getInstance().translate(UnitBalance.allDisplayNames[selectedSlot.getTier()][selectedSlot.gridIndex]));
		this.nameLabel.setPosition(DisplayMetrics.width * this.nameX, DisplayMetrics.height * this.nameY);
		// Must run before the attack icon copies the class icon's region a few lines below.
		layoutIcons(selectedSlot.getSlot());
		this.levelLabel.setText("LVL " + getSlotExp(selectedSlot.gridIndex));
		this.nextLevelLabel.setText("LVL "
				+ (getSlotExp(selectedSlot.gridIndex) + 1));
		this.levelLabel.pack();
		this.nextLevelLabel.pack();
		this.levelLabel.setPosition(DisplayMetrics.width * this.currentColumnX - this.levelLabel.width / 2.0f,
				DisplayMetrics.height * this.levelRowY - this.levelLabel.height / 2.0f);
		this.nextLevelLabel.setPosition(DisplayMetrics.width * this.nextColumnX - this.nextLevelLabel.width / 2.0f,
				DisplayMetrics.height * this.levelRowY - this.nextLevelLabel.height / 2.0f);
		this.upArrowAttack.setPosition(DisplayMetrics.width * 1.46f / 2.0f - this.upArrowAttack.width / 2.0f, DisplayMetrics.height * this.attackArrowY - this.upArrowAttack.height / 2.0f);
		this.upArrowDefense.setPosition(this.upArrowAttack.x, DisplayMetrics.height * this.defenseArrowY - this.upArrowDefense.height / 2.0f);
		this.upArrowCooldown.setPosition(this.upArrowAttack.x, DisplayMetrics.height * this.cooldownArrowY - this.upArrowCooldown.height / 2.0f);
		this.attackIcon.setRegion(this.classIcon.region);
		this.attackIcon.setPosition(DisplayMetrics.width * this.statIconX - this.attackIcon.width / 2.0f, DisplayMetrics.height * this.attackRowY - this.attackIcon.height / 2.0f);
		// Each stat shown is the base value from UnitBalance.allUnitStats, times the LevelMath
		// factor for the current or next level, times 10, and the attack and defense values are
		// truncated to int. For example, base 2.0 with factor 1.25 shows 25.
		float attackBase = UnitBalance.allUnitStats[selectedSlot.getTier()][selectedSlot
				.getSlot()][selectedSlot.getRank()][3];
		this.attackLabel.setText("" + (int) (LevelMath.getAttackBonus(selectedSlot.getTier(),
				selectedSlot.getSlot(), selectedSlot.getRank(), getSlotExp(selectedSlot.gridIndex)) * attackBase * 10.0f));
		this.nextAttackLabel.setText("" + (int) (attackBase * LevelMath.getAttackBonus(selectedSlot.getTier(),
				selectedSlot.getSlot(), selectedSlot.getRank(), getSlotExp(selectedSlot.gridIndex) + 1) * 10.0f));
		this.attackLabel.pack();
		this.nextAttackLabel.pack();
		this.attackLabel.setPosition(DisplayMetrics.width * this.currentColumnX - this.attackLabel.width / 2.0f, DisplayMetrics.height * this.attackRowY - this.attackLabel.height / 2.0f);
		this.nextAttackLabel.setPosition(DisplayMetrics.width * this.nextColumnX - this.nextAttackLabel.width / 2.0f, DisplayMetrics.height * this.attackRowY - this.nextAttackLabel.height / 2.0f);
		float defenseBase = UnitBalance.allUnitStats[selectedSlot.getTier()][selectedSlot
				.getSlot()][selectedSlot.getRank()][4];
		this.defenseLabel.setText("" + (int) (LevelMath.getDefenseBonus(selectedSlot.getTier(),
				selectedSlot.getSlot(), selectedSlot.getRank(), getSlotExp(selectedSlot.gridIndex)) * defenseBase * 10.0f));
		this.nextDefenseLabel.setText("" + (int) (defenseBase * LevelMath.getDefenseBonus(selectedSlot.getTier(),
				selectedSlot.getSlot(), selectedSlot.getRank(), getSlotExp(selectedSlot.gridIndex) + 1) * 10.0f));
		this.defenseLabel.pack();
		this.nextDefenseLabel.pack();
		this.defenseLabel.setPosition(DisplayMetrics.width * this.currentColumnX - this.defenseLabel.width / 2.0f, DisplayMetrics.height * this.defenseRowY - this.defenseLabel.height / 2.0f);
		this.nextDefenseLabel.setPosition(DisplayMetrics.width * this.nextColumnX - this.nextDefenseLabel.width / 2.0f, DisplayMetrics.height * this.defenseRowY - this.nextDefenseLabel.height / 2.0f);
		float cooldownBase = UnitBalance.allUnitStats[selectedSlot.getTier()][selectedSlot
				.getSlot()][selectedSlot.getRank()][12];
		double cooldown = LevelMath.getCooldownFactor(selectedSlot.getTier(), selectedSlot.getSlot(),
				selectedSlot.getRank(), getSlotExp(selectedSlot.gridIndex)) * cooldownBase;
		// Rounds to one decimal: 3.14 becomes 31.4, rounds to 31, and shows as 3.1.
		double roundedCooldown = Math.round(cooldown * 10.0d);
		this.cooldownLabel.setText("" + roundedCooldown / 10.0d);
		double nextCooldown = cooldownBase * LevelMath.getCooldownFactor(selectedSlot.getTier(), selectedSlot.getSlot(),
				selectedSlot.getRank(), getSlotExp(selectedSlot.gridIndex) + 1);
		double roundedNextCooldown = Math.round(nextCooldown * 10.0d);
		this.nextCooldownLabel.setText("" + roundedNextCooldown / 10.0d);
		this.cooldownLabel.pack();
		this.nextCooldownLabel.pack();
		this.cooldownLabel.setPosition(DisplayMetrics.width * this.currentColumnX - this.cooldownLabel.width / 2.0f, DisplayMetrics.height * this.cooldownRowY - this.cooldownLabel.height / 2.0f);
		this.nextCooldownLabel.setPosition(DisplayMetrics.width * this.nextColumnX - this.nextCooldownLabel.width / 2.0f, DisplayMetrics.height * this.cooldownRowY - this.nextCooldownLabel.height / 2.0f);
		// The price comes from the button's charge level, while the level text above comes from
		// the stored exp. The upgrade listener sets both to the same value.
		this.costLabel.setText("" + LevelMath.computeUpgradeCost(this.battle.type, selectedSlot.getTier(),
						selectedSlot.getSlot(), selectedSlot.getRank(),
						selectedSlot.getChargeLevel()));
		this.costLabel.pack();
		// The coin and the text are centred together on costX. For example, a 29-pixel coin, a
		// 40-pixel text and a 12-pixel gap give 81 pixels in all; with a centre at 528, the coin
		// starts at 487.5 and the text at 528.5.
		float costWidth = this.coinIcon.width + this.costLabel.width + this.costGap;
		float halfCostWidth = costWidth / 2.0f;
		this.coinIcon.setPosition(
				DisplayMetrics.width * this.costX - halfCostWidth,
				DisplayMetrics.height * this.costY - this.coinIcon.height / 2.0f);
		this.costLabel.setPosition(DisplayMetrics.width
				* this.costX - halfCostWidth + this.costGap + this.coinIcon.width,
				DisplayMetrics.height * this.costY - this.costLabel.height / 2.0f);
		// A locked slot shows its current values in the next column and dashes in the current
		// column, with no price or button. Each next label must copy its text before the current
		// label is overwritten with a dash.
		if (selectedSlot.isLocked()) {
			this.downArrowAttack.setVisible(false);
			this.downArrowDefense.setVisible(false);
			this.downArrowCooldown.setVisible(false);
			this.nextLevelLabel.setVisible(true);
			this.nextAttackLabel.setVisible(true);
			this.nextDefenseLabel.setVisible(true);
			this.nextCooldownLabel.setVisible(true);
			this.costLabel.setVisible(false);
			this.coinIcon.setVisible(false);
			this.upgradeButton.setVisible(false);
			this.portrait.setColor(Color.BLACK);
			this.nextLevelLabel.setText(this.levelLabel.text);
			this.levelLabel.setText("LVL -");
			this.levelLabel.pack();
			this.nextLevelLabel.pack();
			this.levelLabel.setPosition(DisplayMetrics.width * this.currentColumnX - this.levelLabel.width / 2.0f,
					DisplayMetrics.height * this.levelRowY - this.levelLabel.height / 2.0f);
			this.nextLevelLabel.setPosition(DisplayMetrics.width * this.nextColumnX - this.nextLevelLabel.width / 2.0f,
					DisplayMetrics.height * this.levelRowY - this.nextLevelLabel.height / 2.0f);
			this.nextAttackLabel.setText(this.attackLabel.text);
			this.attackLabel.setText("-");
			this.attackLabel.pack();
			this.nextAttackLabel.pack();
			this.attackLabel.setPosition(DisplayMetrics.width * this.currentColumnX - this.attackLabel.width / 2.0f,
					DisplayMetrics.height * this.attackRowY - this.attackLabel.height / 2.0f);
			this.nextAttackLabel.setPosition(DisplayMetrics.width * this.nextColumnX - this.nextAttackLabel.width / 2.0f,
					DisplayMetrics.height * this.attackRowY - this.nextAttackLabel.height / 2.0f);
			this.nextDefenseLabel.setText(this.defenseLabel.text);
			this.defenseLabel.setText("-");
			this.defenseLabel.pack();
			this.nextDefenseLabel.pack();
			this.defenseLabel.setPosition(DisplayMetrics.width * this.currentColumnX - this.defenseLabel.width / 2.0f,
					DisplayMetrics.height * this.defenseRowY - this.defenseLabel.height / 2.0f);
			this.nextDefenseLabel.setPosition(DisplayMetrics.width * this.nextColumnX - this.nextDefenseLabel.width / 2.0f,
					DisplayMetrics.height * this.defenseRowY - this.nextDefenseLabel.height / 2.0f);
			this.nextCooldownLabel.setText(this.cooldownLabel.text);
			this.cooldownLabel.setText("-");
			this.cooldownLabel.pack();
			this.nextCooldownLabel.pack();
			this.cooldownLabel.setPosition(DisplayMetrics.width * this.currentColumnX - this.cooldownLabel.width / 2.0f,
					DisplayMetrics.height * this.cooldownRowY - this.cooldownLabel.height / 2.0f);
			this.nextCooldownLabel.setPosition(DisplayMetrics.width * this.nextColumnX - this.nextCooldownLabel.width / 2.0f,
					DisplayMetrics.height * this.cooldownRowY - this.nextCooldownLabel.height / 2.0f);
			return;
		} else if (selectedSlot.getChargeLevel() == 6) {
			float shift = DisplayMetrics.width * 0.06999999f;
			this.levelLabel.setX(this.levelLabel.x + shift);
			this.attackLabel.setX(this.attackLabel.x + shift);
			this.defenseLabel.setX(this.defenseLabel.x + shift);
			this.cooldownLabel.setX(this.cooldownLabel.x + shift);
			// The up arrows move three quarters as far as the labels. Their x was reset near the
			// top of this call, so the move does not build up.
			float arrowShift = shift / 4.0f * 3.0f;
			this.upArrowAttack.setX(this.upArrowAttack.x + arrowShift);
			this.upArrowDefense.setX(this.upArrowDefense.x + arrowShift);
			this.upArrowCooldown.setX(this.upArrowCooldown.x + arrowShift);
			// The down arrows are placed half an arrow up and to the right of the up-arrow centre,
			// then moved left by the same arrowShift.
			this.downArrowAttack.setPosition(DisplayMetrics.width * 1.46f / 2.0f + this.upArrowAttack.width / 2.0f,
					DisplayMetrics.height * this.attackArrowY + this.upArrowAttack.height / 2.0f);
			this.downArrowDefense.setPosition(this.downArrowAttack.x, DisplayMetrics.height * this.defenseArrowY + this.upArrowDefense.height / 2.0f);
			this.downArrowCooldown.setPosition(this.downArrowAttack.x, DisplayMetrics.height * this.cooldownArrowY + this.upArrowCooldown.height / 2.0f);
			this.downArrowAttack.setX(this.downArrowAttack.x - arrowShift);
			this.downArrowDefense.setX(this.downArrowDefense.x - arrowShift);
			this.downArrowCooldown.setX(this.downArrowCooldown.x - arrowShift);
			this.nextLevelLabel.setVisible(false);
			this.nextAttackLabel.setVisible(false);
			this.nextDefenseLabel.setVisible(false);
			this.nextCooldownLabel.setVisible(false);
			this.costLabel.setVisible(false);
			this.coinIcon.setVisible(false);
			this.upgradeButton.setVisible(false);
			this.downArrowAttack.setVisible(true);
			this.downArrowDefense.setVisible(true);
			this.downArrowCooldown.setVisible(true);
			return;
		} else if (selectedSlot.getChargeLevel() == PreferencesManager.getMaxSoldiersLevel(this.battle.type)) {
			this.downArrowAttack.setVisible(false);
			this.downArrowDefense.setVisible(false);
			this.downArrowCooldown.setVisible(false);
			this.nextLevelLabel.setVisible(true);
			this.nextAttackLabel.setVisible(true);
			this.nextDefenseLabel.setVisible(true);
			this.nextCooldownLabel.setVisible(true);
			this.costLabel.setVisible(false);
			this.coinIcon.setVisible(false);
			this.upgradeButton.setVisible(false);
			return;
		}
		// Default layout: the next column and all purchase controls are visible and the down
		// arrows are hidden.
		this.downArrowAttack.setVisible(false);
		this.downArrowDefense.setVisible(false);
		this.downArrowCooldown.setVisible(false);
		this.nextLevelLabel.setVisible(true);
		this.nextAttackLabel.setVisible(true);
		this.nextDefenseLabel.setVisible(true);
		this.nextCooldownLabel.setVisible(true);
		this.costLabel.setVisible(true);
		this.coinIcon.setVisible(true);
		this.upgradeButton.setVisible(true);
	}

	/**
	 * Sets the icon row at 69% of the height: class icons in black, strong icons in green and weak
	 * icons in red, as tinted in the constructor. A null region clears an icon that the previous
	 * unit used.
	 */
	private void layoutIcons(int slotId) {
		float strong1X;
		float strong2X;
		float weak1X;
		float weak2X;
		float weak3X;
		// Cases with a second class icon at 0.69 start the strong icons at 0.75 instead of 0.725,
		// and the weak icons follow after a gap.
		switch (slotId) {
			case 0:
				this.classIcon.setRegion(getIconRegion(0));
				this.secondClassIcon.setRegion((TextureRegion) null);
				this.strongIcon1.setRegion(getIconRegion(1));
				this.strongIcon2.setRegion((TextureRegion) null);
				this.strongIcon3.setRegion((TextureRegion) null);
				this.weakIcon1.setRegion(getIconRegion(5));
				this.weakIcon2.setRegion(getIconRegion(6));
				this.weakIcon3.setRegion((TextureRegion) null);
				strong1X = 0.725f;
				strong2X = 0.0f;
				weak1X = 0.785f;
				weak2X = 0.81f;
				weak3X = 0.0f;
				break;
			case 1:
				this.classIcon.setRegion(getIconRegion(0));
				this.secondClassIcon.setRegion(getIconRegion(3));
				this.strongIcon1.setRegion(getIconRegion(1));
				this.strongIcon2.setRegion(getIconRegion(5));
				this.strongIcon3.setRegion((TextureRegion) null);
				this.weakIcon1.setRegion(getIconRegion(6));
				this.weakIcon2.setRegion((TextureRegion) null);
				this.weakIcon3.setRegion((TextureRegion) null);
				strong1X = 0.75f;
				strong2X = 0.775f;
				weak1X = 0.835f;
				weak2X = 0.0f;
				weak3X = 0.0f;
				break;
			case 2:
				this.classIcon.setRegion(getIconRegion(1));
				this.secondClassIcon.setRegion((TextureRegion) null);
				this.strongIcon1.setRegion(getIconRegion(2));
				this.strongIcon2.setRegion((TextureRegion) null);
				this.strongIcon3.setRegion((TextureRegion) null);
				this.weakIcon1.setRegion(getIconRegion(0));
				this.weakIcon2.setRegion(getIconRegion(5));
				this.weakIcon3.setRegion(getIconRegion(6));
				strong1X = 0.725f;
				strong2X = 0.0f;
				weak1X = 0.785f;
				weak2X = 0.81f;
				weak3X = 0.835f;
				break;
			case 3:
				this.classIcon.setRegion(getIconRegion(1));
				this.secondClassIcon.setRegion(getIconRegion(3));
				this.strongIcon1.setRegion(getIconRegion(2));
				this.strongIcon2.setRegion(getIconRegion(5));
				this.strongIcon3.setRegion((TextureRegion) null);
				this.weakIcon1.setRegion(getIconRegion(0));
				this.weakIcon2.setRegion(getIconRegion(6));
				this.weakIcon3.setRegion((TextureRegion) null);
				strong1X = 0.75f;
				strong2X = 0.775f;
				weak1X = 0.835f;
				weak2X = 0.85999995f;
				weak3X = 0.0f;
				break;
			case 4:
				this.classIcon.setRegion(getIconRegion(2));
				this.secondClassIcon.setRegion((TextureRegion) null);
				this.strongIcon1.setRegion(getIconRegion(6));
				this.strongIcon2.setRegion((TextureRegion) null);
				this.strongIcon3.setRegion((TextureRegion) null);
				this.weakIcon1.setRegion(getIconRegion(1));
				this.weakIcon2.setRegion(getIconRegion(5));
				this.weakIcon3.setRegion((TextureRegion) null);
				strong1X = 0.725f;
				strong2X = 0.0f;
				weak1X = 0.785f;
				weak2X = 0.81f;
				weak3X = 0.0f;
				break;
			case 5:
				this.classIcon.setRegion(getIconRegion(2));
				this.secondClassIcon.setRegion(getIconRegion(3));
				this.strongIcon1.setRegion(getIconRegion(6));
				this.strongIcon2.setRegion(getIconRegion(5));
				this.strongIcon3.setRegion((TextureRegion) null);
				this.weakIcon1.setRegion(getIconRegion(1));
				this.weakIcon2.setRegion((TextureRegion) null);
				this.weakIcon3.setRegion((TextureRegion) null);
				strong1X = 0.75f;
				strong2X = 0.775f;
				weak1X = 0.835f;
				weak2X = 0.0f;
				weak3X = 0.0f;
				break;
			case 6:
				this.classIcon.setRegion(getIconRegion(5));
				this.secondClassIcon.setRegion((TextureRegion) null);
				this.strongIcon1.setRegion(getIconRegion(4));
				this.strongIcon2.setRegion((TextureRegion) null);
				this.strongIcon3.setRegion((TextureRegion) null);
				this.weakIcon1.setRegion(getIconRegion(3));
				this.weakIcon2.setRegion((TextureRegion) null);
				this.weakIcon3.setRegion((TextureRegion) null);
				strong1X = 0.725f;
				strong2X = 0.0f;
				weak1X = 0.785f;
				weak2X = 0.0f;
				weak3X = 0.0f;
				break;
			case 7:
				this.classIcon.setRegion(getIconRegion(6));
				this.secondClassIcon.setRegion((TextureRegion) null);
				this.strongIcon1.setRegion(getIconRegion(0));
				this.strongIcon2.setRegion(getIconRegion(1));
				this.strongIcon3.setRegion((TextureRegion) null);
				this.weakIcon1.setRegion(getIconRegion(2));
				this.weakIcon2.setRegion(getIconRegion(5));
				this.weakIcon3.setRegion((TextureRegion) null);
				strong1X = 0.725f;
				strong2X = 0.75f;
				weak1X = 0.81f;
				weak2X = 0.835f;
				weak3X = 0.0f;
				break;
			// For any other id no region is changed, so the icons keep the previous unit's
			// pictures, and the strong and weak icons move to x 0.
			default:
				strong1X = 0.0f;
				strong2X = 0.0f;
				weak1X = 0.0f;
				weak2X = 0.0f;
				weak3X = 0.0f;
				break;
		}
		// The class icon positions are fixed; only the strong and weak x values come from the
		// switch. strongIcon3 is always placed at x 0.
		this.classIcon.setPosition(DisplayMetrics.width * 0.665f, DisplayMetrics.height * 0.69f);
		this.secondClassIcon.setPosition(DisplayMetrics.width * 0.69f, DisplayMetrics.height * 0.69f);
		this.strongIcon1.setPosition(DisplayMetrics.width * strong1X, DisplayMetrics.height * 0.69f);
		this.strongIcon2.setPosition(DisplayMetrics.width * strong2X, DisplayMetrics.height * 0.69f);
		this.strongIcon3.setPosition(DisplayMetrics.width * 0.0f, DisplayMetrics.height * 0.69f);
		this.weakIcon1.setPosition(DisplayMetrics.width * weak1X, DisplayMetrics.height * 0.69f);
		this.weakIcon2.setPosition(DisplayMetrics.width * weak2X, DisplayMetrics.height * 0.69f);
		this.weakIcon3.setPosition(DisplayMetrics.width * weak3X, DisplayMetrics.height * 0.69f);
	}

	/**
	 * Maps icon indexes 0 to 6 to white icon regions in the cached atlas by their Assets names;
	 * any other index gives null, which clears the icon.
	 */
	private TextureRegion getIconRegion(int i) {
		switch (i) {
			case 0:
				return getAtlas().findRegion(Assets.swordWhite);
			case 1:
				return getAtlas().findRegion(Assets.axeWhite);
			case 2:
				return getAtlas().findRegion(Assets.spearWhite);
			case 3:
				return getAtlas().findRegion(Assets.shieldWhite);
			case 4:
				return getAtlas().findRegion(Assets.noShieldWhite);
			case 5:
				return getAtlas().findRegion(Assets.bowArrowWhite);
			case 6:
				return getAtlas().findRegion(Assets.horseWhite);
			default:
				return null;
		}
	}

	/**
	 * Updates the level text of every unlocked slot from stored exp and centres each label under
	 * its grid cell. It is called again after an upgrade because the new text can change the
	 * label's width.
	 */
	private void refreshLabels() {
		for (int i = 0; i < this.levelLabels.length; i++) {
			// Locked slots keep their last text, which stays empty from initSlots.
			if (!this.slots[i].isLocked()) {
				this.levelLabels[i].setText("LVL " + getSlotExp(i));
				this.levelLabels[i].pack();
			}
			// Same cell formula as the lock labels in initSlots, moved 0.004 to the right.
			float rowOffset = this.slots[i].height * 0.2f / DisplayMetrics.height + 0.04f;
			this.levelLabels[i].setPosition(
					DisplayMetrics.worldWidth * (i % 4 * this.gridStepX + this.gridStartX + 0.004f) - this.levelLabels[i].width / 2.0f,
					DisplayMetrics.worldHeight * (this.gridStartY - i / 4 * this.gridStepY - rowOffset) - this.levelLabels[i].height / 2.0f);
		}
	}

	/**
	 * Opened from the map, it goes back to the map; otherwise to the pre-battle menu. Both get
	 * the stored map camera position and zoom.
	 */
	private void goBack() {
		// When opened from the map, only the battle type is passed back; otherwise the whole
		// Battle object goes to the pre-battle menu.
		if (this.openedFromMap) {
			ScreenLoader.showMapBattleSelection(this, this.battle.type, this.mapX, this.mapY, this.mapZoom);
			return;
		}
		ScreenLoader.showPreBattleMenu(this, this.battle, this.mapX, this.mapY, this.mapZoom);
	}
}
