package com.valvinix.battle2;

import com.a.a.e.b.a;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.utils.y;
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
		k drawable = new k(new o(com.a.a.h.a.a(Assets.loadingBackground, com.a.a.h.a.a_2.a)));
		com.badlogic.gdx.f.a.b.e image = new com.badlogic.gdx.f.a.b.e(drawable, y.stretch);
		// Scales by the smaller ratio so the whole image fits. A 1600x800 image on an 800x480
		// screen compares 0.5 with 0.6 and becomes 800x400.
		if (com.a.a.g.a.b / image.i_2 <= com.a.a.g.a.c / image.j_2) {
			image.c(com.a.a.g.a.b, com.a.a.g.a.b / image.i_2 * image.j_2);
		} else {
			image.c(com.a.a.g.a.c / image.j_2 * image.i_2, com.a.a.g.a.c);
		}
		// Centred, which leaves bars on the axis with spare room.
		image.a(com.a.a.g.a.b / 2 - image.i_2 / 2, com.a.a.g.a.c / 2 - image.j_2 / 2);
		image.v = false;
		M.a(image);
		com.a.a.g.b.a(J, "MtxScreenLog", "SCREEN BG IMAGE SET: " + L);

		// Icon Graphics
		m texture = com.a.a.h.a.a("data/img_loading_text3.png", com.a.a.h.a.a_2.a);
		m texture2 = com.a.a.h.a.a("data/img_loading_gear_black.png", com.a.a.h.a.a_2.a);
		o textureRegion = new o(texture);
		o textureRegion2 = new o(texture2);

		// Loading Text
		loadingText = new a(220, 37, true);
		loadingText.b(new l(textureRegion));
		loadingText.a(com.a.a.g.a.b() * 734 * (image.i_2 / com.a.a.g.a.b + 1.0f) / 2, com.a.a.g.a.c() * 480 * (image.j_2 / com.a.a.g.a.c + 1.0f) / 2);

		// Loading Gear
		gearIcon = new a(40, 40, true);
		gearIcon.b(new l(textureRegion2));
		gearIcon.a(com.a.a.g.a.b() * 692 * (image.i_2 / com.a.a.g.a.b + 1.0f) / 2, com.a.a.g.a.c() * 480 * (image.j_2 / com.a.a.g.a.c + 1.0f) / 2);

		// Place the gear's origin by the alignment so it spins in place
		b_2 gear = gearIcon;
		int alignment = com.a.a.h.c.a.a;
		switch (com.a.a.h.c$1.a_4[alignment - 1]) {
			case 1:
				gear.d(gear.i_2 / 2.0F, gear.j_2 / 2.0F);
				break;
			case 2:
				gear.d(0.0F, gear.j_2);
				break;
			case 3:
				gear.d(gear.i_2, gear.j_2);
				break;
			case 4:
				gear.d(0.0F, 0.0F);
				break;
			case 5:
				gear.d(gear.i_2, 0.0F);
				break;
			case 6:
				gear.d(0.0F, gear.j_2 / 2.0F);
				break;
			case 7:
				gear.d(gear.i_2 / 2.0F, gear.j_2);
				break;
			case 8:
				gear.d(gear.i_2 / 2.0F, 0.0F);
				break;
			case 9:
				gear.d(gear.i_2, gear.j_2 / 2.0F);
				break;
			default:
				gear.d(gear.k, gear.l);
				break;
		}

		// Add Actors to Main Table
		M.a(loadingText);
		M.a(gearIcon);
		a_5 = 0.0f;
	}

	@Override
	public final void a(final float delta) {
		super.a(delta);

		// Check if Game is Loaded, Done Loading
		if (com.a.a.a.a.g().a() && !P) {
			// Fonts load only after the asset manager reports that loading is done.
			Assets.loadFonts();

			com.a.a.f.a next = new MainMenuScreen(K, "MainMenu Screen");
			next.M.a(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.0F, null));
	        com.badlogic.gdx.f.a.a.b exit = com.badlogic.gdx.f.a.a.a.a(0.0F, 0.4F, null);
	        com.badlogic.gdx.f.a.a.b enter = com.badlogic.gdx.f.a.a.a.a(1.0F, 0.2F, null);
	        K.a(this, exit, next, enter);
			P = true;
		}

		// Scaled by delta, so the gear turns 100 units per second at any frame rate.
		gearIcon.h(-delta * 100);
	}

}
