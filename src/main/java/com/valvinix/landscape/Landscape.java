/*
 * Builds the battle backdrop: a stage background, a set of depth columns at fixed heights,
 * optional siege wall layers, and decoration sprites placed in those columns. The constructor
 * first runs loadLayout on the saved or default colon-separated string, which sets type,
 * background and columns and restores any stored sprites. It then either fills a developer editing
 * set with draggable sprites or scatters graves with a seed built from battle type and stage id.
 * In developer mode, gesture listeners let sprites be copied, dragged between columns and removed,
 * and serialize writes the columns back to the same string format that loadLayout reads.
 */
package com.valvinix.landscape;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.valvinix.AlignedImage;
import com.valvinix.assets.Assets;
import com.valvinix.battle4.Battle;
import com.valvinix.game.GameScreen;
import com.valvinix.game.PreferencesManager;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;

import java.util.Random;

/**
 * Builds and manages the battle backdrop. Picks the stage background and column
 * count from the layout's type, optionally adds the siege wall parts, and places
 * decoration sprites into depth columns, either from a serialized layout or by
 * seeded random scattering.
 */
public final class Landscape {

    /**
     * Base y-coordinate from which the column lines of the 18-column layout are offset.
     */
    private static float baseY = 79;

    /**
     * Vertical distance covered by one large, one small and one medium step.
     */
    private static float bandHeight = 102;
    /**
     * Together with stepLarge and stepMedium, sets the gaps between neighbouring columns in the
     * 18-column layout.
     */
    private static float stepSmall = 21;
    private static float stepLarge = 21;
    /**
     * Worked out as 102 - 21 - 21 = 60, so one small, one large and one medium step always add up
     * to bandHeight.
     */
    private static float stepMedium = bandHeight - stepLarge - stepSmall;

