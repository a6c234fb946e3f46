/*
 * Builds and runs a scrollable campaign map for one battle type: a map image, one node per level
 * preset with its lock state, stars, label and coloured frame, a score widget, and back and army
 * buttons. The constructor builds all of it and snaps the camera to the first node without stars.
 * render installs gesture input once the loader reports loaded, then moves the camera using the
 * shared fields savedX/savedY, targetX/targetY, animDuration and animTime. The camera's zoom
 * selects every coordinate rule: at zoom 1 the player pans and taps in map space, and at any other
 * zoom the whole map is letterboxed and touches are shifted by half the spare band. centerCamera
 * keeps the scroll area, which holds the buttons and score, lined up with the camera so they stay
 * fixed on screen.
 */
package com.valvinix.battle2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.valvinix.MapRegistry;
import com.valvinix.UnitBalance;
import com.valvinix.ui2.LockedSlot;
import com.valvinix.ui2.Particle;
import com.valvinix.ui2.Slots;
import com.valvinix.assets.Assets;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.ui.LevelMath;
import com.valvinix.ui.ScoreWidget;
import com.valvinix.levels.LevelHelper;
import com.valvinix.battle4.Battle;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.PreferencesManager;
import com.gamekit.core.app.BaseGame;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.GameStateScreen;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.ui.widgets.ScalableGroup;

import java.util.Random;

/**
 * The GestureDetector made in installInput sends its callbacks to this class. Nodes have no
 * listeners outside debug mode, so tap() finds them by testing positions.
 */
public final class MapBattleSelectionMenu extends GameStateScreen implements GestureDetector.GestureListener {
    /**
     * Only pinchStop writes this field, after loading, copying the camera zoom into it.
     */
    public float zoom;

    /**
     * When true, the map image ignores touches, nodes can be dragged, and tapping a node logs
     * every node's position. tap() then skips node hit tests.
     */
    private boolean debugMode = false;
    /**
     * Set once in render when the loader finishes. Until then, the gesture callbacks that check it
     * return false at once.
     */
    private boolean loaded = false;
    private boolean skipNextPan = false;

    /**
     * Holds the campaign type and, after a node tap, the stage loaded for it. It is passed on to
     * the score widget and the next screens.
     */
    private Battle battle = new Battle();

    /**
     * Start point of a camera move, read by the interpolation in render.
     */
    private float savedX = 0, savedY = 0;
    /**
     * Destination of a camera move, clamped by panTo so the view stays inside the map.
     */
    private float targetX = 0, targetY = 0;
    /**
     * Camera move state: a positive value is a running animation's length in seconds, -1 means
     * snap to the target on the next render, and -9 means idle.
     */
    private float animDuration = -9;
    private float animTime = 0;

    /**
     * Counts taps toward the zoom toggle in tap(). A tap that hits a node returns early and does
     * not change it.
     */
    private int touchCount = 0;

    /**
     * The stage's viewport uses this same object, so getMapCamera() returns it too.
     */
    private OrthographicCamera camera;
    private Image mapImage;

    private ScoreWidget scoreWidget;

    private Particle backButton;
    private Particle armyButton;

    /**
     * Holds the score widget and both buttons. applyZoom scales it and centerCamera moves it, so
     * its children keep their screen size and place at any camera zoom.
     */
    private ScalableGroup scrollArea;

    /**
     * Index i matches preset index i of LevelHelper.presetsOf(type), and the same index is passed
     * to isButtonUnlocked, cultureOf and battle.loadStage.
     */
    Slots[] nodes;

    /**
     * Steps run in a fixed order: camera, map image, nodes, scroll area with score and buttons,
     * snap to the first unfinished node, then unit unlocks. panTo needs nodes and mapImage to
     * exist already.
     */
    public MapBattleSelectionMenu(BaseGame game, String name, int type) {
        super(game, name);

        Gdx.app.log("MapBattleSelectionMenu", "init");

        AnalyticsLogger.logMapScreen();

        this.battle.setType(type);

        // setup map camera
        camera = new OrthographicCamera(DisplayMetrics.width, DisplayMetrics.height);
        camera.position.set(0, 0, 0);
        float viewportWidth = DisplayMetrics.width;
        float viewportHeight = DisplayMetrics.height;
        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);
        camera.position.set(camera.zoom * viewportWidth / 2, camera.zoom * viewportHeight / 2, 0);
        camera.viewportWidth = viewportWidth;
        camera.viewportHeight = viewportHeight;
        camera.update();
        // Pointing the stage at this camera makes the map and nodes draw in map coordinates that
        // scroll with it.
        stage.viewport.camera = camera;
        setClearColor(0, 0, 0);

