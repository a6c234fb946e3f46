package com.valvinix.battle2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.valvinix.assets.Assets;
import com.valvinix.battle3.MenuAnimations;
import com.valvinix.battle3.MenuLayout;
import com.valvinix.battle3.MenuSetup;
import com.valvinix.game.LanguageManager;
import com.valvinix.game.PreferencesManager;
import com.valvinix.ui2.Panel;
import com.valvinix.ui2.Particle;
import com.engine.core.app.GameApp;
import com.engine.core.assets.Resources;
import com.engine.core.audio.Audio;
import com.engine.core.display.Display;
import com.engine.core.scene.actors.Bubble;
import com.engine.core.scene.actors.ImageActor;
import com.engine.core.scene.effects.Effects;
import com.engine.core.screens.Shooter;

import java.util.ArrayList;
import java.util.Random;

/**
 * Main menu screen that also builds every settings-screen control up front in the constructor. The
 * MenuAnimations, MenuLayout and MenuSetup helpers are handed this screen and drive layout,
 * animation and button actions.
 */
public final class MainMenuScreen extends Shooter {
    
    public boolean started; 
    /**
     * Compared against elapsed in act. Since the constructor sets elapsed to 0, the one-time setup
     * there can run on the first act call unless elapsed has dropped below -0.5 by then.
     */
    private final float minTime = -0.5f;
    public ArrayList<Bubble> flowers;
    public Group musicRow = new Group();
    public Group musicValueRow = new Group();
    public Group sfxRow = new Group();
    public Group sfxValueRow = new Group();
    public Group vibrationRow = new Group();
    public Group vibrationValueRow = new Group();
    private final float pulsePeriod = 5.0f;
    private float nextPulseTime;
    private TextureAtlas atlas;
    MenuAnimations mainMenuActions;
    MenuLayout menuLayout;
    public MenuSetup settingsActions;
    public ArrayList<Bubble> balls;
    public ImageActor background;
    public ImageActor logo;
    public ImageActor leftDecor;
    public ImageActor rightDecor;
    public Panel campaignButton;
    public Panel multiplayerButton;
    public Panel settingsButton;
    public Particle musicToggle;
    public Particle mailButton;
    public Particle backButton;
    public Panel languageButton;
    public Label musicLabel;
    public Label musicLevelLabel;
    public Panel musicDecreaseButton;
    public Panel musicIncreaseButton;
    public Label sfxLabel;
    public Label sfxLevelLabel;
    public Panel sfxDecreaseButton;
    public Panel sfxIncreaseButton;
    public Label vibrationLabel;
    public Label vibrationLevelLabel;
    public Panel vibrationDecreaseButton;
    public Panel vibrationIncreaseButton;
    private boolean initialized;
    private boolean ready;