    /** Decoration sprite region names, grouped by set. */
    static final String[] backdropSprites = new String[]{
        Assets.lanGreenTree.regionName, Assets.lanGreenTree2.regionName, Assets.lanGreenTree3.regionName,
        Assets.lanGreenBush.regionName, Assets.lanGreenBush2.regionName, Assets.lanGreenBush3.regionName,
        Assets.lanGreenPlant.regionName, Assets.lanGreenPlant2.regionName, Assets.lanGreenPlant3.regionName,
        Assets.lanGreenPlant4.regionName, Assets.lanGreenPlant5.regionName, Assets.lanGreenPlant6.regionName,
        Assets.lanGreenPlant7.regionName, Assets.lanGreenPlant8.regionName, Assets.lanGreenPlant9.regionName,
        Assets.lanGreenPlant10.regionName, Assets.lanGreenPlant11.regionName, Assets.lanGreenPlant12.regionName,
        Assets.lanBlueTree.regionName, Assets.lanBlueTree2.regionName,
        Assets.lanFirTree.regionName, Assets.lanFirTree2.regionName, Assets.lanFirTree3.regionName,
        Assets.lanFirRock.regionName, Assets.lanFirRock2.regionName, Assets.lanFirRock3.regionName,
        Assets.lanFirRock4.regionName, Assets.lanFirRock5.regionName,
        Assets.lanDeadTree.regionName, Assets.lanDeadTree2.regionName, Assets.lanDeadTree3.regionName,
        Assets.lanDeadTree4.regionName, Assets.lanDeadTree5.regionName, Assets.lanDeadTree6.regionName,
        Assets.lanDeadPlant.regionName, Assets.lanDeadPlant2.regionName,
        Assets.lanDeadPlant3.regionName, Assets.lanDeadPlant4.regionName, Assets.lanDeadPlant5.regionName,
        Assets.lanDeadPlant6.regionName, Assets.lanDeadBush.regionName,
        Assets.lanDesertTree.regionName, Assets.lanDesertTree2.regionName, Assets.lanDesertTree3.regionName,
        Assets.lanDesertTree4.regionName,
        Assets.lanDesertPlant.regionName, Assets.lanDesertPlant2.regionName, Assets.lanDesertPlant3.regionName,
        Assets.lanDesertPlant4.regionName, Assets.lanDesertPlant5.regionName,
        Assets.lanDesertCactus.regionName, Assets.lanDesertCactus2.regionName, Assets.lanDesertCactus3.regionName,
        Assets.lanDesertRock.regionName, Assets.lanDesertRock2.regionName, Assets.lanDesertRock3.regionName,
        Assets.lanDesertRock4.regionName, Assets.lanDesertRock5.regionName, Assets.lanDesertRock6.regionName, Assets.lanDesertRock7.regionName,
        Assets.lanFence.regionName, Assets.lanFence2.regionName, Assets.lanFence3.regionName, Assets.lanFence4.regionName, Assets.lanFence5.regionName,
        Assets.lanFire.regionName,
        Assets.lanStonePath.regionName,
    };
    /**
     * Dead trees, dead plants, the dead bush and fences; entry 4 of spriteSetsByType.
     */
    static final String[] decorSprites = new String[]{
        Assets.lanDeadTree.regionName, Assets.lanDeadTree2.regionName, Assets.lanDeadTree3.regionName,
        Assets.lanDeadTree4.regionName, Assets.lanDeadTree5.regionName, Assets.lanDeadTree6.regionName,
        Assets.lanDeadPlant.regionName, Assets.lanDeadPlant2.regionName, Assets.lanDeadPlant3.regionName,
        Assets.lanDeadPlant4.regionName, Assets.lanDeadPlant5.regionName, Assets.lanDeadPlant6.regionName,
        Assets.lanDeadBush.regionName,
        Assets.lanFence.regionName, Assets.lanFence2.regionName, Assets.lanFence3.regionName, Assets.lanFence4.regionName, Assets.lanFence5.regionName,
    };
    /**
     * Green and blue vegetation plus fences, fire and stone path; entry 1 of spriteSetsByType.
     */
    static final String[] mountainSprites = new String[]{
        Assets.lanGreenTree.regionName, Assets.lanGreenTree2.regionName, Assets.lanGreenTree3.regionName,
        Assets.lanGreenBush.regionName, Assets.lanGreenBush2.regionName, Assets.lanGreenBush3.regionName,
        Assets.lanGreenPlant.regionName, Assets.lanGreenPlant2.regionName, Assets.lanGreenPlant3.regionName,
        Assets.lanGreenPlant4.regionName, Assets.lanGreenPlant5.regionName, Assets.lanGreenPlant6.regionName,
        Assets.lanGreenPlant7.regionName, Assets.lanGreenPlant8.regionName, Assets.lanGreenPlant9.regionName,
        Assets.lanGreenPlant10.regionName, Assets.lanGreenPlant11.regionName, Assets.lanGreenPlant12.regionName,
        Assets.lanBlueTree.regionName, Assets.lanBlueTree2.regionName,
        Assets.lanFence.regionName, Assets.lanFence2.regionName, Assets.lanFence3.regionName, Assets.lanFence4.regionName, Assets.lanFence5.regionName,
        Assets.lanFire.regionName,
        Assets.lanStonePath.regionName,
    };
    /**
     * Grave regions from which scatterSprites picks at random; a "_flip" suffix may be added to a
     * name.
     */
    static final String[] graveSprites = new String[]{
        Assets.lanObjectGrave.regionName, Assets.lanObjectGrave2.regionName, Assets.lanObjectGrave3.regionName,
        Assets.lanObjectGrave4.regionName, Assets.lanObjectGrave5.regionName,
    };
    /**
     * Desert trees, plants, cacti and rocks; entry 2 of spriteSetsByType.
     */
    public static final String[] treeSprites = new String[]{
        Assets.lanDesertTree.regionName,
        Assets.lanDesertTree2.regionName,
        Assets.lanDesertTree3.regionName,
        Assets.lanDesertTree4.regionName,
        Assets.lanDesertPlant.regionName,
        Assets.lanDesertPlant2.regionName,
        Assets.lanDesertPlant3.regionName,
        Assets.lanDesertPlant4.regionName,
        Assets.lanDesertPlant5.regionName,
        Assets.lanDesertCactus.regionName,
        Assets.lanDesertCactus2.regionName,
        Assets.lanDesertCactus3.regionName,
        Assets.lanDesertRock.regionName,
        Assets.lanDesertRock2.regionName,
        Assets.lanDesertRock3.regionName,
        Assets.lanDesertRock4.regionName,
        Assets.lanDesertRock5.regionName,
        Assets.lanDesertRock6.regionName,
        Assets.lanDesertRock7.regionName
    };
    /**
     * Fir trees and rocks plus fences and fire; entry 3 of spriteSetsByType.
     */
    static final String[] hillSprites = new String[]{
        Assets.lanFirTree.regionName, Assets.lanFirTree2.regionName, Assets.lanFirTree3.regionName,
        Assets.lanFirRock.regionName, Assets.lanFirRock2.regionName, Assets.lanFirRock3.regionName,
        Assets.lanFirRock4.regionName, Assets.lanFirRock5.regionName,
        Assets.lanFence.regionName, Assets.lanFence2.regionName, Assets.lanFence3.regionName, Assets.lanFence4.regionName, Assets.lanFence5.regionName,
        Assets.lanFire.regionName,
    };