        // setup map image
        String mapName = "";
        switch (this.battle.type) {
            case 0:
                mapName = Assets.mapRomansMidres;
                break;
            case 1:
                mapName = Assets.mapGreeksMidres;
                break;
            case 2:
                mapName = Assets.mapRomansMidres2;
                break;
        }
        // The map comes from the JPG atlas, while node frames and buttons come from the PNG atlas
        // through pngAtlas(). The asset manager must already hold both atlases.
        mapImage = new Image(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_jpg.atlas"))
                .findRegion(mapName));

        // scale map to fit screen w/ some extra
        mapImage.setSize(mapImage.width * 960.11584f / 1534 * DisplayMetrics.scale() * 1.75f,
                mapImage.height * 960.11584f / 1534 * DisplayMetrics.scale() * 1.75f);
        // Placing the map at the origin makes map coordinates equal world coordinates.
        // clampToBounds and panTo use mapImage.width and height as the map's extent.
        mapImage.setPosition(0, 0);

        if (debugMode) {
            mapImage.touchable = Touchable.disabled;
        }

        stage.addActor(mapImage);

        // create the nodes
        nodes = new Slots[LevelHelper.presetsOf(this.battle.type).length];
        // One Random is shared by all nodes.
        final Random nodeRandom = new Random();
        final BitmapFont palette = MapRegistry.getCultureFont(this.battle.type);
        Color laurelColor = Color.BLACK;
        for (int i = 0; i < nodes.length; i++) {
            // level is the preset id plus one. Stars are read with level - 1, which is the preset
            // id itself, before the 100-offset below is applied.
            int level = LevelHelper.presetsOf(this.battle.type)[i].id + 1;
            int stars = PreferencesManager.getBattleStars(this.battle.type, level - 1);

            // Numbers of 100 and above show a level reduced by 100, so preset 104 shows 5. Once
            // that happens, laurelColor stays white for every later node in this loop.
            if (level > 100) {
                level -= 100;
                laurelColor = Color.WHITE;
            }

            // In campaign type 0, the first five nodes are LockedSlot instances. Every other node
            // is a Slots of fixed size 85.8 by 78. In both cases the locked argument is the
            // inverse of isButtonUnlocked for this index.
            if (this.battle.type == 0 && i < 5) {
                if (PreferencesManager.isButtonUnlocked(this.battle.type, i)) {
                    nodes[i] = new LockedSlot(nodeRandom, "", palette, laurelColor,
                            LevelHelper.presetsOf(this.battle.type)[i].id, stars, false, pngAtlas());
                } else {
                    nodes[i] = new LockedSlot(nodeRandom, "", palette, laurelColor,
                            LevelHelper.presetsOf(this.battle.type)[i].id, stars, true, pngAtlas());
                }
            } else {
                if (PreferencesManager.isButtonUnlocked(this.battle.type, i)) {
                    nodes[i] = new Slots(85.799995f, 78.0f, nodeRandom,
                            "", palette, laurelColor, LevelHelper.presetsOf(this
                            .battle.type)[i].id, stars, false, pngAtlas());
                } else {
                    nodes[i] = new Slots(85.799995f, 78.0f, nodeRandom,
                            "", palette, laurelColor, LevelHelper.presetsOf(this
                            .battle.type)[i].id, stars, true, pngAtlas());
                }
            }

            String color = "black";
            // Only numbers below 100 get a coloured marker from cultureOf (0 red, 1 grey, 2
            // brown). Any other value, or a number of 100 and above, stays black.
            if (LevelHelper.presetsOf(this.battle.type)[i].id < 100) {
                if (LevelHelper.cultureOf(this.battle, i) == 0) {
                    color = "red";
                } else if (LevelHelper.cultureOf(this.battle, i) == 1) {
                    color = "grey";
                } else if (LevelHelper.cultureOf(this.battle, i) == 2) {
                    color = "brown";
                }
            }
            // The frame region name is "campaign_" plus the colour chosen above, for example
            // "campaign_grey".
            nodes[i].setFrameRegion(new TextureRegion(((TextureAtlas) BaseAssets.getManager()
                    .get("data/sheets/atlas_linear_png.atlas"))
                    .findRegion("campaign_" + color)));

            float x = 0, y = 0;

            switch (this.battle.type) {
                case 0:
                    // The record is a run of index-x-y triples joined by "-", so node i reads
                    // entries 1 + 3i and 2 + 3i. For node 0, entries 1 and 2 are "235.37073" and
                    // "282.2344", each multiplied by DisplayMetrics.scale(). This record holds 26
                    // triples, and each preset beyond that would index past the array. Because "-"
                    // is the separator, no coordinate can be negative.
                    String posRecord0 = "0-235.37073-282.2344-1-399.89313-291.13376-2-577.7881-268.88538-3-591.1089-431" +
                            ".2988-4-551.0989-604.83636-5-386.51108-502.49368-6-419.87695-693.82996-7-330" +
                            ".9234-827.32056-8-548.88324-880.71674-9-708.99347-871.81744-10-805.87805-721" +
                            ".7736-11-722.2737-629.3097-12-915.73505-546.99054-13-937.9678-780.5988-14" +
                            "-1071.3795-827.32043-15-1193.6608-867.3678-16-1369.3363-914.08936-17-1518" +
                            ".3492-965.2608-18-1478.3201-769.4746-19-1411.6157-664.9069-20-1338.2379-578" +
                            ".1382-21-1271.5299-409.05038-22-1079.6066-387.4743-23-1045.5602-294.9201-24" +
                            "-1022.0757-197.7897-25-984.7057-103.77427-";
                    String[] splitRecord0 = posRecord0.split("-");
                    x = Float.parseFloat(splitRecord0[1 + 3 * i])
                            * DisplayMetrics.scale();
                    y = Float.parseFloat(splitRecord0[2 + 3 * i])
                            * DisplayMetrics.scale();
                    break;
                case 1:
                    // The same triple format is used, with 52 entries. Literal pieces that break a
                    // number across lines, such as "616" and ".9945", are joined by concatenation
                    // before the split.
                    String posRecord1 = "0-976.40643-878.8174-1-1024.5502-690.1453-2" +
                            "-671.92883-372.65622-3-784.6059-323.37198" +
                            "-4-831.97473-426.0048-5" +
                            "-968.5992-342.72897-6" +
                            "-1093.2202-258.25424-7" +
                            "-955.5874-156.6594-8" +
                            "-759.1083-157.96063-9" +
                            "-1250.9568-115.021545" +
                            "-10-1120.5748-385.52167-11" +
                            "-1276.9802-376.55975-12" +
                            "-1402.8286-278.10782" +
                            "-13-1604.3517-239.64258" +
                            "-14-1892.4409-225.62224" +
                            "-15-1630.3324-388.6503-16" +
                            "-1405.7975-471.54642-17" +
                            "-1516.3984-562.6293-18" +
                            "-1418.8092-710.9645-19" +
                            "-1571.0482-717.4704-20" +
                            "-1744.1056-768.2167-21" +
                            "-1630.9026-877.51605-22" +
                            "-1684.2369-1055.5736-23" +
                            "-1871.6221-972.5027-" +
                            "24-1555.5658-1203" +
                            ".0317-25-1740.2019" +
                            "-1262.667-26-1959" +
                            ".1023-1277.2751-27-1393.6532-1237.9446" +
                            "-28-1313.0916-1112.6266-29-1420.1108-950.38257" +
                            "-30-1439.6284-833.2758-31-1133.8496" +
                            "-1075.2964" +
                            "-32-999.8275-1180.6923-33-963.96155" +
                            "-1032.8058-34" +
                            "-793.998-1064.0542-35-666.0479" +
                            "-1148.6312-36-507.73715" +
                            "-1118.2703-37-560.4153" +
                            "-1002.5515-38-231.16606" +
                            "-980.41376-39-349.40582" +
                            "-826.4944-40-177.43811" +
                            "-817.1425-41-182.03436" +
                            "-655.43945-42-181.67493" +
                            "-488.14023-43-79.35022" +
                            "-248.22652-44" +
                            "-1987.7556-766.5321-45" +
                            "-2038.4678-636.2329" +
                            "-46-1894.3208-616" +
                            ".9945-47-1721" +
                            ".1832-520.3107-48" +
                            "-228.19258-1141.0668-49" +
                            "-126.479385-1077.2485-50-393.86014-1285.8215-51-611.3501-1281.8256-";
                    String[] splitRecord1 = posRecord1.split("-");
                    x = Float.parseFloat(splitRecord1[1 + 3 * i])
                            * DisplayMetrics.scale();
                    y = Float.parseFloat(splitRecord1[2 + 3 * i])
                            * DisplayMetrics.scale();
                    break;
                case 2:
                    // Every node of type 2 sits at the same unscaled point.
                    x = 900;
                    y = 900;
                    break;
                default:
                    String defaultPosRecord = "";
                    String[] splitRecord = defaultPosRecord.split("-");
                    x = Float.parseFloat(splitRecord[1 + 3 * i])
                            * DisplayMetrics.scale();
                    y = Float.parseFloat(splitRecord[2 + 3 * i])
                            * DisplayMetrics.scale();
                    break;
            }
            nodes[i].setPosition(x, y);
            // The origin is set to the node's centre so the scale pulses in tap() grow from the
            // middle.
            nodes[i].setOrigin(nodes[i].width / 2f, nodes[i].height / 2f);

            if (!nodes[i].isLocked()) {

                // Preset ids of 100 and above get an "S-" prefix. Type 0 labels by Roman numeral
                // of the node's position, and other types by the already reduced level. For
                // example, preset id 104 in type 1 gives level 105, reduced to 5, so the label is
                // "S-5".
                final String prefix = (LevelHelper.presetsOf(this.battle.type)[i].id >= 100) ? "S-" : "";
                if (this.battle.type == 0) {
                    setNodeLabel(i, prefix + MapRegistry.toRoman(i + 1));
                } else {
                    setNodeLabel(i, prefix + level);
                }
            }

            if (debugMode) {
                final Slots node = nodes[i];
                // The debug tap prints all positions divided by scaleX and scaleY in the same
                // index-x-y- form as the records above, so a dragged layout can be copied back.
                // pan moves only this node.
                node.addListener(new ActorGestureListener() {
                    @Override
                    public void tap(InputEvent actor, float x, float y, int count, int button) {
                        super.tap(actor, x, y, count, button);
                        String path = "";
                        for (int j = 0; j < nodes.length; j++) {
                            path += j + "-" + nodes[j].x / DisplayMetrics.scaleX()
                                    + "-" + nodes[j].y / DisplayMetrics.scaleY() + "-";
                        }
                        Gdx.app.log("MapBattleSelectionMenu", path);
                    }

                    @Override
                    public void pan(float x, float y) {
                        node.clearActions();
                        node.setPosition(node.x + x, node.y + y);
                    }
                });
            } else {
                // Outside debug mode, nodes do not catch touches, so taps pass through to the
                // GestureDetector and tap() does the hit testing.
                nodes[i].touchable = Touchable.disabled;
            }
        }
        // Nodes are added after the map image, so they draw above it.
        for (int i = 0; i < nodes.length; i++) {
            stage.addActor(nodes[i]);
        }
        // end of map nodes

