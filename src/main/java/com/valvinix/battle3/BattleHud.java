/*
 * Builds and drives the battle screen's controls: a header band with eight army buttons, a clock,
 * difficulty pips and a panel button, all in uiRoot, plus a pause panel that slides in from the
 * left with pause, restart, photo, fast-forward and menu buttons. Listeners share the flags
 * paused, animating, panelOnRight and menuState. pauseGame slides the panel in and sets the game
 * speed to 0. hidePanel or hidePanelRight slides it out, puts the battle back to running when the
 * slide ends, and rampGameSpeed raises the speed again. Photo mode hides the controls, reads the
 * framebuffer and writes a PNG on a worker thread, then restores the UI on the render thread.
 */
package com.valvinix.battle3;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Timer;
import com.valvinix.PlatformHelper;
import com.valvinix.ui2.ChargeButton;
import com.valvinix.ui2.Gauge;
import com.valvinix.ui2.Mission;
import com.valvinix.ui2.Particle;
import com.valvinix.assets.Assets;
import com.valvinix.game.AnalyticsLogger;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.valvinix.ui.PngWriter;
import com.valvinix.ui.ResultCard;
import com.valvinix.landscape.Landscape;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.ui.widgets.ImageActor;
import com.engine.core.ui.widgets.ScalableGroup;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.gamekit.core.prefs.Settings;
import com.engine.core.screens.GameState;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

/**
 * HUD of the game screen: army buttons, clock, sliding pause panel and photo mode.
 */
public final class BattleHud {
	
	//Buttons
	ChargeButton[] armyButtons = new ChargeButton[8];	
	/**
	 * Top-right button: a tap while not paused calls pauseGame, and a tap while paused slides the
	 * panel away through togglePanel.
	 */
	public Particle panelButton;
	
	//Army
	int selectedArmy = 0;
	/**
	 * -9 means no previous army; it holds the index to return to after the special button is
	 * released.
	 */
	int previousArmy = -9;
	private float elapsed = 0.0F;
	/**
	 * True while the panel is sliding; the action queued at the end of each slide clears it, and
	 * the stage listener ignores taps outside the panel until then.
	 */
	public boolean animating = false;
	
	//Menu and panel attributes
	public ResultCard popupMenu;
	/**
	 * Set by pauseGame and cleared as soon as a hide starts, while the battle state only returns
	 * to running when the hide slide ends.
	 */
	public boolean paused;
	/**
	 * Chooses the exit path: true slides the panel off the left through hidePanel, false off the
	 * right through hidePanelRight. pauseGame always sets it to true.
	 */
	boolean panelOnRight;
	/**
	 * 0 means no popup, 2 means a restart or menu popup is open, and 1 means its close icon was
	 * touched; the stage listener turns 1 back into 0 instead of resuming, so the tap that closes
	 * a popup leaves the panel open.
	 */
	public int menuState;

	//Screenshot
	Pixmap screenshot;

	
	//Groups
	private EffectGroup pipGroup = new EffectGroup();
	
	// A group for every effect of the UI.
	EffectGroup uiRoot = new EffectGroup();
	
	/**
	 * Runs the speed-ramp tasks queued by rampGameSpeed.
	 */
	Timer scheduler = new Timer();
	
	//Components
	private ImageActor panelBackground;
	private Image headerImage;
	TextureAtlas atlas;
	/**
	 * Source of the battle settings, the running battle, the stage and the map camera values used
	 * throughout.
	 */
	public com.valvinix.battle2.BattleScreen gameScreen;
	
	/**
	 * Counts the battle time from settings.timeLimit; restart and menu read its elapsed value to
	 * choose between logging a loss and taking back a grave.
	 */
	public Gauge clockActor;
	/**
	 * The pause panel; it waits one screen width to the left, hidden, until pauseGame slides it
	 * in.
	 */
	ScalableGroup slidePanel;
	Particle pauseButton;
	Particle restartButton;
	private Particle photoButton;
	ImageActor bottomBar;
	ImageActor cameraIcon;
	Label photoLabel;
	Particle fastForwardButton;
	Particle menuButton;
	