    /**
     * Tree regions only, taken from the green, blue, fir, dead and desert sets, with no plants,
     * rocks or fences.
     */
    public static final String[] groundSprites = new String[]{
        Assets.lanGreenTree.regionName, Assets.lanGreenTree2.regionName, Assets.lanGreenTree3.regionName,
        Assets.lanBlueTree.regionName, Assets.lanBlueTree2.regionName,
        Assets.lanFirTree.regionName, Assets.lanFirTree2.regionName, Assets.lanFirTree3.regionName,
        Assets.lanDeadTree.regionName, Assets.lanDeadTree2.regionName, Assets.lanDeadTree3.regionName,
        Assets.lanDeadTree4.regionName, Assets.lanDeadTree5.regionName, Assets.lanDeadTree6.regionName,
        Assets.lanDesertTree.regionName, Assets.lanDesertTree2.regionName, Assets.lanDesertTree3.regionName, Assets.lanDesertTree4.regionName,
    };

    /** Sprite sets used in developer mode, indexed by {@link PreferencesManager#getLandscapeIndex()}. */
    public static final String[][] spriteSetsByType = new String[][]{
        new String[0], mountainSprites, treeSprites, hillSprites, decorSprites, backdropSprites};

    /** Depth columns into which decorations sort. */
    public Group[] columns;
    /**
     * The five siege wall layers: lateral, down, middle, up and destruction.
     */
    public Group[] siegeParts = new Group[5];

    /** Landscape variant, read from the first field of the serialized layout. */
    public int type = -1;
    public boolean enabled = true;
    /** Base sprite height before density, jitter and per-sprite scale are applied. */
    private float scaleBase = 143.0f;
    /** When true, {@link #randomBetween} always returns 1. */
    private boolean fixedRandom = false;
    /** Sprite selected by the previous tap in developer mode. */
    AlignedImage selectedSprite = null;

    /**
     * Owning screen, used for the battle settings, the background and the siege flags.
     */
    private GameScreen game;

    /**
     * Builds the landscape from the layout saved for the current battle, or from
     * {@code defaultLayout} if none is saved. In developer mode every sprite of the
     * selected set is then added for editing; otherwise seeded random decorations
     * are scattered.
     */
    public Landscape(GameScreen game, String defaultLayout) {
        this.game = game;

        // The battle type and stage id select the saved layout, the grave count and the scatter
        // seed.
        int battleType = this.game.battleScreen.settings.type;
        int stageId = this.game.battleScreen.settings.stage.id;

        Gdx.app.log("PreferencesManager", "Loaded saved landscape");
        // Saved layouts are keyed by battle type and stage id, the same pair that seeds
        // scatterSprites.
        String serialized = PreferencesManager.getString("", "landscape", String.valueOf(battleType), String.valueOf(stageId));

        // Prefer the saved layout over the default one
        if (serialized != "") {
            // loadLayout must run before either branch below, because it creates the columns array
            // they add sprites to.
            loadLayout(serialized);
        } else {
            loadLayout(defaultLayout);
        }
        // In developer mode the constructor returns before scatterSprites, so no graves are
        // scattered.
        if (PreferencesManager.isLandscapeDeveloper()) {
            loadDeveloperLayout();
            return;
        }
        // The number of graves to place comes from preferences for this battle type and stage.
        scatterSprites(PreferencesManager.getGraves(battleType, stageId), battleType, stageId);
    }

    private void loadAtlas(String fileName) {
        // The background region is looked up by name in the linear JPEG atlas, which the asset
        // manager must already have loaded.
        game.battleScreen.setBackground(BaseAssets.getManager().get("data/sheets/atlas_linear_jpg.atlas", TextureAtlas.class).findRegion(fileName));
    }

