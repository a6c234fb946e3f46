/*
 * Splash screen shown while assets load. It builds a background scaled to fit the screen, a
 * loading text and a gear icon, then polls the asset manager every frame. When update() returns
 * true it loads the fonts and fades to the main menu. The nextScreenSet flag keeps that from
 * happening more than once. The gear turns every frame until the screen is replaced.
 */
package com.valvinix.battle2;

import com.engine.core.ui.widgets.ImageActor;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.BaseScreen;
import com.engine.core.screens.SplashScreen;
import com.engine.core.util.AlignmentSwitchMap;
import com.engine.core.util.Logger;
import com.engine.core.util.OriginHelper;
import com.engine.core.util.TextureLoader;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Scaling;
import com.gamekit.core.app.BaseGame;
import com.valvinix.assets.Assets;

public final class LoadingScreen extends SplashScreen {

	private ImageActor loadingText, gearIcon;

	public LoadingScreen(final BaseGame game, final String screenName) {
		super(game, screenName);

	}

	@Override
	public final void buildActors() {
		setClearColor(0.1f, 0.1f, 0.1f);

		// Background
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(TextureLoader.load(Assets.loadingBackground, TextureLoader.Filter.LINEAR)));
		Image image = new Image(drawable, Scaling.stretch);
		// Uses the smaller of the two scale factors so the whole image fits: a 1024x512 image on
		// an 800x480 screen scales by about 0.78 and becomes 800x400.
		if (DisplayMetrics.width / image.width <= DisplayMetrics.height / image.height) {
			image.setSize(DisplayMetrics.width, DisplayMetrics.width / image.width * image.height);
		} else {
			image.setSize(DisplayMetrics.height / image.height * image.width, DisplayMetrics.height);
		}
		// Centres the image, so the example above leaves 40-pixel bands above and below.
		image.setPosition(DisplayMetrics.width / 2f - image.width / 2, DisplayMetrics.height / 2f - image.height / 2);
		// With fillParent off, the image keeps its fitted size instead of stretching to the stage.
		image.fillParent = false;
		stage.addActor(image);
		Logger.log(logging, "MtxScreenLog", "SCREEN BG IMAGE SET: " + name);

		// Icon Graphics
		Texture textTexture = TextureLoader.load("data/img_loading_text3.png", TextureLoader.Filter.LINEAR);
		Texture gearTexture = TextureLoader.load("data/img_loading_gear_black.png", TextureLoader.Filter.LINEAR);
		TextureRegion textRegion = new TextureRegion(textTexture);
		TextureRegion gearRegion = new TextureRegion(gearTexture);

		// Loading Text
		loadingText = new ImageActor(220, 37, true);
		loadingText.setRegion(new Sprite(textRegion));
		// The factor (image.width / width + 1) / 2 is 1 when the image spans the full width,
		// putting the text at 734 by 480 scaled units; a narrower image pulls it toward the
		// origin.
		loadingText.setPosition(DisplayMetrics.scaleX() * 734 * (image.width / DisplayMetrics.width + 1.0f) / 2, DisplayMetrics.scaleY() * 480 * (image.height / DisplayMetrics.height + 1.0f) / 2);

		// Loading Gear
		gearIcon = new ImageActor(40, 40, true);
		gearIcon.setRegion(new Sprite(gearRegion));
		gearIcon.setPosition(DisplayMetrics.scaleX() * 692 * (image.width / DisplayMetrics.width + 1.0f) / 2, DisplayMetrics.scaleY() * 480 * (image.height / DisplayMetrics.height + 1.0f) / 2);

		// Place the gear's origin by the alignment so it spins in place
		int alignment = OriginHelper.Alignment.CENTER;
		// The lookup table turns the alignment into a case number. Cases 1 to 9 pin the origin to
		// the centre, a corner or an edge midpoint, and any other value keeps the current origin.
		switch (AlignmentSwitchMap.CASES[alignment - 1]) {
			case 1:
				gearIcon.setOrigin(gearIcon.width / 2.0F, gearIcon.height / 2.0F);
				break;
			case 2:
				gearIcon.setOrigin(0.0F, gearIcon.height);
				break;
			case 3:
				gearIcon.setOrigin(gearIcon.width, gearIcon.height);
				break;
			case 4:
				gearIcon.setOrigin(0.0F, 0.0F);
				break;
			case 5:
				gearIcon.setOrigin(gearIcon.width, 0.0F);
				break;
			case 6:
				gearIcon.setOrigin(0.0F, gearIcon.height / 2.0F);
				break;
			case 7:
				gearIcon.setOrigin(gearIcon.width / 2.0F, gearIcon.height);
				break;
			case 8:
				gearIcon.setOrigin(gearIcon.width / 2.0F, 0.0F);
				break;
			case 9:
				gearIcon.setOrigin(gearIcon.width, gearIcon.height / 2.0F);
				break;
			default:
				gearIcon.setOrigin(gearIcon.originX, gearIcon.originY);
				break;
		}

		// Add Actors to Main Table
		stage.addActor(loadingText);
		stage.addActor(gearIcon);
		progress = 0.0f;
	}

	@Override
	public final void render(final float delta) {
		super.render(delta);

		// Check if Game is Loaded, Done Loading
		if (BaseAssets.getManager().update() && !nextScreenSet) {
			Assets.loadFonts();

			BaseScreen next = new MainMenuScreen(game, "MainMenu Screen");
			next.stage.addAction(Actions.alpha(0.0F, 0.0F, null));
	        AlphaAction exit = Actions.alpha(0.0F, 0.4F, null);
	        AlphaAction enter = Actions.alpha(1.0F, 0.2F, null);
	        game.changeScreen(this, exit, next, enter);
			nextScreenSet = true;
		}

		// Turns 100 degrees per second; the negative sign makes it spin clockwise.
		gearIcon.rotateBy(-delta * 100);
	}

}