	/**
	 * Builds the HUD on top of the given screen
	 * @param gameScreen The screen that shows this HUD
	 */
	public BattleHud(com.valvinix.battle2.BattleScreen gameScreen) {

		
		// The HUD starts unpaused, with no popup, and with hiding set to go off the left edge.
		this.paused = false;
		this.panelOnRight = true;
		this.menuState = 0;
		this.gameScreen = gameScreen;
		
		
		//-----------------Creates background HEADER--------------------
		atlas = (TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas");
		// The header's top edge sits at 15.4% of screen height, and the image hangs down from that
		// line.
		float headerPosition = DisplayMetrics.height * 0.154f;
		TextureAtlas.AtlasRegion headerRegion = atlas.findRegion(Assets.header);
		headerImage = new Image(headerRegion);

		headerImage.setWidth(DisplayMetrics.width * 1f);
	
		// Keeps the region's aspect ratio at full screen width; for example, a 800 by 100 region
		// on a 1600 wide screen gives a height of 200.
		headerImage.setHeight(headerImage.width / atlas.findRegion(Assets.header).regionWidth * atlas.findRegion(Assets.header).regionHeight);
	
		// Centres the header and puts its top edge on headerPosition, so the bottom may go below
		// the screen.
		headerImage.setPosition(DisplayMetrics.width / 2 - headerImage.width / 2, headerPosition - headerImage.height);
		
		// If the scaled header would not reach below -4% of screen height, it is stretched to 1.09
		// times headerPosition. For example, on a 720 high screen headerPosition is 110.88, the
		// height becomes 120.86 and y about -9.98, so the band covers the bottom edge.
		if (headerImage.y > - DisplayMetrics.height * 0.04f) {

			headerImage.setHeight(headerPosition * 1.09f);
			headerImage.setPosition(DisplayMetrics.width / 2 - headerImage.width / 2, headerPosition - headerImage.height);
		}
		
		// The header goes into uiRoot first, so everything added later draws on top of it.
		uiRoot.addActor(headerImage);
		
		//-----------ARMY BUTTONS----------------------------	
		setUpArmyButtons();
		
		//-------------------------CLOCK-----------------------------
		TextureAtlas.AtlasRegion region = ((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas")).findRegion("clock7yellow140");
		// Centred at 89.7% of width and 7.3% of height, inside the header band.
		clockActor = new Gauge(region);
		clockActor.setPosition(DisplayMetrics.width * 0.897f - clockActor.width / 2, DisplayMetrics.height * 0.073f - clockActor.height / 2);
		clockActor.duration = gameScreen.settings.timeLimit;
				
		uiRoot.addActor(clockActor);
		
		
		//--------PANEL BUTTON---------------
		panelButton = new Particle(52, 52, new Random(), true);
		// Shares the HUD atlas loaded above.
		panelButton.setRegion(atlas.findRegion(Assets.iconHarder), true);
		panelButton.setOrigin(panelButton.width / 2, panelButton.height / 2);
		panelButton.setPosition(DisplayMetrics.width * 0.971f - panelButton.width / 2, DisplayMetrics.height * 0.951f - panelButton.height / 2);
		panelButton.addListener(new ActorGestureListener(500f, 1.1f) {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				// Clearing first keeps a pulse still running from an earlier tap from stacking
				// with the new one.
				panelButton.clearActions();
				ActorEffects.pulse(panelButton, 1.1f, 1.1f, 5.0f, 0.02f);			
				
				//Show Pause Panel
				if (!paused) { 
					// pauseGame opens the panel only while the battle is running, but it still
					// sets the game speed to 0 in any state.
					pauseGame();
				} else if (paused) { 
					BattleHud.this.togglePanel();
				}
			}
		});
		
		uiRoot.addActor(panelButton);
		
		// Must run after the header is added: it reads settings.difficulty and adds its own group
		// to uiRoot.
		buildPips();
		
		
		//Add Front User Interface to the screen
		gameScreen.stage.addActor(uiRoot);
		
		//--------------------SLIDING PANEL--------------------
		TextureAtlas atlasNoFilter = ((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas"));
		// 12% of width wide and 120% of height tall, placed from -10% of height so it overhangs
		// both top and bottom.
		float panelWidth = DisplayMetrics.width * 0.12f;
		float panelHeight = DisplayMetrics.height * 1.2f;
		panelBackground = new ImageActor(panelWidth, panelHeight);
		panelBackground.setRegion(atlasNoFilter.findRegion(Assets.blackPixel));
		// The black pixel at 80% alpha gives a dark, see-through backdrop.
		panelBackground.setColor(1f, 1f, 1f, 0.8f);
		// The background and the group both start one screen width off to the left.
		panelBackground.setPosition(0 - DisplayMetrics.width, -DisplayMetrics.height * 0.1f);
		
		slidePanel = new ScalableGroup(null, panelWidth, panelHeight);
		slidePanel.setPosition(0 - DisplayMetrics.width, -DisplayMetrics.height * 0.1f);
		slidePanel.setBackground(panelBackground);
		gameScreen.stage.addActor(slidePanel);
	
		// Listens on the whole stage so any tap beside the open panel can close it.
		gameScreen.stage.addListener(new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				// A touch outside the panel closes it
				if (paused && !animating && panelOnRight && x > slidePanel.width) {
					if (menuState == 0) {
						hidePanel();
					}
					if (menuState == 1) {
						menuState = 0;
					}
				} else if (paused && !animating && !panelOnRight && x < DisplayMetrics.width - slidePanel.width
						&& menuState == 0) {
					hidePanelRight();
				}
				// Clears a leftover 1 from taps the branches above did not handle, so the next
				// outside tap can close the panel.
				if (menuState == 1) {
					menuState = 0;
				}
			}
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {			 
				super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {		 
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Hidden until pauseGame shows it; hidePanel hides it again when its slide ends.
		slidePanel.setVisible(false);
	
		// One Random shared by all the panel buttons.
		Random random = new Random();
		//----------------PAUSE BUTTON----------------------
		pauseButton = new Particle(108.1f, 108.1f, random, true);
		pauseButton.setRegion(atlas.findRegion(Assets.pause), true);
		pauseButton.setOrigin(pauseButton.width / 2, pauseButton.height / 2);
		// Panel buttons are centred across the panel and stacked at 80%, 63%, 48%, 33% and 18% of
		// its height.
		pauseButton.setPosition(slidePanel.width / 2 - pauseButton.width / 2 , slidePanel.height * 0.80f - pauseButton.height / 2);
		pauseButton.addListener(new ActorGestureListener() {
			
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);				
				pauseButton.clearActions();
				ActorEffects.pulse(pauseButton, 1.1f, 1.1f, 5.0f, 0.02f);
				// The pause button inside the panel resumes the game, taking whichever exit
				// panelOnRight selects.
				BattleHud.this.togglePanel();
			}
		});
				
		//----------------RESTART BUTTON----------------------
		restartButton = new Particle(94, 94, random, true);
		restartButton.setRegion(atlas.findRegion(Assets.reload), true);
		restartButton.setOrigin(restartButton.width / 2, restartButton.height / 2);
		restartButton.setPosition(slidePanel.width / 2 - restartButton.width / 2 , slidePanel.height * 0.63f - restartButton.height / 2);
		restartButton.addListener(new ActorGestureListener() {
			
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);				
				restartButton.clearActions();
				ActorEffects.pulse(restartButton, 1.1f, 1.1f, 5.0f, 0.02f);
				// The popup size scales with the screen: 420 by 220 units times DisplayMetrics.scale().
				float popupWidth = DisplayMetrics.scale() * 420.0f;
				// The popup is 420 by 220 units, scaled by DisplayMetrics.scale().
				float popupHeight = DisplayMetrics.scale() * 220.0f;
				
				popupMenu = new ResultCard(LanguageManager.getInstance().translate("Restart") + "?")
				.addIcon(Assets.close, new InputListener(){
					@Override
					public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {							
						// Marks the popup as closed so the stage tap that follows resets menuState
						// and does not resume the game.
						menuState = 1;
						return true;
					}
				}).addIcon(Assets.ok, new InputListener(){
					@Override
					public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
						
						if(!PreferencesManager.isLandscapeDeveloper()){
							// Outside developer mode, leaving after more than 12 on the clock's elapsed
							// logs a loss with reason "reload"; otherwise the grave counted at
							// the start of the battle is taken back.
							if(clockActor.elapsed > 12.0f){
								AnalyticsLogger.logBattleLost(gameScreen.settings.type, gameScreen.settings.stage.id, gameScreen.settings.difficulty, "reload", clockActor.elapsed);
							}else{
								PreferencesManager.decreaseGraves(gameScreen.settings.type, gameScreen.settings.stage.id);
							}
						}
						
						// Developer mode cycles through the landscape sprite sets
						if(PreferencesManager.isLandscapeDeveloper()){
							// Wraps round the number of sprite sets; for example, with 3 sets the
							// current 2 becomes (2 + 1) % 3 = 0.
							int newSet = (PreferencesManager.getLandscapeDeveloperEnvironment()+1)%Landscape.spriteSetsByType.length;
							// Stored under the key landscape_developer_environment, so the next
							// battle screen built below picks up the new set.
							PreferencesManager.setInt(newSet, new String[]{"landscape_developer_environment"});
							Gdx.app.log("BattleScreenMenu", "Landscape Developer Enviroment changed");
						}
						
						// The music is stopped before the new screen replaces this one.
						stopBattleMusic();
						
						// The retry uses the same settings object and map camera, so difficulty,
						// armies and the later return to the map are unchanged.
						com.valvinix.battle2.BattleScreen nextScreen = new com.valvinix.battle2.BattleScreen(
									gameScreen.game, 
									"Game Screen", 
									gameScreen.settings,
									gameScreen.originX,
									gameScreen.originY,
									gameScreen.zoom);
						
						// A zero-length alpha action makes the new stage fully transparent at
						// once, so effectIn can fade it up from nothing.
						nextScreen.stage.addAction(Actions.alpha(0.0f, 0.0f, null));
						
						// The old screen fades out over 0.4 s, then the new one fades in over 0.2
						// s.
						AlphaAction effectOut = Actions.alpha(0.0f, 0.4f, null);
						AlphaAction effectIn = Actions.alpha(1.0f, 0.2f, null);
						gameScreen.game.changeScreen(gameScreen, effectOut, nextScreen, effectIn);
						
						return true;
					}
				});
				popupMenu.setCardSize(popupWidth, popupHeight);
				// Adds a half-transparent black backdrop behind the card.
				popupMenu.attachBackdrop(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas")).findRegion(Assets.blackPixel), 0.5f);
				popupMenu.show(gameScreen.stage);
				// While it is 2, taps outside the panel neither hide the panel nor reset the
				// state.
				menuState = 2;
			}
		});
				
		//----------------PHOTO BUTTON----------------------
		photoButton = new Particle(94, 94, random, true);
		photoButton.setRegion(atlas.findRegion(Assets.photo), true);
		photoButton.setOrigin(photoButton.width / 2, photoButton.height / 2);
		photoButton.setPosition(slidePanel.width / 2 - photoButton.width / 2 , slidePanel.height * 0.48f - photoButton.height / 2);
		photoButton.addListener(new ActorGestureListener() {
			
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				
				// turn off touch listener
				gameScreen.stage.root.touchable = Touchable.disabled;
				
				// hide panel
				slidePanel.setVisible(false);
				// Hides every HUD layer so the capture shows only the battlefield.
				panelButton.setVisible(false);
				uiRoot.setVisible(false);
				
				// update the game screen
				gameScreen.update(0f);
			
				// show bottom bar with label
				bottomBar.setVisible(true);
				// The label turns white to show on the black photo bar; restore sets it back to
				// black.
				photoLabel.style.fontColor = Color.WHITE;
				photoLabel.setVisible(true);
				cameraIcon.setVisible(true);
				
				// move camera icon to the side
				RotateByAction action = Actions.action(RotateByAction.class);
				// Spins the camera icon -10000 degrees over 100 seconds at a steady rate, about
				// 100 degrees a second, until restore clears the action.
				action.amount = -10000;
				action.duration = 100;
				action.interpolation = null;
				cameraIcon.addAction(action);
				// take a screenshot
				int barHeight = (int)(DisplayMetrics.height * 0.125f);
				// The capture skips the bottom strip that the photo bar covers; for example, on a
				// 720 high screen barHeight is 90, so 630 rows are read starting at y = 90.
				int w = DisplayMetrics.width;
				int h = DisplayMetrics.height - barHeight;

				// 3333 = pack alignment, 1 = 1-byte alignment
				Gdx.gl.glPixelStorei(3333, 1);
				// The RGBA8888 pixmap's buffer holds w * h * 4 bytes, and glReadPixels writes into
				// it directly.
				Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
				ByteBuffer pixels = pixmap.getPixels();
	
				// 6408 = RGBA, 5121 = unsigned byte
				Gdx.gl.glReadPixels(0, barHeight, w, h, 6408, 5121, pixels);
				// glReadPixels returns rows bottom-first, while Pixmap rows run top-first, so the
				// rows are copied in reverse order.
				byte flipped[] = new byte[w * h * 4];
			
				// flip image
				int numBytes = w * 4;
				// Row i of the copy takes row h - i - 1; for example, with h = 630, row 0 comes
				// from row 629.
				for (int i = 0; i < h; ++i) {
					((Buffer) pixels).position((h - i - 1) * numBytes);
					pixels.get(flipped, i * numBytes, numBytes);
				}
			
				((Buffer) pixels).clear();
				// clear() resets the buffer's position to 0, so put writes the flipped rows over
				// the whole buffer.
				pixels.put(flipped);
			
				// Kept in a field so the worker thread below can write it.
				screenshot = pixmap;
					
				// File writing and sharing run off the render thread, and every scene2d change is
				// sent back through Gdx.app.postRunnable.
				new Thread(new Runnable() {
				    @Override
				    public void run() {
				    	// Without storage permission on Android only ask for it
				    	if (Gdx.app.getType() == Application.ApplicationType.Android &&
				    			!PlatformHelper.platform.hasStoragePermission()) {
				    		// Without permission this tap only asks for it and restores the UI;
				    		// nothing is saved, so the player must take the photo again.
				    		PlatformHelper.platform.requestStoragePermission();
				    		
				    		// done, restore the UI
				    		Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									// Restore: the panel, panel button and HUD come back, the
									// photo bar and label hide, the icon's spin is cleared, the
									// label returns to black, and touches are enabled again.
									slidePanel.setVisible(true);
									panelButton.setVisible(true);
									uiRoot.setVisible(true);
									bottomBar.setVisible(false);
									cameraIcon.setVisible(false);
									cameraIcon.clearActions();
									photoLabel.setVisible(false);
									photoLabel.style.fontColor = Color.BLACK;
									
									gameScreen.update(0f);
							    	gameScreen.stage.root.touchable = Touchable.enabled;
								}
							});
				    		return;
				    	}
						
						// build file name
						String filePath = "VeniVidiVici-photos/";
						
				    	// The timestamp in yyyyMMdd_HHmmss form makes each photo name unique to
				    	// the second.
				    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
						String date = formatter.format(
								Calendar.getInstance().getTime());
						String fileName = filePath + "screenshot_" + date + ".png";
						
						// write file
						FileHandle file;
						// Uses external storage when the device has it, otherwise the app's local
						// storage.
						if (Gdx.files.isExternalStorageAvailable()) {
							file = Gdx.files.external(fileName);
									
						}
						else {
							file = Gdx.files.local(fileName);
						}
						
						PngWriter.writePng(screenshot, file);
						
						// path of the saved photo
						String path = file.file().getPath();
						
						String title = "Veni Vidi Vici";

						// In developer mode the share title becomes the serialized landscape, and
						// the same string is stored under landscape, map id and battle id.
						if (PreferencesManager.isLandscapeDeveloper()) {
							title =  gameScreen.battle.battleLayer.landscape.serialize();
							int battle = gameScreen.settings.stage.id;
							int map = gameScreen.settings.type;
							
							String developerLandscape = gameScreen.battle.battleLayer.landscape.serialize();						
							Gdx.app.log("PreferencesManager", "Lanscape saved");
							PreferencesManager.setString(developerLandscape, new String[]{"landscape", String.valueOf(map), String.valueOf(battle)});
							Gdx.app.log("BattleScreenMenu", "Landscape saved");
						}

						// Final copies let the nested runnables read the values.
						final String savedPath = path;
						final String savedTitle = title;
						
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								
								// On Android the photo is logged and shared on another thread, and
								// the UI comes back only after sharePhoto returns; on other
								// platforms it comes back right after saving.
								if (Gdx.app.getType() == Application.ApplicationType.Android) {
									// analytics
									AnalyticsLogger.logPhoto();
									
									new Thread(new Runnable() {
									    @Override
									    public void run() {
									    	PlatformHelper.platform.sharePhoto(savedPath, savedTitle);
									    	
									    	Gdx.app.postRunnable(new Runnable() {
												@Override
												public void run() {
													// done, restore the UI
													slidePanel.setVisible(true);
													panelButton.setVisible(true);
													uiRoot.setVisible(true);
													bottomBar.setVisible(false);
													cameraIcon.setVisible(false);
													cameraIcon.clearActions();
													photoLabel.setVisible(false);
													photoLabel.style.fontColor = Color.BLACK;
													
													gameScreen.update(0f);
											    	gameScreen.stage.root.touchable = Touchable.enabled;
												}
											});
									    	
									    }
									}).start();  
								}
								else {
									// done, restore the UI
									slidePanel.setVisible(true);
									panelButton.setVisible(true);
									uiRoot.setVisible(true);
									bottomBar.setVisible(false);
									cameraIcon.setVisible(false);
									cameraIcon.clearActions();
									photoLabel.setVisible(false);
									photoLabel.style.fontColor = Color.BLACK;
									
									gameScreen.update(0f);
							    	gameScreen.stage.root.touchable = Touchable.enabled;
								}
							}
						});	
				    }
				}).start();        
			}
		});
		
		//---------------Bottom bar----------
		float barWidth = DisplayMetrics.width * 0.52f;
		// The same 12.5% of height that the screenshot skips, so the bar never appears in the
		// photo.
		float barHeight = DisplayMetrics.height * 0.125f;
		bottomBar = new ImageActor(barWidth, barHeight);
		bottomBar.setRegion(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas")).findRegion(Assets.blackPixel));
		bottomBar.setPosition(DisplayMetrics.width * 0.5f - bottomBar.width / 2, 0);		
		bottomBar.setVisible(false);
		
		//---------Camera Icon--------------
		float iconWidth = DisplayMetrics.height * 0.0835f;
		float iconHeight = DisplayMetrics.height * 0.0835f;
		cameraIcon = new ImageActor(iconWidth, iconHeight);
		cameraIcon.setRegion(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas")).findRegion(Assets.photo));
		// Sits at 71.6% of width, centred in the bar; centerOrigin makes the rotation spin it in
		// place.
		cameraIcon.setPosition(DisplayMetrics.width * 0.716f - cameraIcon.width / 2, bottomBar.height / 2 - cameraIcon.height / 2);
		cameraIcon.centerOrigin();
		cameraIcon.setVisible(false);		
		
		//---------Photo label-------------
		String photoText = LanguageManager.getInstance().translate("Photo");
		photoLabel = new Label(photoText, Assets.skin, "VeniVidiVici-25");
		// Inset 2.58% of width from the bar's left edge and centred vertically in it.
		photoLabel.setPosition(DisplayMetrics.width / 2 - bottomBar.width / 2 + DisplayMetrics.width * 0.0258f, bottomBar.height / 2 - photoLabel.height / 2);
		photoLabel.setVisible(false);
		
		//-------------FAST FORWARD BUTTON----------------		
		fastForwardButton = new Particle(94, 94, random, true);
		// The icon shows the stored fast-forward setting as it is when the HUD is built.
		if(Settings.isFastForward()) {
			fastForwardButton.setRegion(atlas.findRegion(Assets.fastForward), true);
		} else {
			fastForwardButton.setRegion(atlas.findRegion(Assets.forward), true);
		}
		fastForwardButton.setOrigin(fastForwardButton.width / 2, fastForwardButton.height / 2);
		fastForwardButton.setPosition(slidePanel.width / 2 - fastForwardButton.width / 2 , slidePanel.height * 0.33f - fastForwardButton.height / 2);
		fastForwardButton.addListener(new ActorGestureListener() {
			
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);				
				
				fastForwardButton.clearActions();
				// Each tap flips both the current setting and the stored one, then swaps the icon
				// to match.
				if(Settings.isFastForward()) {
					fastForwardButton.setRegion(atlas.findRegion(Assets.forward), true);
					Settings.setFastForward(false);
					Settings.storeFastForward(false);
					
					// In developer mode, turning fast forward off also toggles the landscape: if
					// it is enabled, only children named in Landscape.treeSprites are hidden; if
					// it is disabled, every child of every column is shown.
					if(PreferencesManager.isLandscapeDeveloper()){
						Landscape land = gameScreen.battle.battleLayer.landscape;
						boolean visibility;
						visibility= !gameScreen.battle.battleLayer.landscape.enabled;
						Gdx.app.log("Landscape", "setTreesVisible: ".concat(String.valueOf(visibility)));
						if (!visibility) {
							// hide only the tree sprites
							land.enabled = false;
							for (int i = 0; i < land.columns.length; i++) {
								for (int j = 0; j < land.columns[i].children.size; j++) {
									if (Arrays.asList(Landscape.treeSprites).contains(land.columns[i].children.get(j).name)) {
										land.columns[i].children.get(j).setVisible(false);
									}
								}
							}
						} else {
							land.enabled = true;
							for (int i = 0; i < land.columns.length; i++) {
								for (int j = 0; j < land.columns[i].children.size; j++) {
									land.columns[i].children.get(j).setVisible(true);
								}
							}
						}
					}
					
				} else {
					fastForwardButton.setRegion(atlas.findRegion(Assets.fastForward), true);
					Settings.setFastForward(true);
					Settings.storeFastForward(true);
				}
				
				// The pulse runs after the toggle, whichever way it went.
				ActorEffects.pulse(fastForwardButton, 1.1f, 1.1f, 5.0f, 0.02f);
				
			}
		});
		
		//----------------MENU BUTTON----------------------
		menuButton = new Particle(94, 94, random, true);
		menuButton.setRegion(atlas.findRegion(Assets.menu), true);
		menuButton.setOrigin(menuButton.width / 2, menuButton.height / 2);
		menuButton.setPosition(slidePanel.width / 2 - menuButton.width / 2 , slidePanel.height * 0.18f - menuButton.height / 2);
		menuButton.addListener(new ActorGestureListener() {
			
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);				
				menuButton.clearActions();
				ActorEffects.pulse(menuButton, 1.1f, 1.1f, 5.0f, 0.02f);								
				// Opens the confirm popup; leaving happens only from its ok icon.
				BattleHud.this.showMenu();
			}
		});			
		
		
		
		
		
		// Panel buttons are children of slidePanel, so they move with its slide actions.
		slidePanel.addActor(pauseButton);
		slidePanel.addActor(restartButton);
		slidePanel.addActor(photoButton);
		// The photo bar, icon and label go straight onto the stage, so they stay visible while
		// uiRoot is hidden.
		gameScreen.stage.addActor(bottomBar);	
		gameScreen.stage.addActor(cameraIcon);
		gameScreen.stage.addActor(photoLabel);
		
		slidePanel.addActor(fastForwardButton);
		slidePanel.addActor(menuButton);
		
		
		// In developer mode the HUD ignores touches, so taps reach the battlefield.
		if(PreferencesManager.isLandscapeDeveloper()){			
			uiRoot.touchable = Touchable.disabled;
		}			
			
	}


	

	/**
	 * Create the difficulty pips
	 */
	private void buildPips(){
		// Vertical positions as fractions of screen height, stacked at 96.4% of width: one pip
		// centred at 7.3%, two or three spread around it.
		final float[] pipPositions;
		switch (gameScreen.settings.difficulty) {
			case 1:
				pipPositions = new float[] { 0.073f };
				break;
			case 2:
				pipPositions = new float[] { 0.049f, 0.097f };
				break;
			case 3:
				pipPositions = new float[] { 0.030f, 0.073f, 0.116f };
				break;
			default:
				pipPositions = null;
				break;
		}
		
		// initiate pip actors	
		for (int i = 0; i < pipPositions.length; ++i) {
			ImageActor pip = new ImageActor(26.5f, 26.5f, true);
			// Every pip gets the same image: full stars if the stored star count for this stage
			// has reached the chosen difficulty, otherwise holders. For example, difficulty 2 with
			// a best of 1 star shows two holders.
			if (gameScreen.settings.difficulty <= 
					PreferencesManager.getBattleStars(gameScreen.settings.type, gameScreen.settings.stage.id)) {
				pip.setRegion(atlas.findRegion(Assets.star));
			}
			else {
				pip.setRegion(atlas.findRegion(Assets.starHolder));
			}
			
			pip.setPosition(DisplayMetrics.width * 0.964f - pip.width / 2, 
					pipPositions[i] * DisplayMetrics.height - pip.height / 2);
			// Pips live in their own group, so refreshPips can walk only them.
			pipGroup.addActor(pip);
		}
		// add the pips to the ui root
		uiRoot.addActor(pipGroup);
	}
	
	
	/**
	 * Same confirm flow as restart, with a wider card (480 by 220 scaled units); ok leaves the
	 * battle instead of reloading it.
	 */
	public void showMenu(){
		
		float x = DisplayMetrics.scale() * 480.0f;
		float y = DisplayMetrics.scale() * 220.0f;				
		
		popupMenu = new ResultCard(LanguageManager.getInstance().translate("Menu") + "?")
		.addIcon(Assets.close, new InputListener(){
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {							
				menuState = 1;
				return true;
			}
		}).addIcon(Assets.ok, new InputListener(){
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				
				if(!PreferencesManager.isLandscapeDeveloper()){
					// Same loss-or-grave rule as restart, logged with reason "menu".
					if(clockActor.elapsed > 12.0f){
						AnalyticsLogger.logBattleLost(gameScreen.settings.type,gameScreen.settings.stage.id , gameScreen.settings.difficulty, "menu", clockActor.elapsed);
					}else{
						PreferencesManager.decreaseGraves(gameScreen.settings.type, gameScreen.settings.stage.id);
					}
				}
				// Stops the music and opens map selection.
				exitToMenu();
				return true;
			}
		});
		popupMenu.setCardSize(x, y);
		popupMenu.attachBackdrop(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_nearest.atlas")).findRegion(Assets.blackPixel), 0.5f);
		popupMenu.show(gameScreen.stage);
		// Blocks the stage listener from closing the panel while the popup is open.
		menuState = 2;
	}
	
		
	/* CREATE BUTTONS */
	private void setUpArmyButtons(){
		// An empty first slot is given unit 0, rank 0 in the settings, so button 0 always has an
		// army to select.
		if (gameScreen.settings.armies[0][0] == -9){
			gameScreen.settings.armies[0][0] = 0;
			gameScreen.settings.armies[0][1] = 0;
		}

		// This block creates the buttons; the special ability button gets
		// a different frame depending on whether the ability is unlocked.
		for(int i= 0; i < armyButtons.length; i++){
			
			Gdx.app.log("GameScreen", "setUpArmyButtons "+i);
			
			// The first button is selected by default
			if(i == 0) {
				// Button 0 starts charged, matching selectedArmy = 0. Buttons are centred at 6% +
				// 10.3% * i of width, so button 7 sits at 78.1%.
				armyButtons[i] = createArmyButton(Assets.fontDigitalSans32, "red",
						gameScreen.settings.armies[i][0], gameScreen.settings.armies[i][1], true, 0.060f + 0.103f * i);
			}
			// Other buttons are either normal or the special ability.
			else {
				// Check if the id of this button is the special ability (id 8)
				if(gameScreen.settings.armies[i][0] == 8){
					Gdx.app.log("GameScreen", "btn special function");
					// Ability not unlocked: blue frame
					if (!gameScreen.settings.abilityUnlocked) {
						armyButtons[i] = createArmyButton(Assets.fontDigitalSans32, "blue", 
								gameScreen.settings.armies[i][0], gameScreen.settings.armies[i][1], false, 0.060f + 0.103f * i);
						Gdx.app.log("GameScreen", "btn ability creation");
					}
					// Ability unlocked: red frame and a head start on the charge
					else {
						armyButtons[i] = createArmyButton(Assets.fontDigitalSans32, "red", 
								gameScreen.settings.armies[i][0], gameScreen.settings.armies[i][1], false, 0.060f + 0.103f * i);
						// An unlocked ability starts at 90% of its cost.
						armyButtons[i].addProgress(armyButtons[i].getCost() * 0.9f);
					}
				}
				
				// Normal army button
				else {
					armyButtons[i] = createArmyButton(Assets.fontDigitalSans32, "red", 
							gameScreen.settings.armies[i][0], gameScreen.settings.armies[i][1], false, 0.060f + 0.103f * i);
				}
			
			}
			// Position the icon inside the button.
			armyButtons[i].setIconPosition(armyButtons[i].width * 0.5f - armyButtons[i].getIconWidth() / 2,
					armyButtons[i].height * 0.7f - armyButtons[i].getIconHeight() / 2);

			// Called after the icon position is set, so the sprites use the final layout.
			armyButtons[i].resizeSprites();
			
			// Empty slots stay in the array but are hidden, so button indexes still match
			// settings.armies.
			if (armyButtons[i].getSlot() == -9){
				armyButtons[i].setVisible(false);
			}
		}
			
		
		// This block set the buttons behavior, click event, etc.
		for(int i= 0; i < armyButtons.length; i++){
			// j is the button's index, stored as selectedArmy when it is pressed.
			final int j = i;
			final ChargeButton button = armyButtons[i];
			
			button.activate();
			button.addListener(new ActorGestureListener() {
				// We unselect all buttons in order to select the one with the click event.
				@Override
				public void touchDown(InputEvent event, float x, float y, int pointer, int btn) {
						
					// Only react while the game is running
					if (gameScreen.battle.state == GameState.GAME_RUNNING) {
						// Touches are passed on only while the battle runs; while paused, pressing
						// a button does nothing.
						super.touchDown(event, x, y, pointer, btn);
						
						// Pressing an enabled button makes it the only charged one.
						if(button.isEnabled()){
							for (int i = 0; i < armyButtons.length; i++){
								armyButtons[i].setCharged(false);		
								
							}
						button.setCharged(true);
													
						// Remember the previous army when the fully charged special button is pressed
						if (button.getSlot() == 8 &&
								((Mission)button).getPhase() == 3 &&
								selectedArmy != armyButtons.length - 1){
							previousArmy = selectedArmy;
						}
						else {
							previousArmy = -9;
						}
						selectedArmy = j;
						
						// Clears the battle layer's own selection, so the army button choice takes
						// over.
						gameScreen.battle.battleLayer.setSelectedIndex(-1);
						}
					}
				};
				
				// Releasing the special button selects the previous army again
				@Override
				public void tap(InputEvent event, float x, float y, int count, int btn) {
					if (gameScreen.battle.state == GameState.GAME_RUNNING) {
						super.tap(event, x, y, count, btn);
						
						if(button.isEnabled()){
							// Returns the charge and the selection to the army that was active
							// before the special button was pressed.
							if(button.getSlot() == 8 && previousArmy != -9) {
								armyButtons[selectedArmy].setCharged(false);
								armyButtons[previousArmy].setCharged(true);
								selectedArmy = previousArmy;
							}
						}
					}	
				}
			});	
		}
		
		// This block add all buttons to the panel
		for (int i= 0; i < armyButtons.length; i++){
			// Buttons are added to uiRoot before the charged sprites are inserted.
			uiRoot.addActor(armyButtons[i]);
			ChargeButton button = armyButtons[i];
			// The charged sprites go in at indexes 1 and 2 of the button's sprite group, above the
			// base sprite at 0 and below anything after it.
			button.sprites.addActorAt(1, button.chargedUnpressed);
			button.sprites.addActorAt(2, button.chargedPressed);
		}
		// Keep the army buttons in the group's effects.
		uiRoot.effects = armyButtons;
		
	}
	
	/**
	 * Creation of ChargeButton objects based on level of army unit
	 * 
	 * @param font - The font of the button
	 * @param frame - The frame color of the images
	 * @param slot - The army id, 8 for the special ability
	 * @param rank - The army rank
	 * @param charged - Whether the button starts selected
	 * @param xPerc - The horizontal position of the button
	 * @return The created button
	 */
	private ChargeButton createArmyButton(BitmapFont font, String frame, int slot, int rank, boolean charged, float xPerc){
		ChargeButton button;
		if(slot != 8){
			// A normal unit button, 91.08 by 82.8, built for the faction from
			// settings.getSelection(1).
			button = new ChargeButton(gameScreen, font, frame, gameScreen.settings.getSelection(1), slot, rank, charged, 
					91.08f, 82.8f);
		}
		else {
			// Slot 8 becomes a Mission. Its candidates are the filled buttons 0 to 6, so it must
			// be created after them, as happens when the ability sits in the last slot.
			button = new Mission(gameScreen, font, frame, gameScreen.settings.getSelection(1), slot, rank, charged);
						
			ArrayList<int[]> units = new ArrayList<int[]>();
			for (int i = 0; i < armyButtons.length - 1; i++) {
				if (armyButtons[i].getSlot() != -9) {
					units.add(new int[] {armyButtons[i].getSlot(), armyButtons[i].getRank()});				
				}
			}
			((Mission)button).setCandidates(units);
		}
		
		// The icon is square, at 82% of the button height.
		button.setIconSize(button.height * 0.82f, button.height * 0.82f);
		// Centred on xPerc of the width; vertically 0.65 of the button height is taken from 7.2%
		// of screen height. For example, an 82.8 high button is lowered by 53.82.
		button.setPosition(DisplayMetrics.width * xPerc - button.width / 2,  DisplayMetrics.height * 0.072f - button.height * 1.3f / 2);	
		if (slot != -9) {
			// Empty slots (-9) get no charge level from the grid.
			button.setChargeLevel(gameScreen.settings.getGridValue(slot, rank));
		}
		return button;
	}
	
	/**
	 * Pause the game and show the panel with menu options
	 */
	public void pauseGame(){
		// Developer mode toggles the landscape columns
		if(PreferencesManager.isLandscapeDeveloper()){
			// In developer mode each call flips the visibility of every landscape column,
			// following column 0.
			if(gameScreen.battle.battleLayer.landscape.columns[0].visible){
				for(int i=0; i< gameScreen.battle.battleLayer.landscape.columns.length; i++){
					gameScreen.battle.battleLayer.landscape.columns[i].setVisible(false);
					}
			}else{
				for(int i=0; i< gameScreen.battle.battleLayer.landscape.columns.length; i++){
					gameScreen.battle.battleLayer.landscape.columns[i].setVisible(true);
					}
			}
			
		}
		// Pause the game and don't show panel menu twice
		if(!paused && gameScreen.battle.state == GameState.GAME_RUNNING){														
			// The panel is shown before the slide so it can be seen moving in.
			slidePanel.setVisible(true);			
			paused = true;
			// The battle goes to paused at once, while the resume in hidePanel waits for the slide
			// to end.
			gameScreen.battle.setState(GameState.GAME_PAUSED);
			panelOnRight = true;
			animating = true;			
			gameScreen.battle.soundBank.pauseTrack();
			Action action = new Action(){
			      @Override
			      public boolean act (final float delta) {
			    	  animating = false;		    	  
			          return true;
			      }
			};
			// Restarts from just off the left edge, wherever the last hide left the panel.
			slidePanel.setPosition(0 - slidePanel.width, slidePanel.y);
			// Slides in over 0.3 s, then the extra action clears animating.
			slidePanel.addAction(Actions.sequence(Actions.moveTo(0, slidePanel.y, 0.3f), action));			
		}
		
		// Always reset the game speed.
		gameScreen.battle.setGameSpeed(0f);
		
	}
	
	/**
	 * Slide the panel away while the game is paused
	 */
	public void togglePanel(){	
		// Does nothing unless paused.
		if(paused && panelOnRight){
			hidePanel();
		}else if(paused && !panelOnRight){
			hidePanelRight();
		}			
	}
	
	/**
	 * Hide the panel with menu options and resume the game
	 */
	public void hidePanel(){
		
		// Runs only while the battle is still paused. The action at the end of the 0.3 s slide
		// resumes the battle and the music and hides the panel.
		if(paused && panelOnRight && gameScreen.battle.state == GameState.GAME_PAUSED){
			paused = false;
			animating = true;
			// Back-key handling is switched on again for the running game.
			gameScreen.setCatchBackKey(true);
			Action action = new Action(){
			      @Override
			      public boolean act (final float delta) {
			          gameScreen.battle.setState(GameState.GAME_RUNNING);								          
			          gameScreen.battle.soundBank.resumeTrack();
			          animating = false;
			          slidePanel.setVisible(false);
			          return true;
			      }
			};
			
			slidePanel.addAction(Actions.sequence(Actions.moveTo(0 - slidePanel.width, slidePanel.y, 0.3f), action));
		}	
		// The speed ramp starts at once, so speed climbs from 0 while the panel is still sliding
		// out.
		rampGameSpeed();
	}
	
	/**
	 * Slide the panel off to the right and resume the game
	 */
	public void hidePanelRight(){
		if(paused && !panelOnRight && gameScreen.battle.state == GameState.GAME_PAUSED){							
			paused = false;
			animating = true;
			gameScreen.setCatchBackKey(true);
			Action action = new Action(){
			      @Override
			      public boolean act (final float delta) {
			          gameScreen.battle.setState(GameState.GAME_RUNNING);								          
			          gameScreen.battle.soundBank.resumeTrack();
			          animating = false;
			          return true;
			      }
			};
			
			// Slides past the right edge and stays visible there; pauseGame moves it back to the
			// left before the next slide in.
			slidePanel.addAction(Actions.sequence(Actions.moveTo(DisplayMetrics.width + slidePanel.width, slidePanel.y, 0.3f), action));
		}	
		rampGameSpeed();
		
	}
	
	/**
	 * @return Currently selected army button
	 */
	public ChargeButton getSelectedArmy(){
		// Index kept by the button listeners; it is always a filled button, because the listeners
		// only set it on an enabled press.
		return armyButtons[selectedArmy];
	}
	
	/**
	 * Increment the charge of the buttons
	 * @param value Amount to increment
	 */
	public void addArmyCharge(float value) {
		// All eight buttons, the special one included, gain the same amount.
		for (int i = 0; i < armyButtons.length; i++) {
			armyButtons[i].addProgress(value);
		}
	}
	
	/**
	 * Decrease the charge of the buttons (when one of them is released)
	 * @param button The released button
	 * @param id 0 for the normal armies, otherwise the special button
	 */
	public void spendArmyCharge(ChargeButton button, int id){
		// Releasing a normal army costs buttons 0 to 6 its cost each (for example, 30 from each),
		// while the special button pays only from itself.
		if(id == 0) {
			for (int i = 0; i < armyButtons.length - 1; i++){
				armyButtons[i].reduceProgress(button.getCost());
			}
		}
		else {
			armyButtons[armyButtons.length - 1].reduceProgress(button.getCost());
		}
	}
	
	/**
	 * Stop the battle music track
	 */
	public void stopBattleMusic(){
		gameScreen.battle.soundBank.stopTrack();
	}
	
	/**
	 * Adds 0.01 to the game speed every 0.015 s, starting at once; from 0, a settings.speed of 1.0
	 * is reached on the 100th run, after about 1.5 s.
	 */
	private void rampGameSpeed(){			
		scheduler.scheduleTask(new Timer.Task() {
			  @Override
			  public void run() { 				   
				    // No further steps are added once speed reaches 1.8, whatever settings.speed is.
				    if (gameScreen.battle.gameSpeed >= 1.8f){
				    	// speed ramp finished
				    	cancel();
						return;		
					}
				   
				    gameScreen.battle.setGameSpeed(gameScreen.battle.gameSpeed + 0.01f);
				    // settings.speed caps each step, so overshoot from the 0.01 increments never
				    // persists.
				    if (gameScreen.battle.gameSpeed >= gameScreen.settings.speed){
				    	gameScreen.battle.setGameSpeed(gameScreen.settings.speed);
				    }
				    
			  	}
			}, 0, 0.015f, 101);
	}
	
	public void exitToMenu(){		
		// The music is stopped before the screen changes.
		stopBattleMusic();		
		// Campaigns 0 and 1 return to their battle map at the saved camera; any other campaign goes
		// back to plain battle selection.
		if (gameScreen.settings.type == 0 || gameScreen.settings.type == 1) {
			ScreenLoader.showMapBattleSelection(gameScreen, gameScreen.settings.type, gameScreen.originX, gameScreen.originY, gameScreen.zoom);
		}
		else {
			ScreenLoader.showMapBattleSelection(gameScreen, gameScreen.settings.type);
		}
	}

	
	/**
	 * Turns every pip into a full star, whatever the stored count.
	 */
	public void refreshPips() {
		for (int i = 0; i < pipGroup.children.size; ++i) {
			ImageActor pip = (ImageActor) pipGroup.children.get(i);
			
			pip.setRegion(atlas.findRegion(Assets.star));			
		}
	}
	


}
