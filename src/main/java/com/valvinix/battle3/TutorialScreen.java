package com.valvinix.battle3;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.valvinix.ui2.Particle;
import com.valvinix.assets.Assets;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.engine.core.ui.widgets.ImageActor;
import com.engine.core.ui.widgets.ScalableGroup;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.display.DisplayMetrics;

import java.util.Random;

/**
 * Paged tutorial overlay for one tutorialId. Page i shows image "tutorial/tutorial,<tutorialId>,<i>"
 * from the jpg atlas and the translation of key "tutorial,<tutorialId>,<i>". paths and texts are
 * filled in step, so one index reads both.
 */
public final class TutorialScreen {
	
	private Array<Actor> actors;
	private ScalableGroup overlay;
	private Label label;
	private ImageActor background;
	private Particle prevButton;
	private Particle nextButton;
	public Particle doneButton;
	private Array<String> paths;
	private Array<String> texts;
	private int currentPage;
	private int tutorialId;
	
	/**
	 * The constructor indexes this by tutorialId, so tutorialId must be 0 to 4 or construction throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] tutorialNames = { "CampaignMap", "PreBattle", "Army", "Battle", "ClockReminder" };
	
	public TutorialScreen (Stage stage, int tutorialId) {
		this.tutorialId = tutorialId;
		actors = stage.root.children;
		
		overlay = new ScalableGroup(DisplayMetrics.worldWidth, DisplayMetrics.worldHeight, false);
		overlay.centerOrigin();
		overlay.setVisible(false);
		
		paths = new Array<String>();
		texts = new Array<String>();
		currentPage = 0;
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.fontVeniVidiViciDominican21, Color.WHITE);
		label = new Label("", labelStyle);
		label.setAlignment(10);
		label.setWidth(Gdx.graphics.getWidth() * .765f);
		label.invalidate();
		label.setPosition(DisplayMetrics.worldWidth * .12f, DisplayMetrics.worldHeight * .128f);
		background = new ImageActor(0, 0, false);
		background.setPosition(DisplayMetrics.worldWidth * .5f - background.width / 2f, DisplayMetrics.worldHeight * .56f - background.height / 2f);
		
		prevButton = new Particle(84, 84, new Random(), true);
		prevButton.setRegion(getPngAtlas().findRegion(Assets.back), true);
		prevButton.addListener(new ActorGestureListener() {
			@Override
			public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// refresh uses currentPage directly as an index into paths and texts, so it must
				// stay between 0 and the page count minus 1. These clicks depend on the button
				// state refresh sets for each page.
				currentPage--;
				refresh();
				ActorEffects.pulse(prevButton, 1.3f, 1.3f, 5f, .05f);
			}
		});
		prevButton.setPosition(DisplayMetrics.worldWidth * .055f - prevButton.width / 2f, DisplayMetrics.worldHeight * .068f - prevButton.height / 2f);
		prevButton.setOrigin(prevButton.width / 2f, prevButton.height / 2f);
		
		nextButton = new Particle(84, 84, new Random(), true);
		nextButton.setRegion(getPngAtlas().findRegion(Assets.forward), true);
		nextButton.addListener(new ActorGestureListener() {
			@Override
			public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				currentPage++;
				refresh();
				ActorEffects.pulse(nextButton, 1.3f, 1.3f, 5f, .05f);
			}
		});
		nextButton.setPosition(DisplayMetrics.worldWidth * .945f - nextButton.width / 2f, DisplayMetrics.worldHeight * .068f - nextButton.height / 2f);
		nextButton.setOrigin(nextButton.width / 2f, nextButton.height / 2f);
		
		doneButton = new Particle(84, 84, new Random(), true);
		doneButton.setRegion(getPngAtlas().findRegion(Assets.close), true);
		doneButton.addListener(new ActorGestureListener() {
			@Override
			public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// Completion is saved at click time, before the closing actions are queued, so it
				// is stored even if they never finish.
				PreferencesManager.setTutorialShown(TutorialScreen.this.tutorialId, true);
				ActorEffects.pulse(doneButton, 1.3f, 1.3f, 5f, .05f);
				for (int i = 0; i < actors.size; i++) {
					actors.get(i).addAction(Actions.alpha(1, .2f, Interpolation.fade));
				}
				overlay.addAction(Actions.alpha(0, .2f, null));
				overlay.addAction(Actions.sequence(Actions.alpha(0, .2f, null),
				new Action() {
					@Override
					public final boolean act(float delta) {
						overlay.setVisible(false);
						AnalyticsLogger.endTutorial();
						return true;
					}}));
			}
		});
		doneButton.setPosition(DisplayMetrics.worldWidth * .945f - doneButton.width / 2f, DisplayMetrics.worldHeight * .068f - doneButton.height / 2f);
		doneButton.setOrigin(doneButton.width / 2f, doneButton.height / 2f);
		
		for (int i = 0; i < actors.size; i++) {
			actors.get(i).addAction(alpha(.25f, .3f, Interpolation.fade));
		}
		overlay.addActor(label);
		overlay.addActor(background);
		overlay.addActor(prevButton);
		overlay.addActor(nextButton);
		overlay.addActor(doneButton);
		overlay.setColor(overlay.color.r, overlay.color.g, overlay.color.b, 0);
		overlay.addAction(alpha(1, .3f, null));
		stage.addActor(overlay);
		
		// Page 0 is always added, even when its key has no translation.
		String path = "tutorial/tutorial," + tutorialId + ",0";
		addPage(path, LanguageManager.getInstance().translate("tutorial," + tutorialId + ",0"));
		
		// Further pages exist as long as their key has a translation
		int index = 1;
		while (true) {
			String text = LanguageManager.getInstance().translate("tutorial," + tutorialId + "," + index);
			// The loop stops only when translate returns the key unchanged. For tutorialId 2 with
			// keys ",2,0" to ",2,3" translated, this gives four pages and stops at index 4. Any
			// other result for a missing key keeps the loop going.
			if (text.equals("tutorial," + tutorialId + "," + index))
				break;
			path = "tutorial/tutorial," + tutorialId + "," + index;
			addPage(path, LanguageManager.getInstance().translate("tutorial," + tutorialId + "," + index));
			index++;
		}
		
		// Paired with AnalyticsLogger.endTutorial in the done button's final action.
		AnalyticsLogger.logTutorial(tutorialNames[this.tutorialId]);
		// Must come after the loop so that paths.size is the final page count when choosing between
		// next and done.
		refresh();
	}
	
	private void addPage (String path, String text) {
		paths.add(path);
		texts.add(text);
	}
	
	// Shows the current page, scaling its image to fit the screen
	public void refresh() {
		background.setRegion(getJpgAtlas().findRegion(paths.get(currentPage)));
		float imageWidth = background.region.regionWidth;
		float imageHeight = background.region.regionHeight;
		// Fits the image to the screen at its own aspect ratio. For an 800x480 world and a 400x300
		// image: 800/400=2 > 480/300=1.6, so the size becomes 640x480.
		if (DisplayMetrics.worldWidth / imageWidth <= DisplayMetrics.worldHeight / imageHeight) {
			background.setSize(DisplayMetrics.worldWidth, DisplayMetrics.worldWidth / imageWidth * imageHeight);
		} else {
			background.setSize(DisplayMetrics.worldHeight / imageHeight * imageWidth, DisplayMetrics.worldHeight);
		}
		float maxW = DisplayMetrics.worldWidth * .96f;
		float maxH = DisplayMetrics.worldHeight * .85f;
		float cutX = 0, cutY = 0;
		// Each cut value is the fraction to cut for that axis to fit 96% of the width or 85%
		// of the height. In the example, maxH=408, so cutY = 1-408/480 = 0.15 and the image
		// becomes 544x408.
		if (background.width > maxW) {
			cutX = 1 - maxW / background.width;
		}
		if (background.height > maxH) {
			cutY = 1 - maxH / background.height;
		}
		if (cutX > 0 || cutY > 0) {
			// The larger cut is applied to both axes so both limits hold and the aspect ratio is
			// kept. The cut values are fixed locals, so only one of these two branches runs.
			if (cutX >= cutY) {
				background.setSize(background.width * (1 - cutX), background.height * (1 - cutX));
			}
			if (cutX < cutY) {
				background.setSize(background.width * (1 - cutY), background.height * (1 - cutY));
			}
		}
		// Re-centres after resizing. The constructor's placement used the size of the image before
		// any page was set.
		background.setPosition(DisplayMetrics.worldWidth * .5f - background.width / 2f, DisplayMetrics.worldHeight * .56f - background.height / 2f);
		
		label.setText(texts.get(currentPage));
		
		if (currentPage > 0) {
			prevButton.setVisible(true);
		} else {
			prevButton.setVisible(false);
		}
		// On the last page (paths.size - currentPage == 1), next gets false and done gets true. Both
		// sit at the same spot.
		if (paths.size - currentPage > 1) {
			nextButton.setVisible(true);
			doneButton.setVisible(false);
		} else {
			nextButton.setVisible(false);
			doneButton.setVisible(true);
		}
		overlay.setVisible(true);
	}
	
	private final static TextureAtlas getPngAtlas () {
		return (TextureAtlas)Assets.getManager().get("data/sheets/atlas_linear_png.atlas");
	}
	private final static TextureAtlas getJpgAtlas () {
		return (TextureAtlas)Assets.getManager().get("data/sheets/atlas_linear_jpg.atlas");
	}
	
}
