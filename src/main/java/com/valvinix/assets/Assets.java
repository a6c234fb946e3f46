/*
 * Holds static references to the assets used in battles, together with the calls that prepare
 * them. These references are a Skin, a set of BitmapFont fields, a fixed table of Decoration
 * constants gathered into the decorations array, and many atlas region names and file paths kept
 * as public static strings. loadAtlases and loadSounds only queue files in the shared static
 * assetManager, so that manager has to finish loading before loadFonts or playClickSound call get
 * on it. loadFonts also needs createSkin to have run and the font fields to hold fonts, because it
 * adds label, button and window styles to the static skin. After the styles, loadFonts brings the
 * stored preferences up to version 12. getDensityFolder and configureFontParameter are standalone
 * helpers that read Gdx.graphics.getHeight() and DisplayMetrics.scale() respectively.
 */
package com.valvinix.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.PreferencesManager;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.gamekit.core.prefs.Settings;

/**
 * This class contains the references to all the assets available for the battles in this game.
 *
 */
public final class Assets extends BaseAssets
{

	/**
	 * Main skin.
	 */
	public static Skin skin;

	/**
	 * Fonts.
	 */
	public static BitmapFont fontCaesarDressing39, fontVeniVidiVici16, fontVeniVidiVici22, fontVeniVidiVici25, fontVeniVidiVici30, fontVeniVidiViciLabel, fontDigitalSans32, fontRomanAntique100, fontVeniVidiViciDominican21, fontDominican26,
			fontDalek35;