    /**
     * Constructs the five-part left siege wall from its atlas pieces.
     * Uses the nearest-neighbour atlas for the structural parts and the linear
     * atlas for the destruction layer.
     */
    private void buildLeftSiege() {
        // Each of the five layers gets its own Group holding one full-screen Image at the origin,
        // so other code can order or hide the layers one by one.
        Gdx.app.log("Landscape", "Generation Left Siege");
        siegeParts[0] = new Group();
        Image leftLateral = new Image(BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas", TextureAtlas.class).findRegion(Assets.siegeLeftLateral0));
        leftLateral.setSize(DisplayMetrics.width, DisplayMetrics.height);
        leftLateral.setPosition(0, 0);
        siegeParts[1] = new Group();
        Image leftDown = new Image(BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas", TextureAtlas.class).findRegion(Assets.siegeLeftDown0));
        leftDown.setSize(DisplayMetrics.width, DisplayMetrics.height);
        leftDown.setPosition(0, 0);
        siegeParts[2] = new Group();
        Image leftMiddle = new Image(BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas", TextureAtlas.class).findRegion(Assets.siegeLeftMiddle0));
        leftMiddle.setSize(DisplayMetrics.width, DisplayMetrics.height);
        leftMiddle.setPosition(0, 0);
        siegeParts[3] = new Group();
        Image leftUp = new Image(BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas", TextureAtlas.class).findRegion(Assets.siegeLeftUp0));
        leftUp.setSize(DisplayMetrics.width, DisplayMetrics.height);
        leftUp.setPosition(0, 0);
        siegeParts[4] = new Group();
        // Only the destruction layer comes from the linear PNG atlas; the other four use the
        // nearest-filter atlas.
        Image leftDestruction = new Image(BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas", TextureAtlas.class).findRegion(Assets.siegeLeftDestruction));
        leftDestruction.setSize(DisplayMetrics.width, DisplayMetrics.height);
        leftDestruction.setPosition(0, 0);
        siegeParts[0].addActor(leftLateral);
        siegeParts[1].addActor(leftDown);
        siegeParts[2].addActor(leftMiddle);
        siegeParts[3].addActor(leftUp);
        siegeParts[4].addActor(leftDestruction);
        for (int i = 0; i < 5; i++) {
            // With transform off, libGDX draws the group's children without applying a group
            // transform, which avoids flushing the batch for each layer.
            siegeParts[i].transform = false;
        }
        // Records in the battle settings that a left siege wall exists; this method sets only this
        // flag and never clears rightSiege.
        game.battleScreen.settings.leftSiege = true;
    }

    /**
     * Mirror of {@link #buildLeftSiege()} using the right-facing atlas pieces.
     */
    private void buildRightSiege() {
        // Same steps as buildLeftSiege, with the right-facing regions, and sets the rightSiege
        // flag instead.
        Gdx.app.log("Landscape", "Generation Right Siege");
        siegeParts[0] = new Group();
        Image rightLateral = new Image(BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas", TextureAtlas.class).findRegion(Assets.siegeRightLateral0));
        rightLateral.setSize(DisplayMetrics.width, DisplayMetrics.height);
        rightLateral.setPosition(0, 0);
        siegeParts[1] = new Group();
        Image rightDown = new Image(BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas", TextureAtlas.class).findRegion(Assets.siegeRightDown0));
        rightDown.setSize(DisplayMetrics.width, DisplayMetrics.height);
        rightDown.setPosition(0, 0);
        siegeParts[2] = new Group();
        Image rightMiddle = new Image(BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas", TextureAtlas.class).findRegion(Assets.siegeRightMiddle0));
        rightMiddle.setSize(DisplayMetrics.width, DisplayMetrics.height);
        rightMiddle.setPosition(0, 0);
        siegeParts[3] = new Group();
        Image rightUp = new Image(BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas", TextureAtlas.class).findRegion(Assets.siegeRightUp0));
        rightUp.setSize(DisplayMetrics.width, DisplayMetrics.height);
        rightUp.setPosition(0, 0);
        siegeParts[4] = new Group();
        Image rightDestruction = new Image(BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas", TextureAtlas.class).findRegion(Assets.siegeRightDestruction));
        rightDestruction.setSize(DisplayMetrics.width, DisplayMetrics.height);
        rightDestruction.setPosition(0, 0);
        siegeParts[0].addActor(rightLateral);
        siegeParts[1].addActor(rightDown);
        siegeParts[2].addActor(rightMiddle);
        siegeParts[3].addActor(rightUp);
        siegeParts[4].addActor(rightDestruction);
        for (int i = 0; i < 5; i++) {
            siegeParts[i].transform = false;
        }
        game.battleScreen.settings.rightSiege = true;
    }

    /**
     * Gives a uniform value in [minVal, maxVal) from the shared Battle.random. For example, a
     * jitter of 0.2 gives a range of 0.8 to 1.2.
     */
    private float randomBetween(float minVal, float maxVal) {
        return fixedRandom ? 1 : minVal + Battle.random.nextFloat() * (maxVal - minVal);
    }

    private void loadDeveloperLayout() {
        Gdx.app.log("Landscape", "Developer Mode");
        // The developer environment preference indexes spriteSetsByType; index 0 is an empty set
        // and adds nothing, and an index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        String[] sprts = spriteSetsByType[PreferencesManager.getLandscapeDeveloperEnvironment()];

        for (int i = 0; i < sprts.length; i++) {
            for (int j = 0; j <= 0; j++) {
                final String name = sprts[i];
                final AlignedImage sprt = createSprite(name);
                addDraggable(sprt);
                // Every editing sprite starts centred in column 6. serialize leaves out centred
                // sprites, so these are saved only after they have been dragged.
                columns[6].addActor(sprt);
            }
        }
    }

    private void addDraggable(final AlignedImage sprt) {
        sprt.addListener(new ActorGestureListener(20, 0.5f) {
            // Holds the most recent copy made by a double tap on this sprite.
            AlignedImage flipSprite;

            // A second tap on the selected sprite adds a copy with a random flip
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // selectedSprite is shared by all listeners, so a tap on another sprite replaces
                // the selection rather than making a copy.
                if (selectedSprite != null && selectedSprite.equals(sprt)) {
                    selectedSprite = null;
                    // The "_flip" suffix is stripped first, so the copy's direction comes from the
                    // coin toss alone and not from the original.
                    String drawSpriteName = sprt.spriteName.replace("_flip", "");
                    if (Battle.random.nextBoolean()) {
                        drawSpriteName += "_flip";
                    }
                    flipSprite = createSprite(drawSpriteName);
                    addDraggable(flipSprite);
                    // The copy goes into the same column as the original and gets its own
                    // listener, so it can be edited in the same way.
                    sprt.parent.addActor(flipSprite);
                } else {
                    selectedSprite = sprt;
                }
            }

            @Override
            public void pan(float x, float y) {
                // Clearing actions first keeps a running action from moving the sprite while it is
                // dragged; x and y are applied as offsets.
                sprt.clearActions();
                sprt.setPosition(sprt.x + x, sprt.y + y);
            }

            // On release, move the sprite into the column closest to its new height
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                int currentColumn = -1;
                int nearestColumn = -1;
                for (int i = 0; i < columns.length; i++) {
                    // The sprite must already be in one of the columns. Otherwise currentColumn
                    // stays -1 and the lookup below throws.
                    if (columns[i].removeActor(sprt)) {
                        currentColumn = i;
                        break;
                    }
                }
                float diff = 10000000;
                for (int i = 0; i < columns.length; i++) {
                    // Compares the sprite's base in screen space with each column's y. For
                    // example, a column at y 100, sprite y 50 and originY 10 give a base of 140,
                    // and the sprite moves to the column whose y is closest to 140.
                    float dst = Math.abs(columns[currentColumn].y + sprt.y - sprt.originY - columns[i].y);
                    if (diff > dst) {
                        nearestColumn = i;
                        diff = dst;
                    }
                }
                // Resets y to the baseline that createSprite uses, so after a drop the height
                // comes from the chosen column alone.
                sprt.setY(DisplayMetrics.scale() * -0.5f + sprt.originY);
                columns[nearestColumn].addActor(sprt);
                // Here the serialized string is only logged; the returned value is dropped.
                serialize();
            }

            @Override
            public boolean longPress() {
                // Removes the sprite from its column; nothing is saved at this point.
                sprt.remove();
                return true;
            }
        });
    }

    /**
     * Places wantedCount graves so that graves in the same column keep a horizontal gap. A
     * wantedCount of 0 adds nothing, and a negative count throws NegativeArraySizeException when
     * the arrays are created.
     */
    private void scatterSprites(int wantedCount, int type, int stageId) {
        // The seed depends only on battle type and stage id. For example, type 2 and stage 3
        // give 2003, so the same battle always gets the same choices, columns and x positions.
        // Sprite sizes still come from Battle.random through createSprite.
        Random srandom = new Random(type * 1000 + stageId);
        // These arrays hold the column and x of each grave already placed, for the collision
        // check.
        int[] scatterColumn = new int[wantedCount];
        float[] scatterX = new float[wantedCount];
        int scatterIter = 0;
        while(scatterIter < wantedCount) {
            String flip = "";
            // The order of draws from srandom (flip, region, then column and x for each attempt)
            // fixes the result for a given seed; changing it changes the graves of every stage.
            if (!srandom.nextBoolean()) {
                flip = "_flip";
            }
            AlignedImage scatterSprite = createSprite(graveSprites[srandom.nextInt(graveSprites.length)] + flip);
            // Try random positions, relaxing the required spacing after each collision
            float spacingFactor = 1.5f;
            while(true) {
                // The range leaves out the last four columns. With 18 columns, graves go only into
                // columns 0 to 13.
                int newColumn = srandom.nextInt(columns.length - 4);
                // The x range runs from -0.35 to W - 0.65 times scatterSprite.width. With W = 800
                // and width = 100, that is -35 to 735.
                float screenx = -0.35f * scatterSprite.width + (DisplayMetrics.width - 0.3f * scatterSprite.width) * srandom.nextFloat();
                // Search for collision
                int scatterPos = 0;
                boolean done = true;
                while(scatterPos < scatterIter) {
                    if (newColumn == scatterColumn[scatterPos]) {
                        // At the starting factor of 1.5 and a width of 100, two graves in the same
                        // column must be at least 150 apart.
                        if (Math.abs(scatterX[scatterPos] - screenx) < spacingFactor * scatterSprite.width) {
                            done = false;
                            break;
                        }
                    }
                    scatterPos++;
                }
                if (!done) {
                    // Each failed attempt loosens the spacing by 0.01. After about 150 failures
                    // the factor reaches zero, no distance counts as a collision any more, and the
                    // loop must end.
                    spacingFactor -= 0.01f;
                    continue;
                }
                // Graves sit on the same baseline as other sprites, so their height comes from the
                // column.
                scatterSprite.setPosition(screenx, DisplayMetrics.scale() * -0.5f + scatterSprite.originY);
                if (PreferencesManager.isLandscapeDeveloper()) {
                    addDraggable(scatterSprite);
                }
                columns[newColumn].addActor(scatterSprite);
                scatterColumn[scatterIter] = newColumn;
                scatterX[scatterIter] = screenx;
                scatterIter++;
                break;
            }
        }
    }

    public String serialize() {
        // Starts with the type, then adds one record of five fields per saved sprite: column,
        // sprite name, x, y and height, each followed by a colon. For example,
        // "0:3:tree:120.0:4.5:90.0:".
        String result = type + ":";
        for (int i = 0; i < columns.length; i++) {
            for (int d = 0; d < columns[i].children.size; d++) {
                // Sprites whose x still equals the centred value createSprite gives them are
                // left out of the string.
                if (columns[i].children.get(d).x != DisplayMetrics.width * 0.5f - columns[i].children.get(d).width / 2) {
                    // Positions and height are divided by the display scale factors, so the string
                    // holds design units that loadLayout multiplies back by the same factors.
                    result += i + ":" + ((AlignedImage) columns[i].children.get(d)).spriteName
                            + ":" + columns[i].children.get(d).x / DisplayMetrics.scaleX()
                            + ":" + columns[i].children.get(d).y / DisplayMetrics.scaleY()
                            + ":" + columns[i].children.get(d).height / DisplayMetrics.scaleY() + ":";
                }
            }
        }
        Gdx.app.log("Landscape", result);
        return result;
    }

    private void loadLayout(String serialized) {
        // String.split drops trailing empty strings, so the final colon adds no field and a string
        // with n sprites gives 1 + 5n fields.
        String[] fields = serialized.split(":");
        // A first field that is not an integer throws NumberFormatException before any column is
        // built.
        type = Integer.parseInt(fields[0]);
        // Build landscape
        switch (type) {
            case 0: {
                loadAtlas(Assets.grassEmptyStage);
                columns = new Group[18];
                break;
            }
            case 1: {
                loadAtlas(Assets.desertEmptyStage);
                columns = new Group[18];
                break;
            }
            case 2: {
                loadAtlas(Assets.grassEmptyStage);
                columns = new Group[20];
                buildLeftSiege();
                break;
            }
            case 3: {
                loadAtlas(Assets.grassEmptyStage);
                columns = new Group[20];
                buildRightSiege();
                break;
            }
            case 4: {
                loadAtlas(Assets.desertEmptyStage);
                columns = new Group[20];
                buildLeftSiege();
                break;
            }
            case 5: {
                loadAtlas(Assets.desertEmptyStage);
                columns = new Group[20];
                buildRightSiege();
                break;
            }
        }
        // Creates each column at x 0. Only the y differs, and y falls as the index grows in both
        // tables below.
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new Group();
            columns[i].transform = false;
            if (columns.length == 18) {
                Group column = columns[i];
                column.setX(0.0f);
                switch (i) {
                    case 0:
                        // With baseY 79 and steps of 21, 21 and 60, this gives 79 + 105 + 84 + 240
                        // = 508 before scaling, the highest column.
                        column.setY(baseY + 5 * stepLarge + 4 * stepSmall + 4 * stepMedium);
                        break;
                    case 1:
                        column.setY(baseY + 4 * stepLarge + 4 * stepSmall + 4 * stepMedium);
                        break;
                    case 2:
                        column.setY(baseY + 4 * stepLarge + 3 * stepSmall + 4 * stepMedium);
                        break;
                    case 3:
                        column.setY(baseY + 4 * stepLarge + 3 * stepSmall + 3 * stepMedium);
                        break;
                    case 4:
                        column.setY(baseY + 3 * stepLarge + 3 * stepSmall + 3 * stepMedium);
                        break;
                    case 5:
                        column.setY(baseY + 3 * stepLarge + 2 * stepSmall + 3 * stepMedium);
                        break;
                    case 6:
                        column.setY(baseY + 3 * stepLarge + 2 * stepSmall + 2 * stepMedium);
                        break;
                    case 7:
                        column.setY(baseY + 2 * stepLarge + 2 * stepSmall + 2 * stepMedium);
                        break;
                    case 8:
                        column.setY(baseY + 2 * stepLarge + 1 * stepSmall + 2 * stepMedium);
                        break;
                    case 9:
                        column.setY(baseY + 2 * stepLarge + 1 * stepSmall + 1 * stepMedium);
                        break;
                    case 10:
                        column.setY(baseY + 1 * stepLarge + 1 * stepSmall + 1 * stepMedium);
                        break;
                    case 11:
                        column.setY(baseY + 1 * stepLarge + 1 * stepMedium);
                        break;
                    case 12:
                        column.setY(baseY + 1 * stepLarge);
                        break;
                    case 13:
                        // Column 13 sits exactly on baseY; the columns after it go below it, down
                        // to 79 - 21 - 42 - 60 = -44 for column 17.
                        column.setY(baseY);
                        break;
                    case 14:
                        column.setY(baseY - 1 * stepSmall);
                        break;
                    case 15:
                        column.setY(baseY - 1 * stepSmall - 1 * stepMedium);
                        break;
                    case 16:
                        column.setY(baseY - 1 * stepLarge - 1 * stepSmall - 1 * stepMedium);
                        break;
                    case 17:
                        column.setY(baseY - 1 * stepLarge - 2 * stepSmall - 1 * stepMedium);
                        break;
                }
                // Scale to screen coordinates
                column.setY(column.y * DisplayMetrics.scaleY());
            } else {
                Group column = columns[i];
                column.setX(0.0f);
                switch (i) {
                    case 0:
                        // The 20-column layout uses fixed heights in design units, scaled by
                        // scaleY below just as the 18-column values are.
                        column.setY(503.90002f);
                        break;
                    case 1:
                        column.setY(486.95f);
                        break;
                    case 2:
                        column.setY(470f);
                        break;
                    case 3:
                        column.setY(444f);
                        break;
                    case 4:
                        column.setY(421f);
                        break;
                    case 5:
                        column.setY(365f);
                        break;
                    case 6:
                        column.setY(348.05f);
                        break;
                    case 7:
                        column.setY(322.05f);
                        break;
                    case 8:
                        column.setY(299.05f);
                        break;
                    case 9:
                        column.setY(243.04999f);
                        break;
                    case 10:
                        column.setY(226.1f);
                        break;
                    case 11:
                        column.setY(200.1f);
                        break;
                    case 12:
                        column.setY(177.1f);
                        break;
                    case 13:
                        column.setY(121.100006f);
                        break;
                    case 14:
                        column.setY(104.150024f);
                        break;
                    case 15:
                        column.setY(78.150024f);
                        break;
                    case 16:
                        column.setY(55.150024f);
                        break;
                    case 17:
                        column.setY(-0.8499756f);
                        break;
                    case 18:
                        column.setY(-17.799988f);
                        break;
                    case 19:
                        column.setY(-43.799988f);
                        break;
                    default:
                        column.setY(-100000f);
                        break;
                }
                // Scale to screen coordinates
                column.setY(column.y * DisplayMetrics.scaleY());
            }
        }
        // Fewer than 6 fields means no complete sprite record, so only the stage and columns are
        // built.
        if (fields.length < 6) {
            return;
        }
        // Start loading sprites
        for (int i = 1; i < fields.length; i += 5) {
            AlignedImage sprite = createSprite(fields[i + 1]);
            // createSprite has already centred and sized the sprite; the stored values then
            // replace its position and height.
            sprite.setX(Float.parseFloat(fields[i + 2]) * DisplayMetrics.scaleX());
            sprite.setY(Float.parseFloat(fields[i + 3]) * DisplayMetrics.scaleY());
            float newHeight = Float.parseFloat(fields[i + 4]) * DisplayMetrics.scaleY();
            // The new height keeps the ratio of width to height. For example, width = 50, height = 100 and
            // newHeight = 200 give 100 as the first argument.
            sprite.setSize((newHeight * sprite.width) / sprite.height, newHeight);
            if (PreferencesManager.isLandscapeDeveloper()) {
                addDraggable(sprite);
            }
            // The column index is read from the record, so it must lie inside the columns array
            // built above.
            columns[Integer.parseInt(fields[i])].addActor(sprite);
        }
    }

    private AlignedImage createSprite(String name) {
        // The "_flip" suffix sets the direction passed to AlignedImage (1 flipped, 0 not) and is
        // stripped before the atlas lookup.
        int dir = name.contains("_flip") ? 1 : 0;
        name = name.replace("_flip", "");
        AlignedImage image = new AlignedImage(BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas", TextureAtlas.class).findRegion(name), dir);
        if (dir == 0) {
            // spriteName keeps the suffix for flipped sprites, so serialize writes a name that
            // recreates the same direction.
            image.spriteName = name;
        } else {
            image.spriteName = name + "_flip";
        }
        // Find if sprite has specific settings to load
        float jitter = 0;
        float scale = 1;
        float zPos = 0;
        // The first entry in Assets.decorations whose region name matches supplies the scale, the
        // vertical offset and the jitter range.
        for (int i = 0; i < Assets.decorations.length; i++) {
            if (Assets.decorations[i].regionName.equals(name)) {
                scale = Assets.decorations[i].scale;
                zPos = Assets.decorations[i].offset;
                jitter = randomBetween(1 - Assets.decorations[i].jitter, 1 + Assets.decorations[i].jitter);
                break;
            }
        }
        // Scale
        float newHeight = scaleBase * DisplayMetrics.scale() * jitter * scale;
        // The width is scaled by the same ratio, so the aspect ratio stays the same.
        image.setSize((newHeight * image.width) / image.height, newHeight);
        image.originX = scale;
        // The offset is proportional to height, so it stays at the same share of the sprite as the
        // size changes.
        image.originY = zPos * image.height;
        // Update position
        image.setPosition(DisplayMetrics.width * 0.5f - image.width / 2, DisplayMetrics.scale() * -0.5f + image.originY);
        return image;
    }
}