    public MainMenuScreen(GameApp game, String string) {
        super(game, string);
        
        setClearColor(0.1f, 0.1f, 0.1f);
        elapsed = 0L;
        
        initialized = false;
        ready = false;
        
        setBackground(getAtlas().a(Assets.bgGreen));
        // The first pulse is due at 5.0 - 0.5 = 4.5, half a period early. After that, pulses
        // follow every 5.0 from when the previous one fired.
        nextPulseTime = pulsePeriod - 0.5f;
         
        mainMenuActions = new MenuAnimations();
        menuLayout = new MenuLayout();
        settingsActions = new MenuSetup();
        
        // floating balls that wander across the whole screen
        balls = new ArrayList<Bubble>();
        // Thirty balls, each a square between 40 and 99 (40 + nextInt(60)). They wander over the
        // full display area and float in a loop on top of that.
        Random rand = new Random();
        for (int i = 0; i < 30; ++i) {
            float size = 40 + rand.nextInt(60);
            Bubble ball = new Bubble(size, size, rand, true);
            ball.setRegion(getAtlas().a(Assets.circle), true);
            ball.d(
                    ball.i_2 / 2.0f,
                    ball.j_2 / 2.0f
            );
            // The wander bounds are read from Display at construction time, so a display resize
            // afterwards does not move them.
            int areaWidth = Display.width;
            int areaHeight = Display.height;
            ball.wandering = true;
            ball.wanderSpeed = 15;
            ball.wanderWidth = areaWidth;
            ball.wanderHeight = areaHeight;
            ball.wanderDuration = 6.0f;
            ball.startWandering();
            ball.f(2.0f, 2.0f);
            ball.floating = true;
            ball.floatDistance = 10;
            ball.floatDuration = 3.0f;
            ball.floatLoop = true;
            ball.startFloating();
            balls.add(ball);
            stage.a(ball);
        }
        background = new ImageActor(Display.worldWidth, Display.worldHeight * 0.4f, false);        
        background.setImage(getAtlas().a(Assets.mountains));
        background.a(0.0f,0.0f);
        stage.a(background);
        
        // Called after the background is on the stage, so whatever createBubbles adds is added
        // after it.
        MenuLayout.createFlowers(this);
        
        logo = new ImageActor(420.0f , 280.0f , true);
        logo.setImage(getAtlas().a(Assets.logo));
        logo.d(
                logo.i_2 / 2.0f, 
                logo.j_2 / 2.0f
        );
        logo.a(
                Display.width * 0.5f - logo.i_2 / 2.0f,
                Display.height + logo.j_2
        );
        stage.a(logo);
        
        leftDecor = new ImageActor(260.0f, 280.0f, true);
        leftDecor.setImage(getAtlas().a(Assets.signs));
        leftDecor.b(1.0f, 1, 1, 0.7f);
        leftDecor.d(
                0.0f, 
                0.0f
        );
        leftDecor.a(
                0.0f, 
                0.0f
        );
        rightDecor = new ImageActor(136.8421f, 147.36842f, true);
        rightDecor.setImage(getAtlas().a(Assets.signs2));
        rightDecor.b(1, 1, 1, 0.5f);
        rightDecor.d(
                Display.width + rightDecor.i_2, 
                rightDecor.j_2 / 2.0f
        );
        rightDecor.a(
                Display.width - rightDecor.i_2, 
                0.0f
        );
        stage.a(leftDecor);
        stage.a(rightDecor);
        
        // main menu buttons
        Random buttonRandom = new Random();
        campaignButton = new Panel(300.0f, 94.0f, buttonRandom, 
                "Campaign", 
                Assets.fontVeniVidiVici30, 
                Color.b);
                campaignButton.setRegion(getAtlas().a(Assets.btnClear));
                        campaignButton.d(
                            campaignButton.i_2 / 2.0f, 
                            campaignButton.j_2 / 2.0f
                        );
                        // The three main buttons sit at 35%, 26% and 17% of the display height, 9%
                        // apart, all centred horizontally.
                        campaignButton.a(
                            Display.width / 2  - campaignButton.i_2 / 2.0f,
                            Display.height * 0.35f - campaignButton.j_2 / 2.0f
                        );
                        campaignButton.a(mainMenuActions.campaignTapped(this));
        multiplayerButton = new Panel(300.0f, 94.0f, buttonRandom, 
                "Multiplayer", 
                Assets.fontVeniVidiVici30, 
                Color.b);
                multiplayerButton.setRegion(getAtlas().a(Assets.btnClear));
                        multiplayerButton.d(
                            multiplayerButton.i_2 / 2.0f, 
                            multiplayerButton.j_2 / 2.0f
                        );
                        multiplayerButton.a(
                            Display.width / 2  - multiplayerButton.i_2 / 2.0f,
                            Display.height * 0.26f - multiplayerButton.j_2 / 2.0f
                        );
                        multiplayerButton.a(mainMenuActions.multiplayerTapped(this));
        settingsButton = new Panel(300.0f, 94.0f, buttonRandom, 
                "Settings", 
                Assets.fontVeniVidiVici30, 
                Color.b);
                settingsButton.setRegion(getAtlas().a(Assets.btnClear));
                        settingsButton.d(
                            settingsButton.i_2 / 2.0f, 
                            settingsButton.j_2 / 2.0f
                        );
                        settingsButton.a(
                            Display.width / 2  - settingsButton.i_2 / 2.0f,
                            Display.height * 0.17f - settingsButton.j_2 / 2.0f
                        );
                        settingsButton.a(mainMenuActions.settingsTapped(this));
        campaignButton.f(0.0f);multiplayerButton.f(0.0f);settingsButton.f(0.0f);
        stage.a(campaignButton);
        stage.a(settingsButton);
        
        musicToggle = new Particle(100.0f, 100.0f, new Random(), true);
        // The starting icon follows the audio state at construction. Later changes are left to the
        // musicToggle action.
        if(Audio.isEnabled()){
            musicToggle.setRegion(getAtlas().a(Assets.soundOn), true);
        }else{
            musicToggle.setRegion(getAtlas().a(Assets.soundOff), true);
        }
        musicToggle.d(
                musicToggle.i_2 / 2.0f, 
                musicToggle.j_2 / 2.0f
        ); musicToggle.an = 0.0f;
        musicToggle.a(
                mainMenuActions.musicToggle(this)
        );
        // Both the right and the top offsets are 1.5% of Display.width, not of the height, so they
        // match. On a 1280-wide display each is 19.2.
        musicToggle.a(Display.width * 0.985f - musicToggle.i_2,
                Display.height - Display.width * 0.014999986f - musicToggle.j_2);
        stage.a(musicToggle);
        
        mailButton = new Particle(100.0f, 100.0f, new Random(), true);
        mailButton.setRegion(getAtlas().a(Assets.mail), true);
        mailButton.d(
                mailButton.i_2 / 2.0f, 
                mailButton.j_2 / 2.0f
        ); mailButton.an = 0.0f;
        mailButton.a(
                mainMenuActions.mailTapped(this)
        );
        // Same right offset as the music toggle. The top offset is 10.7% of Display.width (about
        // 137 on a 1280-wide display), which places it below the music toggle.
        mailButton.a(Display.width * 0.985f - mailButton.i_2,
                Display.height - Display.width * 0.10699999f - mailButton.j_2);
        stage.a(mailButton);
        
        // settings screen
        Random settingsRandom = new Random();
        backButton = new Particle(100.0f, 100.0f, new Random(),true);
        backButton.setRegion(getAtlas().a(Assets.back), true);
        backButton.d(
                backButton.i_2 / 2.0f, 
                backButton.j_2 / 2.0f
        );
        backButton.a(
                settingsActions.backTapped(this)
        );
        // Position scales with Display.scale(). The 90 and 60 are multiplied by it rather than
        // taken as fractions of the display size.
        backButton.a(
                Display.scale() * 90.0f - backButton.i_2 / 2.0f, 
                Display.scale() * 60.0f - backButton.j_2 / 2.0f
        );
        backButton.f(0.0f);
        languageButton = new Panel(330.0f, 103.4f, settingsRandom,
                LanguageManager.getInstance().getLanguage(), 
                Assets.fontVeniVidiVici30, 
                Color.b);
        languageButton.setRegion(getAtlas().a(Assets.btnClear));
                languageButton.d(
                        languageButton.i_2 / 2.0f, 
                        languageButton.j_2 / 2.0f
                );
                languageButton.a(
                        settingsActions.languageTapped(this)
                );
                languageButton.f(0.0f);
                // The player name is centred on the same 60% column as the value labels below it.
                languageButton.a(
                        Display.width * 0.6f  - languageButton.i_2 / 2.0f,
                        Display.height * 0.84f - languageButton.j_2 / 2.0f
                );
        
        /* music label */
                String musicTitle = LanguageManager.getInstance().translate("Music");
                Label.LabelStyle musicLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.b
                );
                musicLabel  = new Label(musicTitle, musicLabelStyle);
                musicLabel.k();
                // Settings rows sit at 66%, 48% and 30% of the display height, 18% apart. The text
                // labels start at 20% of the width.
                musicLabel.a(
                        Display.width * 0.2f, 
                        Display.height * 0.66f -  musicLabel.j_2 / 2.0f
                );
                musicLabel.f(0.0f);
                musicRow.b(musicLabel);
                musicRow.f(0.0f);
                musicRow.d(
                        musicLabel.g_2, 
                        musicLabel.h_3
                );
        /* music level label */
                String musicLevelString = PreferencesManager.getMusicVolume()+"";
                Label.LabelStyle musicLevelLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.b
                );
                musicLevelLabel  = new Label(musicLevelString, musicLevelLabelStyle);
                // Value labels are centred at 60% of the width. The minus buttons at 46% and the
                // plus buttons at 74% lie 14% either side of that column.
                musicLevelLabel.a(
                        Display.width * 0.6f  - musicLevelLabel.i_2 / 2.0f,
                        Display.height * 0.66f - musicLevelLabel.j_2 / 2.0f
                );
                // Value labels go on the stage through their row Group, not on their own.
                musicValueRow.b(musicLevelLabel);
                musicValueRow.f(0.0f);
                musicValueRow.d(
                        musicLevelLabel.g_2 + musicLevelLabel.i_2 / 2.0f, 
                        musicLevelLabel.h_3 + musicLevelLabel.j_2 / 2.0f
                );
        /* music level buttons */
        musicDecreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "-",
                Assets.fontVeniVidiViciLabel, 
                Color.b
        );
                musicDecreaseButton.setRegion(getAtlas().a(Assets.btnClear));
                musicDecreaseButton.a(
                        Display.width * 0.46f - musicDecreaseButton.i_2 / 2.0f,
                        Display.height * 0.66f  - musicDecreaseButton.j_2 / 2.0f
                ); 
                musicDecreaseButton.d(
                        musicDecreaseButton.i_2 / 2.0f, 
                        musicDecreaseButton.j_2 / 2.0f
                );
                musicDecreaseButton.a(
                        settingsActions.decreaseMusic(this)
                );
                musicDecreaseButton.f(0.0f);
        musicIncreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "+",
                Assets.fontVeniVidiViciLabel, 
                Color.b
        );
                musicIncreaseButton.setRegion(getAtlas().a(Assets.btnClear));
                musicIncreaseButton.a(
                        Display.width * 0.74f - musicIncreaseButton.i_2 / 2.0f,
                        Display.height * 0.66f  - musicIncreaseButton.j_2 / 2.0f
                ); 
                musicIncreaseButton.d(
                        musicIncreaseButton.i_2 / 2.0f, 
                        musicIncreaseButton.j_2 / 2.0f
                );
                musicIncreaseButton.a(
                        settingsActions.increaseMusic(this)
                );
                musicIncreaseButton.f(0.0f);
        /* sfx label */
                String sfxTitle = LanguageManager.getInstance().translate("Sound");
                Label.LabelStyle sfxLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.b
                );
                sfxLabel  = new Label(sfxTitle, sfxLabelStyle);
                sfxLabel.a(
                        Display.width * 0.2f, 
                        Display.height * 0.48f -  sfxLabel.j_2 / 2.0f
                );
                sfxLabel.f(0.0f);
                sfxRow.b(sfxLabel);
                sfxRow.f(0.0f);
                sfxRow.d(
                        sfxLabel.g_2, 
                        sfxLabel.h_3
                );
        /* sfx level label */
                String sfxLevelString = PreferencesManager.getSoundVolume()+"";
                Label.LabelStyle sfxLevelLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.b
                );
                sfxLevelLabel  = new Label(sfxLevelString, sfxLevelLabelStyle);
                sfxLevelLabel.k();
                sfxLevelLabel.a(
                        Display.width * 0.6f  - sfxLevelLabel.i_2 / 2.0f,
                        Display.height * 0.48f - sfxLevelLabel.j_2 / 2.0f
                );
                sfxValueRow.b(sfxLevelLabel);
                sfxValueRow.f(0.0f);
                sfxValueRow.d(
                        sfxLevelLabel.g_2 + sfxLevelLabel.i_2 / 2.0f, 
                        sfxLevelLabel.h_3 + sfxLevelLabel.j_2 / 2.0f
                );
        /* sfx level buttons */
        sfxDecreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "-",
                Assets.fontVeniVidiViciLabel, 
                Color.b
        );
                sfxDecreaseButton.setRegion(getAtlas().a(Assets.btnClear));
                sfxDecreaseButton.a(
                        Display.width * 0.46f - sfxDecreaseButton.i_2 / 2.0f,
                        Display.height * 0.48f  - sfxDecreaseButton.j_2 / 2.0f
                ); 
                sfxDecreaseButton.d(
                        sfxDecreaseButton.i_2 / 2.0f, 
                        sfxDecreaseButton.j_2 / 2.0f
                );
                sfxDecreaseButton.a(
                        settingsActions.decreaseSound(this)
                );
                sfxDecreaseButton.f(0.0f);
        sfxIncreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "+",
                Assets.fontVeniVidiViciLabel, 
                Color.b
        );
                sfxIncreaseButton.setRegion(getAtlas().a(Assets.btnClear));
                sfxIncreaseButton.a(
                        Display.width * 0.74f - sfxIncreaseButton.i_2 / 2.0f,
                        Display.height * 0.48f  - sfxIncreaseButton.j_2 / 2.0f
                ); 
                sfxIncreaseButton.d(
                        sfxIncreaseButton.i_2 / 2.0f, 
                        sfxIncreaseButton.j_2 / 2.0f
                );
                sfxIncreaseButton.a(
                        settingsActions.increaseSound(this)
                );
                sfxIncreaseButton.f(0.0f);                
        /* vibration label */
                String vibrationTitle = LanguageManager.getInstance().translate("vibration");
                Label.LabelStyle vibrationLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.b
                );
                vibrationLabel  = new Label(vibrationTitle, vibrationLabelStyle);
                vibrationLabel.a(
                        Display.width * 0.2f, 
                        Display.height * 0.29999998f -  vibrationLabel.j_2 / 2.0f
                );
                vibrationLabel.f(0.0f);
                vibrationRow.b(vibrationLabel);
                vibrationRow.f(0.0f);
                vibrationRow.d(
                        vibrationLabel.g_2, 
                        vibrationLabel.h_3
                );
        /* vibration level label */
                String vibrationLevelKey = "";
                // Maps the stored vibration setting 0..3 to a translation key. The key, not the
                // raw number, is what gets shown.
                switch (PreferencesManager.getVibrationLevel()) {
                    case 0:
                        vibrationLevelKey = "vibration_off";
                        break;
                    case 1:
                        vibrationLevelKey = "vibration_low";
                        break;
                    case 2:
                        vibrationLevelKey = "vibration_medium";
                        break;
                    case 3:
                        vibrationLevelKey = "vibration_high";
                        break;        
                }
                String vibrationLevelString = LanguageManager.getInstance().translate(vibrationLevelKey);
                Label.LabelStyle vibrationLevelLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.b
                );
                vibrationLevelLabel  = new Label(vibrationLevelString, vibrationLevelLabelStyle);
                vibrationLevelLabel.k();
                vibrationLevelLabel.a(
                        Display.width * 0.6f  - vibrationLevelLabel.i_2 / 2.0f,
                        Display.height * 0.29999998f - vibrationLevelLabel.j_2 / 2.0f
                );
                vibrationValueRow.b(vibrationLevelLabel);
                vibrationValueRow.f(0.0f);
                vibrationValueRow.d(vibrationLevelLabel.g_2 + vibrationLevelLabel.i_2 / 2.0f, vibrationLevelLabel.h_3 + vibrationLevelLabel.j_2 / 2.0f);
        
        /* vibration level buttons */
        vibrationDecreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "-",
                Assets.fontVeniVidiViciLabel, 
                Color.b
        );
                vibrationDecreaseButton.setRegion(getAtlas().a(Assets.btnClear));
                vibrationDecreaseButton.a(
                        Display.width * 0.46f - vibrationDecreaseButton.i_2 / 2.0f,
                        Display.height * 0.29999998f  - vibrationDecreaseButton.j_2 / 2.0f
                ); 
                vibrationDecreaseButton.d(
                        vibrationDecreaseButton.i_2 / 2.0f, 
                        vibrationDecreaseButton.j_2 / 2.0f
                );
                vibrationDecreaseButton.a(
                        settingsActions.decreaseVibration(this)
                );
                vibrationDecreaseButton.f(0.0f);
        vibrationIncreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "+",
                Assets.fontVeniVidiViciLabel, 
                Color.b
        );
                vibrationIncreaseButton.setRegion(getAtlas().a(Assets.btnClear));
                vibrationIncreaseButton.a(
                        Display.width * 0.74f - vibrationIncreaseButton.i_2 / 2.0f,
                        Display.height * 0.29999998f  - vibrationIncreaseButton.j_2 / 2.0f
                ); 
                vibrationIncreaseButton.d(
                        vibrationIncreaseButton.i_2 / 2.0f, 
                        vibrationIncreaseButton.j_2 / 2.0f
                );
                vibrationIncreaseButton.a(
                        settingsActions.increaseVibration(this)
                );
                vibrationIncreaseButton.f(0.0f);

                // Every settings control is added in the constructor. Only the screen-level
                // visibility calls below control whether they show.
                stage.a(backButton);
                stage.a(languageButton);
                stage.a(musicRow);                
                stage.a(musicDecreaseButton);
                stage.a(musicValueRow);
                stage.a(musicIncreaseButton);
                stage.a(sfxRow);
                stage.a(sfxDecreaseButton);
                stage.a(sfxValueRow);                
                stage.a(sfxIncreaseButton);
                stage.a(vibrationRow);                
                stage.a(vibrationDecreaseButton);
                stage.a(vibrationValueRow);
                stage.a(vibrationIncreaseButton);
                
                // Passing true and then false sends both values through the override, so its extra
                // call runs for each. The screen ends up hidden.
                this.setVisible(true);
                this.setVisible(false);
    }
    
    @Override
    public void act(float delta){
        super.act(delta);
        
        // initialized guards this block so the first layout and button animation run only once.
        // Later resets go through resetMenu.
        if (!initialized && elapsed > minTime) {
            MenuAnimations.showMainButtons(this);
            MenuLayout.showDecorations(this);
            MenuLayout.showLogo(this);
            initialized = true;
            ready = true;
        }
        
        // pulse the logo periodically
        if (elapsed > nextPulseTime && logo != null) {
            Effects.pulse(logo, 1.1f, 1.1f, 8.0f, 0.11f);
            // The next pulse is scheduled from the current elapsed rather than from the previous
            // due time, so a late frame pushes every later pulse back.
            nextPulseTime = elapsed + pulsePeriod;
        }
    }    
    
    /**
     * Every visibility change on this screen also passes the same flag to the call below. Both
     * always receive the same value.
     */
    @Override
	public void setVisible (boolean visible) {
		super.setVisible(visible);
		com.badlogic.gdx.g.d.a(visible);
	}
    
    @Override
    public void onEnter(){
        super.onEnter();
        // The menu is rebuilt only when entering while not paused and with started already true.
        // Otherwise only super.onEnter runs.
        if(!paused){ if(started){
            // Layout and animations are replayed before the buttons are set up by MenuSetup, and
            // the screen is then left hidden.
            resetMenu();
            started = true; 
            MenuSetup.hideSettings(this);
            
                this.setVisible(false);
        }}
    }
    
    public void clearMenuActions() {
        logo.c();
        campaignButton.c();
        multiplayerButton.c();
        settingsButton.c(); 
    }

    /**
     * Runs the same layout and main-button animation steps that act runs once, plus the
     * side-button animation. hideMenu runs first, before anything is repositioned.
     */
    public void resetMenu() {
        clearMenuActions();
        MenuLayout.showLogo(this);
        MenuLayout.showDecorations(this);
        MenuAnimations.showMainButtons(this);
        MenuAnimations.showSideButtons(this);
    }
    
    /**
     * The atlas is fetched from the resource manager once and cached. The constructor's many calls
     * hit the manager only the first time, so the atlas has to be loaded before this screen is
     * constructed.
     */
    public TextureAtlas getAtlas() {
        if (atlas == null) 
            atlas = (TextureAtlas) Resources.getManager().get("data/sheets/atlas_linear_png.atlas");
        return atlas;
    }
}
