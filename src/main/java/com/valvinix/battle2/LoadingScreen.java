package com.valvinix.battle2;

import com.a.a.e.b.a;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Scaling;
import com.valvinix.assets.Assets;

/**
 * Shows a splash while assets load, then switches to the main menu exactly once.
 */
public final class LoadingScreen extends com.a.a.f.b {

	private a loadingText, gearIcon;

	public LoadingScreen(final com.a.a.b.a game, final String screenName) {
		super(game, screenName);

	}

	@Override
	public final void f() {
		a(0.1f, 0.1f, 0.1f);

		// Background
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(com.a.a.h.a.a(Assets.loadingBackground, com.a.a.h.a.a_2.a)));
		Image image = new Image(drawable, Scaling.stretch);
		// Scales by the smaller ratio so the whole image fits. A 1600x800 image on an 800x480
		// screen compares 0.5 with 0.6 and becomes 800x400.
		if (com.a.a.g.a.b / image.width <= com.a.a.g.a.c / image.height) {
			image.setSize(com.a.a.g.a.b, com.a.a.g.a.b / image.width * image.height);
		} else {
			image.setSize(com.a.a.g.a.c / image.height * image.width, com.a.a.g.a.c);
		}
		// Centred, which leaves bars on the axis with spare room.
		image.setPosition(com.a.a.g.a.b / 2 - image.width / 2, com.a.a.g.a.c / 2 - image.height / 2);
		image.fillParent = false;
		M.addActor(image);
		com.a.a.g.b.a(J, "MtxScreenLog", "SCREEN BG IMAGE SET: " + L);

		// Icon Graphics
		Texture texture = com.a.a.h.a.a("data/img_loading_text3.png", com.a.a.h.a.a_2.a);
		Texture texture2 = com.a.a.h.a.a("data/img_loading_gear_black.png", com.a.a.h.a.a_2.a);
		TextureRegion textureRegion = new TextureRegion(texture);
		TextureRegion textureRegion2 = new TextureRegion(texture2);

		// Loading Text
		loadingText = new a(220, 37, true);
		loadingText.b(new Sprite(textureRegion));
		loadingText.setPosition(com.a.a.g.a.b() * 734 * (image.width / com.a.a.g.a.b + 1.0f) / 2, com.a.a.g.a.c() * 480 * (image.height / com.a.a.g.a.c + 1.0f) / 2);

		// Loading Gear
		gearIcon = new a(40, 40, true);
		gearIcon.b(new Sprite(textureRegion2));
		gearIcon.setPosition(com.a.a.g.a.b() * 692 * (image.width / com.a.a.g.a.b + 1.0f) / 2, com.a.a.g.a.c() * 480 * (image.height / com.a.a.g.a.c + 1.0f) / 2);

		// Place the gear's origin by the alignment so it spins in place
		Actor gear = gearIcon;
		int alignment = com.a.a.h.c.a.a;
		switch (com.a.a.h.c$1.a_4[alignment - 1]) {
			case 1:
				gear.setOrigin(gear.width / 2.0F, gear.height / 2.0F);
				break;
			case 2:
				gear.setOrigin(0.0F, gear.height);
				break;
			case 3:
				gear.setOrigin(gear.width, gear.height);
				break;
			case 4:
				gear.setOrigin(0.0F, 0.0F);
				break;
			case 5:
				gear.setOrigin(gear.width, 0.0F);
				break;
			case 6:
				gear.setOrigin(0.0F, gear.height / 2.0F);
				break;
			case 7:
				gear.setOrigin(gear.width / 2.0F, gear.height);
				break;
			case 8:
				gear.setOrigin(gear.width / 2.0F, 0.0F);
				break;
			case 9:
				gear.setOrigin(gear.width, gear.height / 2.0F);
				break;
			default:
				gear.setOrigin(gear.originX, gear.originY);
				break;
		}

		// Add Actors to Main Table
		M.addActor(loadingText);
		M.addActor(gearIcon);
		a_5 = 0.0f;
	}

	@Override
	public final void render(final float delta) {
		super.render(delta);

		// Check if Game is Loaded, Done Loading
		if (com.a.a.a.a.g().update() && !P) {
			// Fonts load only after the asset manager reports that loading is done.
			Assets.loadFonts();

			com.a.a.f.a next = new MainMenuScreen(K, "MainMenu Screen");
			next.M.addAction(Actions.alpha(0.0F, 0.0F, null));
	        AlphaAction exit = Actions.alpha(0.0F, 0.4F, null);
	        AlphaAction enter = Actions.alpha(1.0F, 0.2F, null);
	        K.a(this, exit, next, enter);
			P = true;
		}

		// Scaled by delta, so the gear turns 100 units per second at any frame rate.
		gearIcon.rotateBy(-delta * 100);
	}

}