	/**
	 * Decorations - Landscape theme.
	 */
	public static final Decoration lanGreenTree = new Decoration("lan_green_tree", 0.0f, 1f, 0.12f), lanGreenTree2 = new Decoration("lan_green_tree2", 0.f, 1f, 0.12f), lanGreenTree3 =
	                                new Decoration("lan_green_tree3", 0.f, 1f, 0.12f), 
	                                lanGreenBush = new Decoration("lan_green_bush", -0.1f, 0.2f, 0.12f), lanGreenBush2 = new Decoration("lan_green_bush2", -0.1f, 0.24f, 0.12f), 
	                                lanGreenBush3 = new Decoration("lan_green_bush3", -0.07f, 0.24f, 0.12f), lanGreenPlant = new Decoration("lan_green_plant", -0.05f, 0.42f, 0.05f), lanGreenPlant2 =
	                                                new Decoration("lan_green_plant2", -0.02f, 0.22f, 0.08f), lanGreenPlant3 = new Decoration("lan_green_plant3", -0.05f, 0.15f, 0.12f), lanGreenPlant4 = new Decoration(
	                                                                "lan_green_plant4", -0.01f, 0.15f, 0.12f), lanGreenPlant5 = new Decoration("lan_green_plant5", -0.03f, 0.21f, 0.1f), lanGreenPlant6 =
	                                                                                new Decoration("lan_green_plant6", -0.03f, 0.4f, 0.07f), lanGreenPlant7 = new Decoration("lan_green_plant7", -0.01f, 0.2f, 0.08f), lanGreenPlant8 =
	                                                                                                new Decoration("lan_green_plant8", -0.01f, 0.2f, 0.08f), lanGreenPlant9 =
	                                                                                                                new Decoration("lan_green_plant9", -0.02f, 0.33f, 0.1f), lanGreenPlant10 =
	                                                                                                                                new Decoration("lan_green_plant10", -0.02f, 0.33f, 0.1f), lanGreenPlant11 =
	                                                                                                                                                new Decoration("lan_green_plant11", -0.05f, 0.23f, 0.1f), lanGreenPlant12 =
	                                                                                                                                                                new Decoration("lan_green_plant12", -0.02f, 0.16f, 0.1f), lanBlueTree =
	                                                                                                                                                                                new Decoration("lan_blue_tree", 0.0f, 1f, 0.12f), lanBlueTree2 =
	                                                                                                                                                                                                new Decoration("lan_blue_tree2", 0.0f, 1f, 0.12f), lanFirTree =
	                                                                                                                                                                                                                new Decoration("lan_fir_tree", 0.0f, 1.25f, 0.12f), lanFirTree2 =
	                                                                                                                                                                                                                                new Decoration("lan_fir_tree2", 0.0f, 1.25f, 0.12f), lanFirTree3 =
	                                                                                                                                                                                                                                                new Decoration("lan_fir_tree3", -0.02f, 1.25f, 0.12f), lanFirRock =
	                                                                                                                                                                                                                                                                new Decoration("lan_fir_rock", -0.07f, 0.24f, 0.12f), lanFirRock2 =
	                                                                                                                                                                                                                                                                                new Decoration("lan_fir_rock2", -0.09f, 0.17f, 0.12f), lanFirRock3 =
	                                                                                                                                                                                                                                                                                                new Decoration("lan_fir_rock3", -0.09f, 0.17f, 0.12f), lanFirRock4 =
	                                                                                                                                                                                                                                                                                                                new Decoration("lan_fir_rock4", -0.09f, 0.17f, 0.12f), lanFirRock5 =
	                                                                                                                                                                                                                                                                                                                                new Decoration("lan_fir_rock5", -0.09f, 0.24f, 0.12f), lanDeadTree =
	                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_tree", -0.02f, 1.f, 0.12f), lanDeadTree2 =
	                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_tree2", -0.03f, 1.f, 0.12f), lanDeadTree3 =
	                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_tree3", -0.03f, 1.f, 0.12f), lanDeadTree4 =
	                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_tree4", -0.03f, 1.f, 0.12f), lanDeadTree5 =
	                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_tree5", -0.02f, 1.f, 0.12f), lanDeadTree6 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_tree6", -0.02f, 1f, 0.12f), lanDeadBush =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_bush", -0.08f, 0.24f, 0.12f), lanDeadPlant =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_plant", -0.12f, 0.3f, 0.12f), lanDeadPlant2 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_plant2", -0.15f, 0.27f, 0.12f), lanDeadPlant3 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_plant3", -0.17f, 0.28f, 0.12f), lanDeadPlant4 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_plant4", -0.02f, 0.3f, 0.12f), lanDeadPlant5 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_plant5", -0.02f, 0.28f, 0.12f), lanDeadPlant6 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_dead_plant6", -0.02f, 0.26f, 0.12f), lanDesertPlant =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_plant", -0.01f, 0.2f, 0.12f), lanDesertPlant2 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_plant2", -0.14f, 0.18f, 0.12f), lanDesertPlant3 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_plant3", -0.07f, 0.2f, 0.12f), lanDesertPlant4 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_plant4", 0.f, 0.18f, 0.12f), lanDesertPlant5 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_plant5", -0.06f, 0.21f, 0.12f), lanDesertCactus =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_cactus", -0.05f, 0.52f, 0.12f), lanDesertCactus2 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_cactus2", -0.02f, 0.21f, 0.12f), lanDesertCactus3 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_cactus3", -0.04f, 0.15f, 0.12f), lanDesertRock =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_rock", -0.08f, 0.2f, 0.12f), lanDesertRock2 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_rock2", -0.09f, 0.15f, 0.12f), lanDesertRock3 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_rock3", -0.11f, 0.15f, 0.12f), lanDesertRock4 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_rock4", -0.01f, 0.14f, 0.12f), lanDesertRock5 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_rock5", -0.03f, 0.2f, 0.12f), lanDesertRock6 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_rock6", -0.03f, 0.2f, 0.12f), lanDesertRock7 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_rock7", -0.03f, 0.15f, 0.12f), lanDesertTree =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      new Decoration("lan_desert_tree", -0.03f, 1.f, 0.15f), lanDesertTree2 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        new Decoration("lan_desert_tree2", -0.03f, 0.65f, 0.15f), lanDesertTree3 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        new Decoration("lan_desert_tree3", -0.03f, 0.6f, 0.15f), lanDesertTree4 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new Decoration("lan_desert_tree4", -0.03f, 0.4f, 0.15f), lanObjectGrave =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             new Decoration("lan_object_grave", -0.14f, 0.3f, 0.08f), lanObjectGrave2 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                         new Decoration("lan_object_grave2", -0.14f, 0.30f, 0.08f), lanObjectGrave3 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      new Decoration("lan_object_grave3", -0.14f, 0.30f, 0.08f), lanObjectGrave4 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    new Decoration("lan_object_grave4", -0.14f, 0.19f, 0.08f), lanObjectGrave5 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                       new Decoration("lan_object_grave5", -0.26f, 0.14f, 0.08f), lanFence =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                              new Decoration("lan_fence", -0.02f, 0.19f, 0.01f), lanFence2 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               new Decoration("lan_fence2", -0.02f, 0.2f, 0.01f), lanFence3 =
	                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     new Decoration("lan_fence3", -0.02f, 0.19f, 0.05f),
	                                lanFence4 = new Decoration("lan_fence4", -0.02f, 0.19f, 0.01f), lanFence5 = new Decoration("lan_fence5", -0.02f, 0.19f, 0.01f), lanFire = new Decoration("lan_fire", -0.2f, 0.22f, 0.05f), lanStonePath =
	                                                new Decoration("lan_stone_path", -0.97f, 0.43f, 0.00f);

	/**
	 * All the decorations.
	 */
	public static final Decoration[] decorations =
	{
	                                lanGreenTree, lanGreenTree2, lanGreenTree3, lanGreenBush, lanGreenBush2, lanGreenBush3, lanGreenPlant, lanGreenPlant2, lanGreenPlant3, lanGreenPlant4, lanGreenPlant5, lanGreenPlant6,
	                                lanGreenPlant7, lanGreenPlant8, lanGreenPlant9, lanGreenPlant10, lanGreenPlant11, lanGreenPlant12, lanBlueTree, lanBlueTree2, lanFirTree, lanFirTree2, lanFirTree3, lanFirRock, lanFirRock2, lanFirRock3,
	                                lanFirRock4, lanFirRock5, lanDeadTree, lanDeadTree2, lanDeadTree3, lanDeadTree4, lanDeadTree5, lanDeadTree6, lanDeadBush, lanDeadPlant, lanDeadPlant2, lanDeadPlant3, lanDeadPlant4, lanDeadPlant5,
	                                lanDeadPlant6, lanDesertPlant, lanDesertPlant2, lanDesertPlant3, lanDesertPlant4, lanDesertPlant5, lanDesertCactus, lanDesertCactus2, lanDesertCactus3, lanDesertRock, lanDesertRock2, lanDesertRock3,
	                                lanDesertRock4, lanDesertRock5, lanDesertRock6, lanDesertRock7, lanDesertTree, lanDesertTree2, lanDesertTree3, lanDesertTree4, lanObjectGrave, lanObjectGrave2, lanObjectGrave3, lanObjectGrave4,
	                                lanObjectGrave5, lanFence, lanFence2, lanFence3, lanFence4, lanFence5, lanFire, lanStonePath
	};

	/**
	 * Picture for the loading background.
	 */
	public static String loadingBackground = "data/img_bg_loading_complete.jpg";

	/**
	 * Every name declared from here down to the tutorial entries is a public static, non-final
	 * String, so any code can reassign one at run time and later lookups will use the new value.
	 * Several entries share a value: siegeComodin through siegeComodin8 all hold the same region
	 * name, as do mapRomansMidres and mapRomansMidres2, and the three moneyContainerRomans fields.
	 * Only btnClear and blackPixel are looked up in this class, through TextureAtlas.findRegion,
	 * which returns null for a name the atlas lacks. A misspelt value therefore surfaces only when
	 * the region is first drawn or wrapped. The "wall/" part belongs to the lookup name and must
	 * be kept.
	 */
	public static String

	/**
	 * Texture prefix for the battle background.
	 */
	bgTexturePrefix = "img_bg_1_",

	/**
	 * Texture where the Region for the Grass is stored.
	 */
	grassEmptyStage = "img_stage_grassEmpty",
	/**
	 * Texture where the Region for the Desert is stored.
	 */
	desertEmptyStage = "img_stage_desertEmpty",

	/**
	 * The pieces of the siege wall. LEFT.
	 */

	siegeComodin = "img_stage_siege_comodin", siegeLeftUp3 = "wall/img_stage_siege_left_up3", siegeLeftUp2 = "wall/img_stage_siege_left_up2", siegeLeftUp1 = "wall/img_stage_siege_left_up1", siegeLeftUp0 =
	                                "wall/img_stage_siege_left_up0", siegeComodin2 = "img_stage_siege_comodin", siegeComodin3 = "img_stage_siege_comodin", siegeLeftMiddle3 = "wall/img_stage_siege_left_middle3", siegeLeftMiddle2 =
	                                                "wall/img_stage_siege_left_middle2", siegeLeftMiddle1 = "wall/img_stage_siege_left_middle1", siegeLeftMiddle0 = "wall/img_stage_siege_left_middle0", siegeComodin4 =
	                                                                "img_stage_siege_comodin", siegeLeftDown3 = "wall/img_stage_siege_left_down3", siegeLeftDown2 = "wall/img_stage_siege_left_down2", siegeLeftDown1 = "wall/img_stage_siege_left_down1", siegeLeftDown0 =
	                                                                                "wall/img_stage_siege_left_down0", siegeLeftLateral3 = "wall/img_stage_siege_left_lateral3", siegeLeftLateral2 = "wall/img_stage_siege_left_lateral2", siegeLeftLateral0 =
	                                                                                                "wall/img_stage_siege_left_lateral0", siegeLeftDestruction = "img_stage_siege_left_destruction",

	// RIGHT
	siegeComodin5 = "img_stage_siege_comodin", siegeRightUp3 = "wall/img_stage_siege_right_up3", siegeRightUp2 = "wall/img_stage_siege_right_up2", siegeRightUp1 = "wall/img_stage_siege_right_up1", siegeRightUp0 =
	                                "wall/img_stage_siege_right_up0", siegeComodin6 = "img_stage_siege_comodin", siegeComodin7 = "img_stage_siege_comodin", siegeRightMiddle3 = "wall/img_stage_siege_right_middle3", siegeRightMiddle2 =
	                                                "wall/img_stage_siege_right_middle2", siegeRightMiddle1 = "wall/img_stage_siege_right_middle1", siegeRightMiddle0 = "wall/img_stage_siege_right_middle0", siegeComodin8 =
	                                                                "img_stage_siege_comodin", siegeRightDown3 = "wall/img_stage_siege_right_down3", siegeRightDown2 = "wall/img_stage_siege_right_down2", siegeRightDown1 = "wall/img_stage_siege_right_down1", siegeRightDown0 =
	                                                                                "wall/img_stage_siege_right_down0", siegeRightLateral3 = "wall/img_stage_siege_right_lateral3", siegeRightLateral2 = "wall/img_stage_siege_right_lateral2", siegeRightLateral0 =
	                                                                                                "wall/img_stage_siege_right_lateral0", siegeRightDestruction = "img_stage_siege_right_destruction";

	/**
	 * Regions for the transparent overlays and the black pixel.
	 */
	public static String transparentBlackObject = "img_obj_trns_black", transWhite75 = "img_transWhite75", transWhite65 = "img_transWhite65", transBlack40 = "img_transBlack40", transBlack25 = "img_transBlack25",
	                                blackPixel = "img_blackPixel",

	/**
	 * Texture where the Region for icons is stored.
	 */
	back = "img_back",
	home = "img_home",
	reload = "img_reload",
	add = "img_add",
	close = "img_close",
	settings = "img_settings",
	update = "img_update",
	buy = "img_buy",
	info = "img_info",
	help = "img_help",
	forward = "img_forward",
	menu = "img_menu",
	pause = "img_pause",
	photo = "img_photo",
	ok = "img_ok",
	header = "img_header",
	iconHarder = "img_harder",
	fastForward = "img_fast_forward",

	/**
	 * Pre-battle screen props.
	 */
	prebattle1StarsEmpty = "img_prebattle_1stars_empty", prebattle2StarsEmpty = "img_prebattle_2stars_empty", prebattle3StarsEmpty = "img_prebattle_3stars_empty", prebattle1StarsFull = "img_prebattle_1stars_full",
	                                prebattle2StarsFull = "img_prebattle_2stars_full", prebattle3StarsFull = "img_prebattle_3stars_full", prebattleSun = "img_prebattle_sun", prebattleSun2 = "img_prebattle_sun2",
	                                prebattleSun3 = "img_prebattle_sun3", prebattleNoShields = "img_prebattle_no_shields", prebattleSlowSpeed = "img_prebattle_slow_speed", prebattleNoHorses =
	                                                "img_prebattle_no_horses", prebattleNoSwords = "img_prebattle_no_swords", prebattleNoAxes = "img_prebattle_no_axes", prebattleNoSpears = "img_prebattle_no_spears", prebattleNoBows =
	                                                                "img_prebattle_no_bows", prebattleNoLowTier = "img_prebattle_no_lowtier", prebattleNoHighTier = "img_prebattle_no_hightier", prebattleEnemyTrees = "img_prebattle_enemy_trees",
	                                prebattleLevel1 = "img_prebattle_level1", prebattleLevel2 = "img_prebattle_level2", prebattleLevel3 = "img_prebattle_level3", prebattleLevel4 = "img_prebattle_level4",
	                                prebattleLevel5 = "img_prebattle_level5", prebattleLevel6 = "img_prebattle_level6", prebattleLevel7 = "img_prebattle_level7", prebattleSpeed2 = "img_prebattle_speed2",
	                                prebattleSpeed3 = "img_prebattle_speed3",

	/**
	 * Logo, background, signs and sound toggles.
	 */
	logo = "img_logo", bgGreen = "img_bg_green", signs = "img_signs", signs2 = "img_signs2", btnClear = "img_btn_clear", soundOn = "img_sound_on", soundOff = "img_sound_off",

	/**
	 * Mail icon and banners.
	 */
	mail = "img_mail", bannerClear = "img_banner_clear", bannerFacebook = "img_banner_facebook", bannerTwitter = "img_banner_twitter", bannerGoogle = "img_banner_google",

	/**
	 * Instructions screen.
	 */
	flower1 = "img_flower1", flower2 = "img_flower2", swypeDoubleArrow = "img_swype_doublearrow", swypeArrowUp = "img_swype_arrow_up", swypeArrowDown = "img_swype_arrow_down", circle = "img_circle",
	                                mountains = "img_mountains", transBlackInstructions = "img_transBlackInstructions",

	/**
	 * Map screen.
	 */
	// Campaign banners
	campaignRomans = "img_campaign_romans", campaignGreeks = "img_campaign_greeks", campaignVikings = "img_campaign_vikings",
	// Lockers
	lockerBlack = "img_locker_black", lockerWhite = "img_locker_white",
	// Map backgrounds
	mapRomansMidres = "img_map_romans_midres", mapGreeksMidres = "img_map_greeks_midres", mapRomansMidres2 = "img_map_romans_midres",
	// Start battle buttons
	startBattle = "img_startbattle", startBattleBlack = "img_startbattle_black",

	/**
	 * Texture where the Region for projectiles is stored.
	 */
	bow = "img_bow",
	rock = "img_rock",

	/**
	 * Dialog backgrounds and loading gear.
	 */
	brownRectangle4 = "img_brown_rectangle4", rectangleBrownDialog = "img_rectangle_brown_dialog", loadingGearWhite = "img_loading_gear_white",

	/**
	 * Coins, stars, containers and unit icons.
	 */
	coinLowres = "coin_lowres", star = "img_star", halfStar = "img_halfstar", starHolder = "img_starholder", moneyContainerRomans = "money_container_romans", moneyContainerRomans2 = "money_container_romans",
	                                moneyContainerRomans3 = "money_container_romans", containerPrebattleAiRomans = "container_prebattle_ai_romans", swordWhite = "sword_white", axeWhite = "axe_white",
	                                spearWhite = "spear_white", shieldWhite = "shield_white", noShieldWhite = "noshield_white", bowArrowWhite = "bowarrow_white", horseWhite = "horse_white",

	/**
	 * Level icons.
	 */
	nextLevel = "nextLevel", live = "live", sandClock = "sandclock",

	/**
	 * Tutorial sprites.
	 */
	tutorialTest1 = "tutorial/tutorial_test1", tutorialTest2 = "tutorial/tutorial_test2";

	/**
	 * Digits charset.
	 */
	public static String digitCharset = "S-1234567890";

	/**
	 * Basic font charset. Numerals, letters and symbols.
	 */
	public static String fontCharset = "A\u00C0\u00C1BC\u00C7DE\u00C8\u00C9FGHI\u00CC\u00CD\u00CFJKLMN\u00D1O\u00D2\u00D3PQRSTU\u00D9\u00DA\u00DCVWXYZa\u00E0\u00E1bc\u00E7de\u00E8\u00E9fghi\u00EC\u00ED\u00EF" + "jklmn\u00F1o\u00F2\u00F3pqrstu\u00F9\u00FA\u00FCvwxyz1234567890"
	                                + "\u00A1" + "!" + "\u00BF" + "?" + "." + "," + ":" + ";" + "'" + "+" + "-" + "<" + ">" + "/" + "\"" + "%" + " " + "(" + ")" + "=" + "";

	/**
	 * Creates the skin.
	 */
	public static void createSkin()
	{
		// Replaces the static skin with a new, empty Skin on every call. loadFonts adds its styles
		// to whatever object this field holds when it runs, so createSkin must come first;
		// otherwise skin.add in loadFonts dereferences null. Calling createSkin again after
		// loadFonts leaves the field pointing at a Skin without any of those styles. Styles
		// registered earlier can then no longer be reached through this field, and skin lookups by
		// name fail until loadFonts runs again.
		skin = new Skin();
	}

	/**
	 * Fulfils the BaseAssets contract with an empty body, so a caller that goes through this
	 * instance method queues nothing, and the manager passed in is never touched. In this class
	 * the queueing is done by the static loadAtlases and loadSounds. Those two methods work on the
	 * shared assetManager and not on a parameter. Code that expects loadAssets to fill a given
	 * manager will find it unchanged afterwards.
	 */
	@Override
	public final void loadAssets(AssetManager manager)
	{

	}

	/**
	 * Load all the atlas in the assetManager.
	 */
	public static void loadAtlases()
	{

		// AssetManager.load only adds the path and type to a queue; no file is read until the
		// manager is updated or told to finish loading. loadFonts later reads two of these sheets
		// back with assetManager.get: it takes the clear button region from the linear PNG sheet
		// and the black pixel from the nearest sheet. get throws if the asset has not finished
		// loading, so both must be fully loaded before loadFonts runs. The path strings here and
		// in loadFonts must match character for character.
		assetManager.load("data/sheets/atlas_linear_png.atlas", TextureAtlas.class);
		// The JPG sheet is queued with the same TextureAtlas type. AssetManager keys assets by
		// file name, so any code that wants this sheet must call get with this exact string and
		// the TextureAtlas class.
		assetManager.load("data/sheets/atlas_linear_jpg.atlas", TextureAtlas.class);
		// The black pixel region that loadFonts turns into the window background is found in this
		// sheet, not in either linear sheet. Moving blackPixel to another sheet means changing the
		// path used in loadFonts as well.
		assetManager.load("data/sheets/atlas_nearest.atlas", TextureAtlas.class);

		// Atlas png
		assetManager.load("data/sheets/atlas_linear_png.atlas", TextureAtlas.class);
		// The linear PNG path is queued again here with the same class as above. AssetManager
		// accepts a repeated load of a path as long as the type matches, and throws if the same
		// path is queued with a different class. A later get by this path still yields a single
		// TextureAtlas object for the file.
		assetManager.load("data/sheets/atlas_linear_png.atlas", TextureAtlas.class);
		assetManager.load("data/sheets/atlas_linear_png.atlas", TextureAtlas.class);
		assetManager.load("data/sheets/atlas_linear_png.atlas", TextureAtlas.class);
		assetManager.load("data/sheets/atlas_linear_png.atlas", TextureAtlas.class);
		assetManager.load("data/sheets/atlas_linear_png.atlas", TextureAtlas.class);
		assetManager.load("data/sheets/atlas_linear_png.atlas", TextureAtlas.class);
		// With the repeated calls above, the queue ends up referring to three distinct atlas
		// files: the linear PNG sheet, the linear JPG sheet and the nearest sheet. No further
		// atlas becomes available through this method, whatever the number of calls.
		assetManager.load("data/sheets/atlas_linear_png.atlas", TextureAtlas.class);
	}


	/**
	 * Configures the parameter for a font to be generated using FreeType, scaling the size by the screen density factor.
	 * 
	 * @param parameter
	 *            The parameter that will need to be altered.
	 * @param size
	 *            Size in pixels.
	 * @param characters
	 *            The characters to generate, assigned to the parameter.
	 * @return The same parameter, configured.
	 */
	public static FreeTypeFontGenerator.FreeTypeFontParameter
	configureFontParameter(FreeTypeFontGenerator.FreeTypeFontParameter parameter, int size, String characters)
	{
		// DisplayMetrics.scale() multiplies the requested size, and the cast to int drops the
		// fraction rather than rounding. For example, size 16 with a scale of 1.5 gives 24, while
		// size 22 with a scale of 1.33 gives 29.26 and so 29 pixels. A scale below 1 shrinks the
		// font, and any product under 1 yields size 0. FreeType generates glyphs only for the
		// given characters, so passing digitCharset gives a font holding just S, the minus sign
		// and the ten digits.
		parameter.size = (int) (size * DisplayMetrics.scale());
		// The characters are stored exactly as passed; no check is made here on null.
		parameter.characters = characters;

		// The same object that came in is changed and returned. A caller reusing one parameter for
		// several fonts sees only the last size and characters set on it.
		return parameter;
	}


	/**
	 * Loads all the music and sounds.
	 */
	public static void loadSounds()
	{

		// Music
		assetManager.load("data/music/Roman/RomanBattle.mp3", Music.class);
		// The Roman block queues four more Music entries after the battle theme: two further
		// tracks, then the victory and defeat pieces. Each entry is read back later by this full
		// string, folder and extension included, because AssetManager matches whole file names
		// only. The Music class given here is also the class a later get must ask for.
		assetManager.load("data/music/Roman/GloryOfRome.mp3", Music.class);
		assetManager.load("data/music/Roman/ImperialRomanMarch.mp3", Music.class);
		// The victory and defeat files use lowercase names ending in the culture, unlike the track
		// names above them. The Greek and Viking blocks follow the same layout, so a get for
		// either piece must copy that spelling exactly.
		assetManager.load("data/music/Roman/victory_romans.mp3", Music.class);
		assetManager.load("data/music/Roman/defeat_romans.mp3", Music.class);

		// The Greek block has the same five-entry layout as the Roman one: three tracks, then
		// victory_greeks and defeat_greeks. These are queued as Music, so they are streamed by the
		// music player rather than played as short Sound effects.
		assetManager.load("data/music/Greek/GhostsOfSparta.mp3", Music.class);
		assetManager.load("data/music/Greek/GreekArmy4000.mp3", Music.class);
		assetManager.load("data/music/Greek/GreekEpicMusic.mp3", Music.class);
		assetManager.load("data/music/Greek/victory_greeks.mp3", Music.class);
		assetManager.load("data/music/Greek/defeat_greeks.mp3", Music.class);

		// The Viking block closes the music list with the same layout. It brings the number of
		// queued Music assets to fifteen, five per culture.
		assetManager.load("data/music/Viking/SoundOfTheNorthmen.mp3", Music.class);
		assetManager.load("data/music/Viking/TheViking.mp3", Music.class);
		assetManager.load("data/music/Viking/ToValhalla.mp3", Music.class);
		assetManager.load("data/music/Viking/victory_vikings.mp3", Music.class);
		// The music block ends here and shares nothing with the sound loops below. Swapping the
		// two blocks would not change what gets loaded, only the order in which the entries sit in
		// the manager's queue.
		assetManager.load("data/music/Viking/defeat_vikings.mp3", Music.class);



		// The sound loops below share this one counter, and each loop resets it to 0, so every
		// file suffix starts at 0 and stops one below the loop limit. The sword loop queues
		// sword_0 to sword_11, and the two catapult loops written with index <= 0 run once,
		// queuing only the _0 file. The catapult pull files reuse the bow_pull_ name in the
		// catapult folder, so their paths differ from the bow ones. Counting click and error, the
		// method queues 42 Sound assets: 12, 2, 6, 5, 5, 3, 5, 1, 1, 1 and 1. Code that picks a
		// random variant must stay inside these ranges.
		int index;

		// Sounds.
		// Melee attack 12
		for (index = 0; index < 12; index++)
			assetManager.load("data/sounds/sword/sword_" + index + ".mp3", Sound.class);

		// Axe attack 2
		for (index = 0; index < 2; index++)
			assetManager.load("data/sounds/axe/axe_" + index + ".mp3", Sound.class);

		// Shield hit 6
		for (index = 0; index < 6; index++)
			assetManager.load("data/sounds/shield/shield_" + index + ".mp3", Sound.class);

		// Bow pull 5
		for (index = 0; index < 5; index++)
			assetManager.load("data/sounds/bow/bow_pull_" + index + ".mp3", Sound.class);
		// Bow shoot 5
		for (index = 0; index < 5; index++)
			assetManager.load("data/sounds/bow/bow_shoot_" + index + ".mp3", Sound.class);
		// Bow target hit 3
		for (index = 0; index < 3; index++)
			assetManager.load("data/sounds/bow/arrow_hit_" + index + ".mp3", Sound.class);

		// Catapult pull 5
		for (index = 0; index < 5; index++)
			assetManager.load("data/sounds/catapult/bow_pull_" + index + ".mp3", Sound.class);

		// Catapult 1
		for (index = 0; index <= 0; index++)
			assetManager.load("data/sounds/catapult/catapult_shoot_" + index + ".mp3", Sound.class);
		// Catapult rock target hit 1
		for (index = 0; index <= 0; index++)
			assetManager.load("data/sounds/catapult/rock_hit_" + index + ".mp3", Sound.class);

		// Click 1
		assetManager.load("data/sounds/buttons/click.mp3", Sound.class);

		// Error 1
		assetManager.load("data/sounds/buttons/error.mp3", Sound.class);
	}

	/**
	 * Plays the click sound for the buttons.
	 */
	public static void playClickSound()
	{
		// The volume is 0.8 scaled as SoundBank scales it, so a setting of 50 plays at 0.8. The path
		// must match the one queued in loadSounds character for character.
		if (Settings.isSoundEnabled())
			assetManager.get("data/sounds/buttons/click.mp3", Sound.class).play(0.8f * PreferencesManager.getSoundVolume() / 50f);
	}



	/**
	 * Chooses a filename prefix from the height that Gdx.graphics.getHeight() reports, and
	 * consults neither width nor density. Tracing the branches: 1200 gives xxxhdpi_, 1000 gives
	 * xxhdpi_, both 800 and 650 give xhdpi_, 500 gives hdpi_, and 320 gives mdpi_. Exactly 1080,
	 * 900, 720, 600 and 480 fall into the higher band of each pair. The returned string ends with
	 * the underscore, ready to go directly in front of a name. Because it reads the current height
	 * on every call, the result can differ before and after a window resize.
	 */
	public static String getDensityFolder()
	{
		// Each branch reads getHeight() again. The lower bounds in the later conditions repeat
		// what the earlier branches already ruled out, so the chain reads as bands from the top
		// down. The 600 to 719 band returns the same prefix as the 720 to 899 band. Heights below
		// 480, zero included, fall through to the final else.
		if (Gdx.graphics.getHeight() >= 1080)
			return "xxxhdpi_";
		else if  (Gdx.graphics.getHeight() < 1080 && Gdx.graphics.getHeight() >= 900)
			return "xxhdpi_";
		else if (Gdx.graphics.getHeight() < 900 && Gdx.graphics.getHeight() >= 720)
			return "xhdpi_";
		else if (Gdx.graphics.getHeight() < 720 && Gdx.graphics.getHeight() >= 600)
			return "xhdpi_";
		else if (Gdx.graphics.getHeight() < 600 && Gdx.graphics.getHeight() >= 480)
			return "hdpi_";
		else
			return "mdpi_";
	}



	/**
	 * Registers the font and button styles in the skin and migrates the preferences to the current version.
	 */
	public static void loadFonts()
	{
		// Font style.
		Label.LabelStyle font16 = new Label.LabelStyle(fontVeniVidiVici16, Color.BLACK);
		// The style is registered under a string name that skin.get calls and styled widgets must
		// spell exactly. Skin keeps a separate name table for each resource class, so this key
		// only has to be unique among LabelStyles. The style takes the font object the field holds
		// at this moment, so a font assigned to fontVeniVidiVici16 afterwards does not reach it.
		skin.add("VeniVidiVici-16", font16);

		// Font style.
		Label.LabelStyle font22 = new Label.LabelStyle(fontVeniVidiVici22, Color.BLACK);
		// Same pattern at size 22: black text with the font held by fontVeniVidiVici22. If that
		// field is still null here, the style is created without a font.
		skin.add("VeniVidiVici-22", font22);

		// Font style.
		Label.LabelStyle font25 = new Label.LabelStyle(fontVeniVidiVici25, Color.BLACK);
		// Adding another LabelStyle under a name already in use replaces the earlier one in the
		// Skin's table for that class, so the size-based keys used here must stay distinct.
		skin.add("VeniVidiVici-25", font25);

		// Font style.
		Label.LabelStyle font30 = new Label.LabelStyle(fontVeniVidiVici30, Color.BLACK);
		// The font in fontVeniVidiVici30 also serves the text button built below. Putting a
		// different font in that field before this point changes both the label text and the
		// button text.
		skin.add("VeniVidiVici-30", font30);

		// Font style.
		Label.LabelStyle fontDominican21 = new Label.LabelStyle(fontVeniVidiViciDominican21, Color.BLACK);
		// The registered name keeps the VeniVidiVici- prefix even though the style takes the
		// Dominican 21 font field. Lookups must use this name as written, not one derived from the
		// field name.
		skin.add("VeniVidiVici-dominican-21", fontDominican21);

		// Button style.
		TextButton.TextButtonStyle textButtonStyleVenividivici = new TextButton.TextButtonStyle(new TextureRegionDrawable(((TextureAtlas) assetManager.get("data/sheets/atlas_linear_png.atlas")).findRegion(Assets.btnClear)), new TextureRegionDrawable(((TextureAtlas) assetManager.get("data/sheets/atlas_linear_png.atlas"))
		                                .findRegion(Assets.btnClear)), new TextureRegionDrawable(((TextureAtlas) assetManager.get("data/sheets/atlas_linear_png.atlas")).findRegion(Assets.btnClear)), fontVeniVidiVici30);
		// The button style built just above uses three separate wrappers around the same btnClear
		// region as its up, down and checked drawables, so pressing or checking the button shows
		// the same image. Each wrapper repeats the get on the linear PNG sheet, which throws if
		// that atlas has not finished loading. findRegion yields null if the sheet has no btnClear
		// region. The text colour is set after construction, in black to match the labels.
		textButtonStyleVenividivici.fontColor = Color.BLACK;
		// This style shares the name VeniVidiVici with the WindowStyle added further down. Because
		// Skin stores resources per class, skin.get with TextButtonStyle.class and skin.get with
		// WindowStyle.class each return their own object under that one name.
		skin.add("VeniVidiVici", textButtonStyleVenividivici);

		// Take the black pixel and give it 50% alpha on all four vertex colors.
		TextureRegionDrawable blackPixelDrawable = new TextureRegionDrawable(((TextureAtlas) assetManager.get("data/sheets/atlas_nearest.atlas")).findRegion(Assets.blackPixel));
		// The alpha change below is written into this object's vertex colors, not into
		// blackPixelDrawable.
		Sprite blackPixelSprite = new Sprite(blackPixelDrawable.region);
		// Vertex colours in a Sprite are packed as one float per corner, with alpha in the top
		// byte. The mask keeps the three colour bytes, the OR sets alpha to 0x7F, and the last AND
		// clears bit 24, the lowest alpha bit. Worked through for a white corner stored as
		// 0xFEFFFFFF: 0x00FFFFFF, then 0x7FFFFFFF, then 0x7EFFFFFF, so alpha ends at 126 of 255,
		// about 0.49. The clear matters because 0x7FFFFFFF is a NaN bit pattern, and
		// Float.intBitsToFloat need not preserve NaN bits.
		float halfBlackColor = Float.intBitsToFloat(((Float.floatToRawIntBits(blackPixelSprite.vertices[2]) & 0x00FFffFF) | 0x7f000000) & 0xfeffffff);
		// Slots 2, 7, 12 and 17 hold the colours of the four corners, since each corner takes five
		// floats: x, y, colour, u and v. Only these slots change; the positions and texture
		// coordinates keep what the Sprite constructor set.
		blackPixelSprite.vertices[2] = halfBlackColor;
		blackPixelSprite.vertices[7] = halfBlackColor;
		blackPixelSprite.vertices[12] = halfBlackColor;
		// The value computed from the first corner is written to all four, so any different colour
		// the other corners held before is discarded. A later setColor or setAlpha on this Sprite
		// rewrites these same slots.
		blackPixelSprite.vertices[17] = halfBlackColor;

		// Style with the half-transparent black background.
		Window.WindowStyle labelStyleVV = new Window.WindowStyle(fontVeniVidiViciLabel, Color.WHITE, new TextureRegionDrawable(blackPixelSprite));
		// WindowStyle takes the title font, the title colour and the background drawable in that
		// order. The Sprite can be wrapped by TextureRegionDrawable because Sprite extends
		// TextureRegion. The title text is white while the label styles above are black.
		skin.add("VeniVidiVici", labelStyleVV);

		// The log call goes through Gdx.app under the tag PreferencesManager, and the message
		// appears only when the application log level lets info messages through. The steps after
		// it read and rewrite stored preferences. Since any exception in the style code above
		// leaves the method early, the migration runs only after every style was built.
		Gdx.app.log("PreferencesManager", "checkPreferences");

		// Migrate the preferences to version 12.
		if (PreferencesManager.getPrefsVersion() < 12)
		{
			// No preferences stored yet.

			if (PreferencesManager.getPrefsVersion() == -1)
			{
				// A stored version of -1 is treated as an empty store. Defaults are written, no
				// analytics event is sent, and control falls through to the version write at the
				// end of the block. A first launch therefore ends at version 12 just as an upgrade
				// does.
				PreferencesManager.initDefaults();
			}
			else
			{
				// The message is built before anything changes, so it names the version the user
				// had; a store at 11 logs "Updated from v11 to v12". Every value below 12 other
				// than -1 reaches this branch, including other negative numbers.
				Gdx.app.log("Preferences", "Updated from v" + PreferencesManager.getPrefsVersion() + " to v12");

				// Every version at or below 10 is wiped rather than migrated. With -1 handled
				// above, this covers 0 to 10 and any other negative value. Traced for a store at
				// 9: log, clear, flush, defaults, analytics, then version 12 written and flushed.
				if (PreferencesManager.getPrefsVersion() <= 10)
				{
					// Clear the old preferences and start over.
					PreferencesManager.getPrefs().clear();
					// The flush writes the emptied store out before any defaults go in. The old
					// keys are then gone from persistent storage even if a later step in this
					// branch throws.
					PreferencesManager.getPrefs().flush();
					// Defaults are written after the clear so that they are the only values left.
					// Reversing the two calls would erase the defaults along with the old data.
					PreferencesManager.initDefaults();
				}
				else if(PreferencesManager.getPrefsVersion() == 11)
				{
					// Version 11 keeps all stored values and only marks tutorial 1 (PreBattle) as
					// not shown.
					PreferencesManager.setLevelState(1, false);
				}
				// This runs before the version is rewritten below, so a user coming from 11 is
				// logged as 11. On the path for 10 and below, what it reports depends on whether
				// initDefaults changed the stored version.
				AnalyticsLogger.logPreferencesUpdated(PreferencesManager.getPrefsVersion());
			}

			// The version key is written directly with putInteger, not through PreferencesManager.
			// For the outer check to skip this block on later launches, getPrefsVersion has to
			// read this same pref.version key. A store that started at -1, 9 or 11 reaches this
			// line and ends at 12.
			PreferencesManager.getPrefs().putInteger("pref.version", 12);
			// libGDX Preferences changes stay in memory until flush is called. Without this call
			// the version bump could be lost when the app exits, and the same migration would run
			// again on the next launch.
			PreferencesManager.getPrefs().flush();
		}
	}
}