        setInitialized(true);

        // scroll pane
        scrollArea = new ScalableGroup(DisplayMetrics.width, DisplayMetrics.height, false);
        // The centred position is saved as the group's offset, then the group returns to (0,0).
        // centerCamera later adds offsetX and offsetY to the camera-based position.
        scrollArea.setPosition(DisplayMetrics.width / 2 - scrollArea.width / 2,
                DisplayMetrics.height / 2 - scrollArea.height / 2);
        scrollArea.storeOffset();
        scrollArea.setPosition(0, 0);
        // childrenOnly lets only the buttons catch touches. Touches on empty parts of the group
        // fall through to the gesture detector.
        scrollArea.touchable = Touchable.childrenOnly;
        stage.addActor(scrollArea);

        //score layer
        scoreWidget = new ScoreWidget(this.battle);
        scrollArea.addActor(scoreWidget);
        // Transform must be on for the setScale call in applyZoom to affect the children.
        scrollArea.transform = true;

        Random random = new Random();

        // The button's placed position is saved into homeX and homeY below.
        backButton = new Particle(100, 100, random, true);
        backButton.setRegion(pngAtlas().findRegion(Assets.back), true);
        backButton.setOrigin(backButton.width / 2f, backButton.height / 2f);
        backButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent actor, float x, float y, int count, int button) {
                super.tap(actor, x, y, count, button);
                // The screen change is requested before the scale effect starts on the button.
                ScreenLoader.showCampaignSelectionMenu(MapBattleSelectionMenu.this);
                ActorEffects.scaleFromTo(backButton, backButton.scaleX * 1.3f, backButton
                        .scaleY * 1.3f, backButton.scaleX, backButton.scaleY);
            }
        });
        // Positions are in scaled units centred on the button. At scale 1.5, back is centred at
        // (135, 90) and the army button at (288, 90).
        backButton.setPosition(90 * DisplayMetrics.scale() - backButton.width
                / 2, 60 * DisplayMetrics.scale() - backButton.height
                / 2);
        backButton.homeX = backButton.x;
        backButton.homeY = backButton.y;

        // The army menu gets the camera position and zoom, which the second constructor takes back
        // when this map is rebuilt.
        armyButton = new Particle(100, 100, new Random(), true);
        armyButton.setRegion(pngAtlas().findRegion(Assets.add), true);
        armyButton.setOrigin(armyButton.width / 2f, armyButton.height / 2f);
        armyButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent actor, float x, float y, int count, int button) {
                super.tap(actor, x, y, count, button);
                ActorEffects.pulse(armyButton, 1.3f,
                        1.3f, 5, 0.05f);
                ScreenLoader.showArmyMenu(MapBattleSelectionMenu.this,
                        battle, true, camera.position.x, camera.position.y,
                        camera.zoom);
            }
        });

        armyButton.setPosition(3.2f * 60 * DisplayMetrics
                .scale() - armyButton.width / 2, 60
                * DisplayMetrics.scale() - armyButton.height / 2);

        scrollArea.addActor(backButton);
        scrollArea.addActor(armyButton);

        // scroll to the first node without stars
        Actor firstNode = nodes[firstUnfinishedNode()];
        // The camera zoom is still 1 here, so panTo jumps straight to the node's centre, clamped
        // to the map edges.
        panTo(firstNode.x + firstNode.width / 2, firstNode.y
                + firstNode.height / 2);

        int campaign = this.battle.type;
        // handle every unit stat entry of this campaign that is not marked yet
        for (int row = 0; row < UnitBalance.allUnitStats[campaign].length - 1; row++) {
            for (int column = 0; column < UnitBalance.allUnitStats[campaign][row].length; column++) {
                if (!PreferencesManager.isSoldierUnlocked(this.battle.type, row, column)) {
                    LevelMath.unlockIfTierReached(campaign, row, column);
                    PreferencesManager.saveStats(this.battle.type);
                }
            }
        }
    }

    /**
     * The stage comes first in the multiplexer, so the buttons get touches before the
     * GestureDetector, which calls back into this class. render builds an identical detector when
     * an animation ends.
     */
    private void installInput() {
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, new GestureDetector(
                DisplayMetrics.scale() * 20, 0.6f, 1.1f,
                this)));
    }

    /**
     * Returns the first node whose star count is 0. For stars 3, 1, 0, 2 it returns 2. When every
     * node has stars, it returns the last index from LevelHelper.countOf for this type.
     */
    private int firstUnfinishedNode() {
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i].getStars() == 0) {
                return i;
            }
        }
        return LevelHelper.countOf(this.battle.type) - 1;
    }

    /**
     * Used when coming back from the army or pre-battle screens. Any saved zoom above 1 comes back
     * as the fit-to-screen view, not as the exact zoom value.
     */
    public MapBattleSelectionMenu(BaseGame game, String name, int type, float x,
                                  float y, float zoom) {
        this(game, name, type);
        // panTo does nothing unless the camera's zoom is 1.
        panTo(x, y);
        // The tiny frame lets the pending snap from panTo and the per-frame centring run before
        // fitToScreen replaces the camera position and zoom.
        if (zoom > 1) {
            // run one short update before fitting the map to the screen
            render(0.00001f);
            fitToScreen();
        }
    }

    /**
     * pack() sizes the label to its text first. The label is then centred across the node, with
     * its middle at 70% of the node's height.
     */
    private void setNodeLabel(int i, String text) {
        nodes[i].label.setText(text);
        nodes[i].label.pack();
        nodes[i].label.setPosition(
                nodes[i].width / 2 - nodes[i].label.width / 2,
                nodes[i].height * 0.7f - nodes[i].label.height / 2);
    }

    /**
     * The campaign selection menu is shown only if no next screen was already chosen, so a back
     * press after a node tap does not start a second screen change.
     */
    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
        Gdx.app.log("MapBattleSelectionMenu", "keyBackPressed");
        if (!nextScreenSet) {
            Gdx.app.log("MapBattleSelectionMenu",
                    "keyBackPressed - no nextScreenSet");
            ScreenLoader.showCampaignSelectionMenu(this);
        }
    }

    /**
     * Every call looks the atlas up again in the shared asset manager.
     */
    private static TextureAtlas pngAtlas() {
        return (TextureAtlas) BaseAssets.getManager().get(
                "data/sheets/atlas_linear_png.atlas");
    }

    /**
     * Each frame runs in this order: one-time input setup, scroll-area centring, camera movement,
     * then drawing in super.render with the updated camera.
     */
    @Override
    public void render(float delta) {
        if (!loaded && loader.isLoaded()) {
            installInput();
            loaded = true;

            // When this check holds at load time, the next pan is swallowed once; see the flag
            // test in the pan handler.
            if (Gdx.input.isTouched()) {
                skipNextPan = true;
            }
        }

        // While the zoom is 1 the scroll area is re-centred every frame, so the buttons and score follow
        // the camera.
        if (getMapCamera().zoom == 1) {
            centerCamera();
        }

        // Linear blend from the saved point to the target. With savedX 400, targetX 800,
        // animDuration 0.5 and animTime 0.25, position.x is 800 * 0.5 + 400 * 0.5 = 600. When the
        // time runs out, the state returns to idle and gesture input is installed again.
        if (animDuration > 0) {
            // linear interpolation
            animTime += delta;
            getMapCamera().position.x = targetX * (animTime / animDuration)
                    + savedX
                    * ((animDuration - animTime) / animDuration);
            getMapCamera().position.y = targetY * (animTime / animDuration)
                    + savedY
                    * ((animDuration - animTime) / animDuration);
            if (animTime > animDuration) {
                // immediately reenable user interaction
                animDuration = -9;
                animTime = 0;
                Gdx.input.setInputProcessor(new InputMultiplexer(stage, new GestureDetector(
                        DisplayMetrics.scale() * 20, 0.6f, 1.1f,
                        this)));
            }
        } else if (animDuration == -1) {
            // snap camera to the target position
            getMapCamera().position.x = targetX;
            getMapCamera().position.y = targetY;
            animDuration = -9;
        }
        super.render(delta);
    }

    @Override
    public boolean pinchStop() {
        // Records the zoom only after loading. It always returns false, so the event is not consumed.
        if (!loaded) {
            return false;
        }

        zoom = getMapCamera().zoom;
        return false;
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * A tap on a node pulses it and, if the node is unlocked, loads its stage and opens the
     * pre-battle menu. A tap that misses every node counts toward the zoom toggle. The method
     * always returns false, so the event is never consumed.
     */
    @Override
    public boolean tap(float x, float y, int count, int button) {
        if (!loaded) {
            return false;
        }

        float newZoom = getMapCamera().zoom;
        if (!debugMode) {
            if (getMapCamera().zoom == 1) {
                // For example, with a 1280x720 viewport and the camera at (1000, 500), viewLeft is
                // 360 and viewBottom is 140. A tap at (100, 200) with worldHeight 720 maps to
                // (460, 720 + 140 - 200) = (460, 660).
                float halfViewWidth = getMapCamera().viewportWidth / 2;
                float halfViewHeight = getMapCamera().viewportHeight / 2;

                float viewLeft = getMapCamera().position.x - halfViewWidth;
                float viewBottom = getMapCamera().position.y - halfViewHeight;

                // Adding the camera's lower-left corner (position minus half the viewport) turns
                // the screen tap into map coordinates. y is flipped against the viewport's world
                // height before the same shift.
                for (int i = 0; i < nodes.length; i++) {
                    if (x + viewLeft < nodes[i].x + nodes[i].width
                            && x + viewLeft > nodes[i].x) {
                        if (stage.viewport.worldHeight + viewBottom - y
                                < nodes[i].y + nodes[i].height
                                && stage.viewport.worldHeight + viewBottom - y > nodes[i].y) {
                            // Locked nodes still pulse, but they load nothing. The method returns
                            // on the first hit, so where nodes overlap, the lowest index wins.
                            ActorEffects.pulse(nodes[i], 1.3f,
                                    1.3f, 5, 0.05f);

                            if (!nodes[i].isLocked()) {
                                battle.loadStage(i);
                                ScreenLoader.showPreBattleMenu(this, battle,
                                        camera.position.x, camera.position.y,
                                        camera.zoom);
                            }
                            return false;
                        }
                    }
                }
            } else {
                // When the zoom is not 1 the map is letterboxed along one axis, chosen by comparing
                // aspect ratios. Half of the leftover band is the offset the touch must be shifted
                // by.
                if (mapImage.imageWidth / DisplayMetrics.width
                        > mapImage.imageHeight / DisplayMetrics.height) {
                    // For example, viewportHeight = 720, zoom = 1.5 and imageHeight = 900 leave a band
                    // of 1080 - 900 = 180. After dividing by the zoom, half of it goes above the map.
                    float addedHeight = getMapCamera().viewportHeight
                            * newZoom - mapImage.imageHeight;
                    for (int i = 0; i < nodes.length; i++) {
                        // transform touch offsets to node
                        float left = nodes[i].x / (newZoom);
                        float top = nodes[i].y / (newZoom)
                                + addedHeight / (newZoom) / 2;
                        if (x < nodes[i].width / (newZoom) + left
                                && x > left) {
                            if ((stage.viewport.worldHeight - y) < (nodes[i].height / (newZoom)) + top
                                    && stage.viewport.worldHeight - y > top) {
                                ActorEffects.pulse(nodes[i], 1.3f,
                                        1.3f, 5, 0.05f);

                                if (!nodes[i].isLocked()) {
                                    battle.loadStage(i);
                                    ScreenLoader.showPreBattleMenu(this,
                                            battle, camera.position.x,
                                            camera.position.y,
                                            camera.zoom);
                                }
                                return false;
                            }
                        }
                    }
                } else {
                    // Here the map is relatively taller than the display, so the spare band is
                    // horizontal and half of it is added to each node's left edge.
                    float addedWidth = getMapCamera().viewportWidth
                            * newZoom - mapImage.imageWidth;
                    for (int i = 0; i < nodes.length; i++) {
                        // transform touch offsets to node
                        float left = nodes[i].x / (newZoom)
                                + addedWidth / (newZoom) / 2;
                        float top = nodes[i].y / (newZoom);
                        if (x < nodes[i].width / (newZoom) + left
                                && x > left) {
                            if ((stage.viewport.worldHeight - y) < (nodes[i].height / (newZoom)) + top
                                    && stage.viewport.worldHeight - y > top) {
                                ActorEffects.pulse(nodes[i], 1.3f,
                                        1.3f, 5, 0.05f);

                                if (!nodes[i].isLocked()) {
                                    battle.loadStage(i);
                                    ScreenLoader.showPreBattleMenu(this,
                                            battle, camera.position.x,
                                            camera.position.y,
                                            camera.zoom);
                                }
                                return false;
                            }
                        }
                    }
                }
            }
        }

        // A tap that hit a node returned earlier, so only misses reach this count.
        touchCount++;
        // touchCount is capped at this tap's count of quick taps in a row, so it never exceeds that
        // count. A single tap, with count 1, leaves it at 1.
        if (touchCount > count) {
            touchCount = count;
        }

        // A qualifying tap at zoom 1 zooms out to fit the whole map. At any other zoom, a single tap
        // zooms back in.
        if (getMapCamera().zoom == 1 && touchCount == 2) {
            // Fitting changes the zoom away from 1, so the next qualifying tap takes the other
            // branch.
            fitToScreen();
            touchCount = 0;
        } else if (getMapCamera().zoom != 1 && touchCount == 1) {
            // This maps the tap back into map space by scaling by the zoom and removing half the
            // letterbox band. resetZoom then zooms in around that spot, and the clamp keeps it in
            // bounds.
            if (mapImage.imageWidth / DisplayMetrics.width
                    > mapImage.imageHeight / DisplayMetrics.height) {
                float addedHeight = getMapCamera().viewportHeight
                        * getMapCamera().zoom - mapImage.imageHeight;
                // For example, with zoom 2, viewportHeight 720 and imageHeight 1200, the band is
                // 240. A tap at y = 300 gives position.y = (720 - 300) * 2 - 120 = 720.
                getMapCamera().position.x = x * getMapCamera().zoom;
                getMapCamera().position.y = (getMapCamera().viewportHeight
                        - y)
                        * getMapCamera().zoom
                        - addedHeight / 2;
            } else {
                float addedWidth = getMapCamera().viewportWidth
                        * getMapCamera().zoom - mapImage.imageWidth;
                getMapCamera().position.x = x * getMapCamera().zoom
                        - addedWidth / 2;
                getMapCamera().position.y = (getMapCamera().viewportHeight
                        - y)
                        * getMapCamera().zoom;
            }
            // resetZoom must run before clampToBounds, because the clamp assumes a zoom-1 view of
            // viewport size.
            resetZoom();
            clampToBounds();
            touchCount = 0;
        }

        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    /**
     * Pans are ignored unless the zoom is 1, but the method still returns true and consumes them.
     * deltaX is negated so dragging right moves the camera left. deltaY keeps its sign because
     * screen y grows downward while world y grows upward.
     */
    @Override
    public boolean pan(float x, float y, float deltaX,
                             float deltaY) {
        if (!loaded) {
            return false;
        }

        if (skipNextPan) {
            skipNextPan = false;
            return false;
        }
        // invert direction
        if (getMapCamera().zoom == 1) {
            getMapCamera().position
                    .add(-(deltaX) * getMapCamera().zoom,
                            (deltaY) * getMapCamera().zoom, 0);
            clampToBounds();
        }
        return true;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        // The ratio of current to starting finger distance. Below 0.8 the view resets to zoom 1.
        // Above 1.2 the whole map is fitted. Values in between change nothing.
        float pinchPercentage = distance / initialDistance;
        if (pinchPercentage < 0.8f) {
            resetZoom();
        } else if (pinchPercentage > 1.2f) {
            fitToScreen();
        }
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1,
                                    Vector2 initialPointer2,
                                    Vector2 pointer1,
                                    Vector2 pointer2) {
        // Returning false leaves raw pinch events to zoom() and pinchStop.
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY) {
        return false;
    }

    /**
     * This is the same object as the camera field, which the constructor assigned to the stage
     * viewport.
     */
    private OrthographicCamera getMapCamera() {
        return (OrthographicCamera) stage.viewport.camera;
    }

    private void applyZoom(float zoom) {
        // Scaling the scroll area by the camera zoom cancels the camera's zoom on its children, so
        // the buttons keep their on-screen size.
        scrollArea.setScale(zoom);
        centerCamera();
    }

    /**
     * At zoom 1, with offsets of 0, a 1280x720 viewport and the camera at (1000, 500), the scroll
     * area moves to (360, 140), the camera's lower-left corner. At other zooms it moves against
     * half the letterbox band, matching the offset tap() uses.
     */
    private void centerCamera() {
        if (getMapCamera().zoom == 1) {
            // At zoom 1 the scroll area is shifted by the camera's lower-left corner, so its
            // children stay fixed on screen while the map scrolls.
            scrollArea.setPosition(scrollArea.offsetX + (-getMapCamera().viewportWidth / 2 + getMapCamera().position
                    .x)
                    * getMapCamera().zoom, scrollArea.offsetY + (-getMapCamera().viewportHeight / 2 + getMapCamera().position
                    .y)
                    * getMapCamera().zoom);
        } else {

            if (mapImage.imageWidth / DisplayMetrics.width
                    > mapImage.imageHeight / DisplayMetrics.height) {
                float addedHeight = getMapCamera().viewportHeight
                        * getMapCamera().zoom - mapImage.imageHeight;
                scrollArea.setPosition(0, -addedHeight / 2);
            } else {
                float addedWidth = getMapCamera().viewportWidth
                        * getMapCamera().zoom - mapImage.imageWidth;
                scrollArea.setPosition(-addedWidth / 2, 0);
            }
        }
    }

    /**
     * For example, with a 2000x1000 image on a 1280x720 display, 1.5625 beats 1.389, so the zoom
     * becomes 1.5625. That gives x = 1280 * 1.5625 / 2 = 1000 and y = 562.5 - (1125 - 1000) / 2 =
     * 500, the map's centre. viewportWidth and Height equal the display size because the
     * constructor set them from DisplayMetrics.
     */
    private void fitToScreen() {
        // The map fits by its tighter axis. If it is relatively wider than the display, width sets
        // the zoom and the vertical slack is split evenly above and below.
        if (mapImage.imageWidth / DisplayMetrics.width > mapImage.imageHeight / DisplayMetrics
                .height) {
            // wider
            getMapCamera().zoom = mapImage.imageWidth / DisplayMetrics.width;
            getMapCamera().position.x = getMapCamera().viewportWidth
                    * getMapCamera().zoom / 2;
            getMapCamera().position.y = getMapCamera().viewportHeight
                    * getMapCamera().zoom / 2
                    - (getMapCamera().viewportHeight
                    * getMapCamera().zoom - mapImage.imageHeight)
                    / 2;
        } else {
            getMapCamera().zoom = mapImage.imageHeight / DisplayMetrics.height;
            getMapCamera().position.y = getMapCamera().viewportHeight
                    * getMapCamera().zoom / 2;
            getMapCamera().position.x = getMapCamera().viewportWidth
                    * getMapCamera().zoom / 2
                    - (getMapCamera().viewportWidth
                    * getMapCamera().zoom - mapImage.imageWidth)
                    / 2;
        }
        // applyZoom also re-centres the scroll area for the new zoom.
        applyZoom(getMapCamera().zoom);
    }

    /**
     * Only the zoom changes and the camera position stays where it is. Callers that need it in
     * bounds run clampToBounds afterward.
     */
    private void resetZoom() {
        getMapCamera().zoom = 1;
        applyZoom(getMapCamera().zoom);
    }

    /**
     * Keeps the view edge on the map. For example, a 2000-wide map with a 1280-wide viewport
     * limits position.x to the range 640 to 1360.
     */
    private void clampToBounds() {
        // keep the camera inside the map
        if (getMapCamera().position.x < getMapCamera().viewportWidth / 2) {
            getMapCamera().position.x = getMapCamera().viewportWidth / 2;
        } else if (getMapCamera().position.x >= mapImage.width
                - getMapCamera().viewportWidth / 2) {
            getMapCamera().position.x = mapImage.width
                    - getMapCamera().viewportWidth / 2;
        }
        if (getMapCamera().position.y < getMapCamera().viewportHeight / 2) {
            getMapCamera().position.y = getMapCamera().viewportHeight / 2;
        } else if (getMapCamera().position.y >= mapImage.height
                - getMapCamera().viewportHeight / 2) {
            getMapCamera().position.y = mapImage.height
                    - getMapCamera().viewportHeight / 2;
        }
    }

    /**
     * Only works at zoom 1. The target is clamped with the same rules as clampToBounds before
     * anything moves.
     */
    private void panTo(float x, float y) {
        if (getMapCamera().zoom != 1) {
            return;
        }

        savedX = getMapCamera().position.x;
        savedY = getMapCamera().position.y;
        targetX = x;
        targetY = y;
        // keep the target inside the map
        if (targetX < getMapCamera().viewportWidth / 2) {
            targetX = getMapCamera().viewportWidth / 2;
        } else if (targetX >= mapImage.width
                - getMapCamera().viewportWidth / 2) {
            targetX = mapImage.width
                    - getMapCamera().viewportWidth / 2;
        }
        if (targetY < getMapCamera().viewportHeight / 2) {
            targetY = getMapCamera().viewportHeight / 2;
        } else if (targetY >= mapImage.height
                - getMapCamera().viewportHeight / 2) {
            targetY = mapImage.height
                    - getMapCamera().viewportHeight / 2;
        }

        // With a duration of 0, the camera jumps to the target right away. Setting -1 makes the
        // next render apply the same snap again, so it holds even after the per-frame centring.
        animDuration = 0;
        if (animDuration != 0) {
            Gdx.input.setInputProcessor((InputProcessor) null);
        } else {
            getMapCamera().position.x = targetX;
            getMapCamera().position.y = targetY;
            animDuration = -1;
        }
    }
}
