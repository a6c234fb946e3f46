package com.valvinix.battle3;

import static com.badlogic.gdx.f.a.a.a.a;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.utils.a_2;
import com.valvinix.ui2.Particle;
import com.valvinix.assets.Assets;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.framework.core.scene.actors.ImageActor;
import com.framework.core.scene.actors.Layer;
import com.framework.core.scene.effects.Effects;
import com.framework.core.settings.AppSettings;

import java.util.Random;

/**
 * Paged tutorial overlay for one battleId. Page i shows image "tutorial/tutorial,<battleId>,<i>"
 * from the jpg atlas and the translation of key "tutorial,<battleId>,<i>". paths and texts are
 * filled in step, so one index reads both.
 */
public final class TutorialScreen {
	
	private a_2<b_2> actors;
	private Layer overlay;
	private com.badlogic.gdx.f.a.b.g label;
	private ImageActor background;
	private Particle prevButton;
	private Particle nextButton;
	public Particle doneButton;
	private a_2<String> paths;
	private a_2<String> texts;
	private int currentPage;
	private int tutorialId;
	
	/**
	 * The constructor indexes this by battleId, so battleId must be 0 to 4 or construction throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] tutorialNames = { "CampaignMap", "PreBattle", "Army", "Battle", "ClockReminder" };
	
	public TutorialScreen (h stage, int tutorialId) {
		this.tutorialId = tutorialId;
		actors = stage.d.q;
		
		overlay = new Layer(AppSettings.worldWidth, AppSettings.worldHeight, false);
		overlay.f();
		overlay.a(false);
		
		paths = new a_2<String>();
		texts = new a_2<String>();
		currentPage = 0;
		
		com.badlogic.gdx.f.a.b.g.a labelStyle = new com.badlogic.gdx.f.a.b.g.a(Assets.fontVeniVidiViciDominican21, com.badlogic.gdx.graphics.b.c);
		label = new com.badlogic.gdx.f.a.b.g("", labelStyle);
		label.c(10);
		label.d(com.badlogic.gdx.g.b.b() * .765f);
		label.h();
		label.a(AppSettings.worldWidth * .12f, AppSettings.worldHeight * .128f);
		background = new ImageActor(0, 0, false);
		background.a(AppSettings.worldWidth * .5f - background.i_2 / 2f, AppSettings.worldHeight * .56f - background.j_2 / 2f);
		
		prevButton = new Particle(84, 84, new Random(), true);
		prevButton.a(getPngAtlas().a(Assets.back), true);
		prevButton.a(new com.badlogic.gdx.f.a.c.a() {
			@Override
			public final void a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
				super.a(event, x, y, pointer, button);
				// refresh uses currentPage directly as an index into paths and texts, so it must
				// stay between 0 and the page count minus 1. These clicks depend on the button
				// state refresh sets for each page.
				currentPage--;
				refresh();
				Effects.pulse(prevButton, 1.3f, 1.3f, 5f, .05f);
			}
		});
		prevButton.a(AppSettings.worldWidth * .055f - prevButton.i_2 / 2f, AppSettings.worldHeight * .068f - prevButton.j_2 / 2f);
		prevButton.d(prevButton.i_2 / 2f, prevButton.j_2 / 2f);
		
		nextButton = new Particle(84, 84, new Random(), true);
		nextButton.a(getPngAtlas().a(Assets.forward), true);
		nextButton.a(new com.badlogic.gdx.f.a.c.a() {
			@Override
			public final void a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
				super.a(event, x, y, pointer, button);
				currentPage++;
				refresh();
				Effects.pulse(nextButton, 1.3f, 1.3f, 5f, .05f);
			}
		});
		nextButton.a(AppSettings.worldWidth * .945f - nextButton.i_2 / 2f, AppSettings.worldHeight * .068f - nextButton.j_2 / 2f);
		nextButton.d(nextButton.i_2 / 2f, nextButton.j_2 / 2f);
		
		doneButton = new Particle(84, 84, new Random(), true);
		doneButton.a(getPngAtlas().a(Assets.close), true);
		doneButton.a(new com.badlogic.gdx.f.a.c.a() {
			@Override
			public final void a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
				super.a(event, x, y, pointer, button);
				// Completion is saved at click time, before the closing actions are queued, so it
				// is stored even if they never finish.
				PreferencesManager.setTutorialShown(TutorialScreen.this.tutorialId, true);
				Effects.pulse(doneButton, 1.3f, 1.3f, 5f, .05f);
				for (int i = 0; i < actors.b; i++) {
					actors.a(i).a(com.badlogic.gdx.f.a.a.a.a(1, .2f, com.badlogic.gdx.math.d.e_3));
				}
				overlay.a(com.badlogic.gdx.f.a.a.a.a(0, .2f, null));
				overlay.a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0, .2f, null),
				new com.badlogic.gdx.f.a.a_2() {
					@Override
					public final boolean a(float delta) {
						overlay.a(false);
						AnalyticsLogger.endTutorial();
						return true;
					}}));
			}
		});
		doneButton.a(AppSettings.worldWidth * .945f - doneButton.i_2 / 2f, AppSettings.worldHeight * .068f - doneButton.j_2 / 2f);
		doneButton.d(doneButton.i_2 / 2f, doneButton.j_2 / 2f);
		
		for (int i = 0; i < actors.b; i++) {
			actors.a(i).a(a(.25f, .3f, com.badlogic.gdx.math.d.e_3));
		}
		overlay.b(label);
		overlay.b(background);
		overlay.b(prevButton);
		overlay.b(nextButton);
		overlay.b(doneButton);
		overlay.b(overlay.p.I, overlay.p.J, overlay.p.K, 0);
		overlay.a(a(1, .3f, null));
		stage.a(overlay);
		
		// Page 0 is always added, even when its key has no translation.
		String path = "tutorial/tutorial," + tutorialId + ",0";
		addPage(path, LanguageManager.getInstance().translate("tutorial," + tutorialId + ",0"));
		
		// Further pages exist as long as their key has a translation
		int index = 1;
		while (true) {
			String text = LanguageManager.getInstance().translate("tutorial," + tutorialId + "," + index);
			// The loop stops only when translate returns the key unchanged. For battleId 2 with
			// keys ",2,0" to ",2,3" translated, this gives four pages and stops at index 4. Any
			// other result for a missing key keeps the loop going.
			if (new String(text).equals("tutorial," + tutorialId + "," + index))
				break;
			path = "tutorial/tutorial," + tutorialId + "," + index;
			addPage(path, LanguageManager.getInstance().translate("tutorial," + tutorialId + "," + index));
			index++;
		}
		
		// Paired with AnalyticsLogger.endTutorial in the done button's final action.
		AnalyticsLogger.logTutorial(tutorialNames[this.tutorialId]);
		// Must come after the loop so that paths.b is the final page count when choosing between
		// next and done.
		refresh();
	}
	
	private void addPage (String path, String text) {
		paths.a(path);
		texts.a(text);
	}
	
	// Shows the current page, scaling its image to fit the screen
	public void refresh() {
		background.b(getJpgAtlas().a(paths.a(currentPage)));
		float imageWidth = background.region.E;
		float imageHeight = background.region.F;
		// Fits the image to the screen at its own aspect ratio. For an 800x480 world and a 400x300
		// image: 800/400=2 > 480/300=1.6, so the size becomes 640x480.
		if (AppSettings.worldWidth / imageWidth <= AppSettings.worldHeight / imageHeight) {
			background.c(AppSettings.worldWidth, AppSettings.worldWidth / imageWidth * imageHeight);
		} else {
			background.c(AppSettings.worldHeight / imageHeight * imageWidth, AppSettings.worldHeight);
		}
		float maxW = AppSettings.worldWidth * .96f;
		float maxH = AppSettings.worldHeight * .85f;
		float cutX = 0, cutY = 0;
		// Each progress value is the fraction to cut for that axis to fit 96% of the width or 85%
		// of the height. In the example, maxH=408, so progressY = 1-408/480 = 0.15 and the image
		// becomes 544x408.
		if (background.i_2 > maxW) {
			cutX = 1 - maxW / background.i_2;
		}
		if (background.j_2 > maxH) {
			cutY = 1 - maxH / background.j_2;
		}
		if (cutX > 0 || cutY > 0) {
			// The larger cut is applied to both axes so both limits hold and the aspect ratio is
			// kept. The progress values are fixed locals, so only one of these two branches runs.
			if (cutX >= cutY) {
				background.c(background.i_2 * (1 - cutX), background.j_2 * (1 - cutX));
			}
			if (cutX < cutY) {
				background.c(background.i_2 * (1 - cutY), background.j_2 * (1 - cutY));
			}
		}
		// Re-centres after resizing. The constructor's placement used the size of the image before
		// any page was set.
		background.a(AppSettings.worldWidth * .5f - background.i_2 / 2f, AppSettings.worldHeight * .56f - background.j_2 / 2f);
		
		label.a(texts.a(currentPage));
		
		if (currentPage > 0) {
			prevButton.a(true);
		} else {
			prevButton.a(false);
		}
		// On the last page (paths.b - currentPage == 1), next gets false and done gets true. Both
		// sit at the same spot.
		if (paths.b - currentPage > 1) {
			nextButton.a(true);
			doneButton.a(false);
		} else {
			nextButton.a(false);
			doneButton.a(true);
		}
		overlay.a(true);
	}
	
	private final static n getPngAtlas () {
		return (n)Assets.getManager().a("data/sheets/atlas_linear_png.atlas");
	}
	private final static n getJpgAtlas () {
		return (n)Assets.getManager().a("data/sheets/atlas_linear_jpg.atlas");
	}
	
}
