package com.valvinix.landscape;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.graphics.g2d.n;
import com.valvinix.AlignedImage;
import com.valvinix.assets.Assets;
import com.valvinix.battle4.Battle;
import com.valvinix.game.GameScreen;
import com.valvinix.game.PreferencesManager;
import com.engine.core.assets.AssetProvider;
import com.engine.core.display.ScreenSize;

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
    private static float stepSmall = 21;
    private static float stepLarge = 21;
    /**
     * 102 - 21 - 21 = 60, so one band of three column gaps always totals bandHeight.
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
    static final String[] decorSprites = new String[]{
        Assets.lanDeadTree.regionName, Assets.lanDeadTree2.regionName, Assets.lanDeadTree3.regionName,
        Assets.lanDeadTree4.regionName, Assets.lanDeadTree5.regionName, Assets.lanDeadTree6.regionName,
        Assets.lanDeadPlant.regionName, Assets.lanDeadPlant2.regionName, Assets.lanDeadPlant3.regionName,
        Assets.lanDeadPlant4.regionName, Assets.lanDeadPlant5.regionName, Assets.lanDeadPlant6.regionName,
        Assets.lanDeadBush.regionName,
        Assets.lanFence.regionName, Assets.lanFence2.regionName, Assets.lanFence3.regionName, Assets.lanFence4.regionName, Assets.lanFence5.regionName,
    };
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
    static final String[] graveSprites = new String[]{
        Assets.lanObjectGrave.regionName, Assets.lanObjectGrave2.regionName, Assets.lanObjectGrave3.regionName,
        Assets.lanObjectGrave4.regionName, Assets.lanObjectGrave5.regionName,
    };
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
    static final String[] hillSprites = new String[]{
        Assets.lanFirTree.regionName, Assets.lanFirTree2.regionName, Assets.lanFirTree3.regionName,
        Assets.lanFirRock.regionName, Assets.lanFirRock2.regionName, Assets.lanFirRock3.regionName,
        Assets.lanFirRock4.regionName, Assets.lanFirRock5.regionName,
        Assets.lanFence.regionName, Assets.lanFence2.regionName, Assets.lanFence3.regionName, Assets.lanFence4.regionName, Assets.lanFence5.regionName,
        Assets.lanFire.regionName,
    };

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
    public e[] columns;
    /**
     * The five siege wall layers: lateral, down, middle, up and destruction.
     */
    public e[] siegeParts = new e[5];

    /** Landscape variant, read from the first field of the serialized layout. */
    public int type = -1;
    public boolean enabled = true;
    /** Base sprite height before density, jitter and per-sprite scale are applied. */
    private float scaleBase = 143.0f;
    /** When true, {@link #randomBetween} always returns 1. */
    private boolean fixedRandom = false;
    /** Sprite selected by the previous tap in developer mode. */
    AlignedImage selectedSprite = null;

    private GameScreen game;

    /**
     * Builds the landscape from the layout saved for the current battle, or from
     * {@code defaultLayout} if none is saved. In developer mode every sprite of the
     * selected set is then added for editing; otherwise seeded random decorations
     * are scattered.
     */
    public Landscape(GameScreen game, String defaultLayout) {
        this.game = game;

        int battleType = this.game.battleScreen.settings.type;
        int stageId = this.game.battleScreen.settings.stage.id;

        com.badlogic.gdx.g.a.a("PreferencesManager", "Loaded saved landscape");
        // Saved layouts are keyed by battle type and unit level, the same pair that seeds
        // scatterSprites.
        String serialized = PreferencesManager.getString("", "landscape", String.valueOf(battleType), String.valueOf(stageId));

        // Prefer the saved layout over the default one
        if (serialized != "") {
            // The layout is loaded first because it creates columns, which the developer layout
            // and the scattering both index.
            loadLayout(serialized);
        } else {
            loadLayout(defaultLayout);
        }
        if (PreferencesManager.isLandscapeDeveloper()) {
            // Developer mode returns here, so edited layouts never get random sprites scattered
            // over them.
            loadDeveloperLayout();
            return;
        }
        scatterSprites(PreferencesManager.getGraves(battleType, stageId), battleType, stageId);
    }

    private void loadAtlas(String fileName) {
        // Stage backgrounds come from the JPG linear atlas. Decoration sprites come from the PNG
        // one.
        game.battleScreen.a(AssetProvider.getManager().a("data/sheets/atlas_linear_jpg.atlas", n.class).a(fileName));
    }

    /**
     * Constructs the five-part left siege wall from its atlas pieces.
     * Uses the nearest-neighbour atlas for the structural parts and the linear
     * atlas for the destruction layer.
     */
    private void buildLeftSiege() {
        com.badlogic.gdx.g.a.a("Landscape", "Generation Left Siege");
        siegeParts[0] = new e();
        com.badlogic.gdx.f.a.b.e leftLateral = new com.badlogic.gdx.f.a.b.e(AssetProvider.getManager().a("data/sheets/atlas_nearest.atlas", n.class).a(Assets.siegeLeftLateral0));
        leftLateral.c(ScreenSize.width, ScreenSize.height);
        leftLateral.a(0, 0);
        siegeParts[1] = new e();
        com.badlogic.gdx.f.a.b.e leftDown = new com.badlogic.gdx.f.a.b.e(AssetProvider.getManager().a("data/sheets/atlas_nearest.atlas", n.class).a(Assets.siegeLeftDown0));
        leftDown.c(ScreenSize.width, ScreenSize.height);
        leftDown.a(0, 0);
        siegeParts[2] = new e();
        com.badlogic.gdx.f.a.b.e leftMiddle = new com.badlogic.gdx.f.a.b.e(AssetProvider.getManager().a("data/sheets/atlas_nearest.atlas", n.class).a(Assets.siegeLeftMiddle0));
        leftMiddle.c(ScreenSize.width, ScreenSize.height);
        leftMiddle.a(0, 0);
        siegeParts[3] = new e();
        com.badlogic.gdx.f.a.b.e leftUp = new com.badlogic.gdx.f.a.b.e(AssetProvider.getManager().a("data/sheets/atlas_nearest.atlas", n.class).a(Assets.siegeLeftUp0));
        leftUp.c(ScreenSize.width, ScreenSize.height);
        leftUp.a(0, 0);
        siegeParts[4] = new e();
        com.badlogic.gdx.f.a.b.e leftDestruction = new com.badlogic.gdx.f.a.b.e(AssetProvider.getManager().a("data/sheets/atlas_linear_png.atlas", n.class).a(Assets.siegeLeftDestruction));
        leftDestruction.c(ScreenSize.width, ScreenSize.height);
        leftDestruction.a(0, 0);
        siegeParts[0].b(leftLateral);
        siegeParts[1].b(leftDown);
        siegeParts[2].b(leftMiddle);
        siegeParts[3].b(leftUp);
        siegeParts[4].b(leftDestruction);
        for (int i = 0; i < 5; i++) {
            siegeParts[i].r_3 = false;
        }
        // This marks the left wall as present on the battle.
        game.battleScreen.settings.leftSiege = true;
    }

    /**
     * Mirror of {@link #buildLeftSiege()} using the right-facing atlas pieces.
     */
    private void buildRightSiege() {
        com.badlogic.gdx.g.a.a("Landscape", "Generation Right Siege");
        siegeParts[0] = new e();
        com.badlogic.gdx.f.a.b.e rightLateral = new com.badlogic.gdx.f.a.b.e(AssetProvider.getManager().a("data/sheets/atlas_nearest.atlas", n.class).a(Assets.siegeRightLateral0));
        rightLateral.c(ScreenSize.width, ScreenSize.height);
        rightLateral.a(0, 0);
        siegeParts[1] = new e();
        com.badlogic.gdx.f.a.b.e rightDown = new com.badlogic.gdx.f.a.b.e(AssetProvider.getManager().a("data/sheets/atlas_nearest.atlas", n.class).a(Assets.siegeRightDown0));
        rightDown.c(ScreenSize.width, ScreenSize.height);
        rightDown.a(0, 0);
        siegeParts[2] = new e();
        com.badlogic.gdx.f.a.b.e rightMiddle = new com.badlogic.gdx.f.a.b.e(AssetProvider.getManager().a("data/sheets/atlas_nearest.atlas", n.class).a(Assets.siegeRightMiddle0));
        rightMiddle.c(ScreenSize.width, ScreenSize.height);
        rightMiddle.a(0, 0);
        siegeParts[3] = new e();
        com.badlogic.gdx.f.a.b.e rightUp = new com.badlogic.gdx.f.a.b.e(AssetProvider.getManager().a("data/sheets/atlas_nearest.atlas", n.class).a(Assets.siegeRightUp0));
        rightUp.c(ScreenSize.width, ScreenSize.height);
        rightUp.a(0, 0);
        siegeParts[4] = new e();
        com.badlogic.gdx.f.a.b.e rightDestruction = new com.badlogic.gdx.f.a.b.e(AssetProvider.getManager().a("data/sheets/atlas_linear_png.atlas", n.class).a(Assets.siegeRightDestruction));
        rightDestruction.c(ScreenSize.width, ScreenSize.height);
        rightDestruction.a(0, 0);
        siegeParts[0].b(rightLateral);
        siegeParts[1].b(rightDown);
        siegeParts[2].b(rightMiddle);
        siegeParts[3].b(rightUp);
        siegeParts[4].b(rightDestruction);
        for (int i = 0; i < 5; i++) {
            siegeParts[i].r_3 = false;
        }
        // This marks the right wall as present on the battle.
        game.battleScreen.settings.rightSiege = true;
    }

    private float randomBetween(float minVal, float maxVal) {
        // With fixedRandom set, the result is 1 even if that lies outside the given range.
        return fixedRandom ? 1 : minVal + Battle.random.nextFloat() * (maxVal - minVal);
    }

    private void loadDeveloperLayout() {
        com.badlogic.gdx.g.a.a("Landscape", "Developer Mode");
        // Index 0 maps to an empty set, so nothing is added for it.
        String[] sprts = spriteSetsByType[PreferencesManager.getLandscapeDeveloperEnvironment()];

        for (int i = 0; i < sprts.length; i++) {
            for (int j = 0; j <= 0; j++) {
                final String name = sprts[i];
                final AlignedImage sprt = createSprite(name);
                addDraggable(sprt);
                // Every sprite of the set starts in column 6. It moves to another column only when
                // it is dragged and released.
                columns[6].b(sprt);
            }
        }
    }

    private void addDraggable(final AlignedImage sprt) {
        sprt.a(new com.badlogic.gdx.f.a.c.a(20, 0.5f) {
            AlignedImage flipSprite;

            // A second tap on the selected sprite adds a copy with a random flip
            @Override
            public void c(f event, float x, float y, int pointer, int button) {
                super.c(event, x, y, pointer, button);
                // The first tap only selects a sprite. A second tap on the same sprite clears the
                // selection and adds the copy.
                if (selectedSprite != null && selectedSprite.equals(sprt)) {
                    selectedSprite = null;
                    // Any suffix is stripped before the random choice, so the copy never gets
                    // "_flip" twice.
                    String drawSpriteName = sprt.spriteName.replace("_flip", "");
                    if (Battle.random.nextBoolean()) {
                        drawSpriteName += "_flip";
                    }
                    flipSprite = createSprite(drawSpriteName);
                    addDraggable(flipSprite);
                    sprt.b_3.b(flipSprite);
                } else {
                    selectedSprite = sprt;
                }
            }

            @Override
            public void a(float x, float y) {
                sprt.c();
                sprt.a(sprt.g_2 + x, sprt.h_3 + y);
            }

            // On release, move the sprite into the column closest to its new height
            @Override
            public void b(f event, float x, float y, int pointer, int button) {
                int currentColumn = -1;
                int nearestColumn = -1;
                for (int i = 0; i < columns.length; i++) {
                    // The sprite must already be in one of the columns. Otherwise clParentIndex
                    // stays -1 and the lookup below throws.
                    if (columns[i].c(sprt)) {
                        currentColumn = i;
                        break;
                    }
                }
                float diff = 10000000;
                for (int i = 0; i < columns.length; i++) {
                    // The sprite's height is measured through its current column. For example,
                    // parent 200 plus 30 minus offset 10 gives 220, and the column line nearest
                    // 220 wins, with ties going to the lower index.
                    float dst = Math.abs(columns[currentColumn].h_3 + sprt.h_3 - sprt.l - columns[i].h_3);
                    if (diff > dst) {
                        nearestColumn = i;
                        diff = dst;
                    }
                }
                // This resets the sprite to the same baseline createSprite uses, so it sits on the
                // line of its new column.
                sprt.c(ScreenSize.density() * -0.5f + sprt.l);
                columns[nearestColumn].b(sprt);
                // The layout string is rebuilt after every drop.
                serialize();
            }

            @Override
            public boolean a() {
                sprt.b();
                return true;
            }
        });
    }

    private void scatterSprites(int wantedCount, int type, int stageId) {
        // The seed depends only on battle type and unit level. For example, type 2 and level 3
        // give 2003, so the same battle always gets the same choices, columns and x positions.
        // Sprite sizes still come from Battle.random through createSprite.
        Random srandom = new Random(type * 1000 + stageId);
        // A wantedCount of 0 adds nothing. A negative count throws NegativeArraySizeException
        // here.
        int[] scatterColumn = new int[wantedCount];
        float[] scatterX = new float[wantedCount];
        int scatterIter = 0;
        while(scatterIter < wantedCount) {
            String flip = "";
            if (!srandom.nextBoolean()) {
                flip = "_flip";
            }
            AlignedImage scatterSprite = createSprite(graveSprites[srandom.nextInt(graveSprites.length)] + flip);
            // Try random positions, relaxing the required spacing after each collision
            float spacingFactor = 1.5f;
            while(true) {
                // The last four columns never receive scattered sprites. With 18 columns the index
                // is 0 to 13, and with 20 columns it is 0 to 15.
                int newColumn = srandom.nextInt(columns.length - 4);
                // The x range runs from -0.35 to W - 0.65 times scatterSprite.i_2. With W = 800
                // and i_2 = 100, that is -35 to 735.
                float screenx = -0.35f * scatterSprite.i_2 + (ScreenSize.width - 0.3f * scatterSprite.i_2) * srandom.nextFloat();
                // Search for collision
                int scatterPos = 0;
                boolean done = true;
                while(scatterPos < scatterIter) {
                    if (newColumn == scatterColumn[scatterPos]) {
                        if (Math.abs(scatterX[scatterPos] - screenx) < spacingFactor * scatterSprite.i_2) {
                            done = false;
                            break;
                        }
                    }
                    scatterPos++;
                }
                if (!done) {
                    // Each collision lowers the required spacing by 0.01, so after about 150
                    // misses for one sprite the factor drops to 0 or below, the test above can no
                    // longer succeed, and the loop always ends.
                    spacingFactor -= 0.01f;
                    continue;
                }
                scatterSprite.a(screenx, ScreenSize.density() * -0.5f + scatterSprite.l);
                if (PreferencesManager.isLandscapeDeveloper()) {
                    addDraggable(scatterSprite);
                }
                columns[newColumn].b(scatterSprite);
                scatterColumn[scatterIter] = newColumn;
                scatterX[scatterIter] = screenx;
                scatterIter++;
                break;
            }
        }
    }

    public String serialize() {
        String result = type + ":";
        for (int i = 0; i < columns.length; i++) {
            for (int d = 0; d < columns[i].q.b; d++) {
                // Sprites whose g_2 still equals the centred value createSprite gives them are
                // left out of the string.
                if (columns[i].q.a(d).g_2 != ScreenSize.width * 0.5f - columns[i].q.a(d).i_2 / 2) {
                    // Each record has the form "column:name:x:y:height:", with coordinates divided
                    // by the screen scale. For example, "6:name_flip:120.0:40.0:90.0:". loadLayout
                    // multiplies them back, so layouts are independent of screen size.
                    result += i + ":" + ((AlignedImage) columns[i].q.a(d)).spriteName
                            + ":" + ((AlignedImage) columns[i].q.a(d)).g_2 / ScreenSize.scaleX()
                            + ":" + ((AlignedImage) columns[i].q.a(d)).h_3 / ScreenSize.scaleY()
                            + ":" + ((AlignedImage) columns[i].q.a(d)).j_2 / ScreenSize.scaleY() + ":";
                }
            }
        }
        com.badlogic.gdx.g.a.a("Landscape", result);
        return result;
    }

    private void loadLayout(String serialized) {
        // The string is the type followed by five fields per sprite. String.split drops the
        // trailing empty field after the last ':'.
        String[] fields = serialized.split(":");
        type = Integer.parseInt(fields[0]);
        // Build landscape
        switch (type) {
            case 0: {
                loadAtlas(Assets.grassEmptyStage);
                columns = new e[18];
                break;
            }
            case 1: {
                loadAtlas(Assets.desertEmptyStage);
                columns = new e[18];
                break;
            }
            case 2: {
                loadAtlas(Assets.grassEmptyStage);
                columns = new e[20];
                // Types 2 and 4 build the left wall, and types 3 and 5 the right. Each call
                // replaces all five entries of siegeParts.
                buildLeftSiege();
                break;
            }
            case 3: {
                loadAtlas(Assets.grassEmptyStage);
                columns = new e[20];
                buildRightSiege();
                break;
            }
            case 4: {
                loadAtlas(Assets.desertEmptyStage);
                columns = new e[20];
                buildLeftSiege();
                break;
            }
            case 5: {
                loadAtlas(Assets.desertEmptyStage);
                columns = new e[20];
                buildRightSiege();
                break;
            }
        }
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new e();
            columns[i].r_3 = false;
            // The 18-column layout builds each line from baseY with steps. For example, column 12
            // is 79 + 21 = 100, column 0 is 79 + 105 + 84 + 240 = 508, and column 17 is 79 - 21 -
            // 42 - 60 = -44.
            if (columns.length == 18) {
                e column = columns[i];
                column.b(0.0f);
                switch (i) {
                    case 0:
                        column.c(baseY + 5 * stepLarge + 4 * stepSmall + 4 * stepMedium);
                        break;
                    case 1:
                        column.c(baseY + 4 * stepLarge + 4 * stepSmall + 4 * stepMedium);
                        break;
                    case 2:
                        column.c(baseY + 4 * stepLarge + 3 * stepSmall + 4 * stepMedium);
                        break;
                    case 3:
                        column.c(baseY + 4 * stepLarge + 3 * stepSmall + 3 * stepMedium);
                        break;
                    case 4:
                        column.c(baseY + 3 * stepLarge + 3 * stepSmall + 3 * stepMedium);
                        break;
                    case 5:
                        column.c(baseY + 3 * stepLarge + 2 * stepSmall + 3 * stepMedium);
                        break;
                    case 6:
                        column.c(baseY + 3 * stepLarge + 2 * stepSmall + 2 * stepMedium);
                        break;
                    case 7:
                        column.c(baseY + 2 * stepLarge + 2 * stepSmall + 2 * stepMedium);
                        break;
                    case 8:
                        column.c(baseY + 2 * stepLarge + 1 * stepSmall + 2 * stepMedium);
                        break;
                    case 9:
                        column.c(baseY + 2 * stepLarge + 1 * stepSmall + 1 * stepMedium);
                        break;
                    case 10:
                        column.c(baseY + 1 * stepLarge + 1 * stepSmall + 1 * stepMedium);
                        break;
                    case 11:
                        column.c(baseY + 1 * stepLarge + 1 * stepMedium);
                        break;
                    case 12:
                        column.c(baseY + 1 * stepLarge);
                        break;
                    case 13:
                        column.c(baseY);
                        break;
                    case 14:
                        column.c(baseY - 1 * stepSmall);
                        break;
                    case 15:
                        column.c(baseY - 1 * stepSmall - 1 * stepMedium);
                        break;
                    case 16:
                        column.c(baseY - 1 * stepLarge - 1 * stepSmall - 1 * stepMedium);
                        break;
                    case 17:
                        column.c(baseY - 1 * stepLarge - 2 * stepSmall - 1 * stepMedium);
                        break;
                }
                // Scale to screen coordinates
                column.c(column.h_3 * ScreenSize.scaleY());
            } else {
                e column = columns[i];
                column.b(0.0f);
                // The 20-column layout uses a fixed table of heights instead of the step formula,
                // listed in descending order.
                switch (i) {
                    case 0:
                        column.c(503.90002f);
                        break;
                    case 1:
                        column.c(486.95f);
                        break;
                    case 2:
                        column.c(470f);
                        break;
                    case 3:
                        column.c(444f);
                        break;
                    case 4:
                        column.c(421f);
                        break;
                    case 5:
                        column.c(365f);
                        break;
                    case 6:
                        column.c(348.05f);
                        break;
                    case 7:
                        column.c(322.05f);
                        break;
                    case 8:
                        column.c(299.05f);
                        break;
                    case 9:
                        column.c(243.04999f);
                        break;
                    case 10:
                        column.c(226.1f);
                        break;
                    case 11:
                        column.c(200.1f);
                        break;
                    case 12:
                        column.c(177.1f);
                        break;
                    case 13:
                        column.c(121.100006f);
                        break;
                    case 14:
                        column.c(104.150024f);
                        break;
                    case 15:
                        column.c(78.150024f);
                        break;
                    case 16:
                        column.c(55.150024f);
                        break;
                    case 17:
                        column.c(-0.8499756f);
                        break;
                    case 18:
                        column.c(-17.799988f);
                        break;
                    case 19:
                        column.c(-43.799988f);
                        break;
                    default:
                        column.c(-100000f);
                        break;
                }
                // Scale to screen coordinates
                column.c(column.h_3 * ScreenSize.scaleY());
            }
        }
        // A bare type such as "0:" splits to one field, so there are no sprites to place. Six
        // fields is the smallest layout holding one sprite.
        if (fields.length < 6) {
            return;
        }
        // Start loading sprites
        for (int i = 1; i < fields.length; i += 5) {
            AlignedImage sprite = createSprite(fields[i + 1]);
            sprite.b(Float.parseFloat(fields[i + 2]) * ScreenSize.scaleX());
            sprite.c(Float.parseFloat(fields[i + 3]) * ScreenSize.scaleY());
            float newHeight = Float.parseFloat(fields[i + 4]) * ScreenSize.scaleY();
            // The new height keeps the ratio of i_2 to j_2. For example, i_2 = 50, j_2 = 100 and
            // newHeight = 200 give 100 as the first argument.
            sprite.c((newHeight * sprite.i_2) / sprite.j_2, newHeight);
            if (PreferencesManager.isLandscapeDeveloper()) {
                addDraggable(sprite);
            }
            // The stored column index must be below columns.length, which is 18 or 20 depending on
            // the type.
            columns[Integer.parseInt(fields[i])].b(sprite);
        }
    }

    private AlignedImage createSprite(String name) {
        // A "_flip" suffix selects direction 1. It is removed for the atlas lookup and put back on
        // spriteName, so serialize writes the same name that loadLayout reads.
        int dir = name.contains("_flip") ? 1 : 0;
        name = name.replace("_flip", "");
        AlignedImage image = new AlignedImage(AssetProvider.getManager().a("data/sheets/atlas_linear_png.atlas", n.class).a(name), dir);
        if (dir == 0) {
            image.spriteName = name;
        } else {
            image.spriteName = name + "_flip";
        }
        // Find if sprite has specific settings to load
        float jitter = 0;
        float scale = 1;
        float zPos = 0;
        for (int i = 0; i < Assets.decorations.length; i++) {
            if (Assets.decorations[i].regionName.equals(name)) {
                scale = Assets.decorations[i].scale;
                zPos = Assets.decorations[i].offset;
                jitter = randomBetween(1 - Assets.decorations[i].jitter, 1 + Assets.decorations[i].jitter);
                break;
            }
        }
        // Scale
        float newHeight = scaleBase * ScreenSize.density() * jitter * scale;
        image.c((newHeight * image.i_2) / image.j_2, newHeight);
        image.k = scale;
        // The offset is proportional to j_2, so it stays at the same share of the sprite as the
        // size changes.
        image.l = zPos * image.j_2;
        // Update position
        image.a(ScreenSize.width * 0.5f - image.i_2 / 2, ScreenSize.density() * -0.5f + image.l);
        return image;
    }
}
