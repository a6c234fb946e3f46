/*
 * Builds a main menu screen whose constructor puts every actor on the stage: 30 wandering,
 * floating balls, a mountain strip, decorations, a logo parked above the top edge, three main
 * buttons, two corner icons, and a full settings panel held at scale 0. Click listeners come from
 * the MenuAnimations and MenuSetup instances, each built with this screen so the handlers can
 * reach the public fields and move or rescale them. act plays the main-menu entrance once, then
 * pulses the logo on a fixed period. The back key replays the layout and hides the settings, but
 * only once started is true and no next screen has been chosen.
 */
package com.valvinix.battle2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.Gdx;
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
import com.gamekit.core.app.BaseGame;
import com.engine.core.assets.BaseAssets;
import com.gamekit.core.prefs.Settings;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.actors.sprites.FloatingSprite;
import com.engine.core.ui.widgets.ImageActor;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.screens.BaseScreen;

import java.util.ArrayList;
import java.util.Random;

/**
 * The many public fields let the menu helper classes reach these actors directly, so renaming or
 * making one private means changing those handlers too.
 */
public final class MainMenuScreen extends BaseScreen {
    
    /**
     * Read by keyBackPressed to decide whether the back key rebuilds the menu. It is public so
     * other code can set it.
     */
    public boolean started; 
    /**
     * Threshold for elapsed in act; the main menu entrance runs once elapsed passes it. With
     * elapsed starting at 0, the first act call passes it unless elapsed drops below -0.5.
     */
    private final float minTime = -0.5f;
    public ArrayList<FloatingSprite> flowers;
    /**
     * Each settings row sits in its own Group so the whole row can be scaled in and out around one
     * origin chosen in the constructor.
     */
    public Group musicRow = new Group();
    public Group musicValueRow = new Group();
    public Group sfxRow = new Group();
    public Group sfxValueRow = new Group();
    public Group vibrationRow = new Group();
    public Group vibrationValueRow = new Group();
    /**
     * Gap, in the units of elapsed, between logo pulses. The first pulse is set up separately in
     * the constructor.
     */
    private final float pulsePeriod = 5.0f;
    /**
     * Time, on the elapsed clock, when the logo next pulses. Set to 4.5 in the constructor, then
     * to elapsed plus 5 after each pulse.
     */
    private float nextPulseTime;
    /**
     * Cache for getAtlas, filled on the first call.
     */
    private TextureAtlas atlas;
    MenuAnimations mainMenuActions;
    MenuLayout menuLayout;
    public MenuSetup settingsActions;
    /**
     * The 30 background balls built in the constructor, kept so other code can reach them after
     * they go on the stage.
     */
    public ArrayList<FloatingSprite> balls;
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
    /**
     * Set once act has run the entrance animations, so they are not started again on later frames.
     */
    private boolean initialized;
    private boolean ready;

    /**
     * Builds every actor in a fixed order and adds most of them to the stage as it goes. Actors
     * added earlier sit beneath later ones, so the balls come first and the settings controls
     * last.
     */
    public MainMenuScreen(BaseGame game, String string) {
        super(game, string);
        
        setClearColor(0.1f, 0.1f, 0.1f);
        // Resets the inherited clock, so the minTime and nextPulseTime checks in act count from
        // the moment this screen is built.
        elapsed = 0L;
        
        initialized = false;
        ready = false;
        
        setBackground(getAtlas().findRegion(Assets.bgGreen));
        // 5.0 - 0.5 = 4.5, so the first logo pulse comes half a unit before one full period has
        // passed.
        nextPulseTime = pulsePeriod - 0.5f;
         
        mainMenuActions = new MenuAnimations();
        menuLayout = new MenuLayout();
        settingsActions = new MenuSetup();
        
        // floating balls that wander across the whole screen
        balls = new ArrayList<FloatingSprite>();
        // One Random is shared by all 30 balls, so their sizes and each FloatingSprite's own
        // random use come from a single sequence.
        Random rand = new Random();
        for (int i = 0; i < 30; ++i) {
            // nextInt(60) gives 0 to 59, so each ball's base size is 40 to 99, and it is square
            // because width and height are equal.
            float size = 40 + rand.nextInt(60);
            FloatingSprite ball = new FloatingSprite(size, size, rand, true);
            ball.setRegion(getAtlas().findRegion(Assets.circle), true);
            // The origin is set at the centre so the later scale of 2 grows the ball evenly about
            // its middle.
            ball.setOrigin(
                    ball.width / 2.0f,
                    ball.height / 2.0f
            );
            // The wander bounds are read from DisplayMetrics at construction time, so a display resize
            // afterwards does not move them.
            ball.wandering = true;
            ball.wanderSpeed = 15;
            ball.wanderWidth = DisplayMetrics.width;
            ball.wanderHeight = DisplayMetrics.height;
            ball.wanderDuration = 6.0f;
            ball.startWandering();
            // Doubles the drawn size, so a ball built at 40 by 40 shows as 80 by 80.
            ball.setScale(2.0f, 2.0f);
            ball.floating = true;
            ball.floatDistance = 10;
            ball.floatDuration = 3.0f;
            ball.floatLoop = true;
            // Wandering and floating are both started, so each ball drifts across the display
            // while it also bobs by floatDistance on a looping 3-second cycle.
            ball.startFloating();
            balls.add(ball);
            stage.addActor(ball);
        }
        // The mountain strip spans the full world width and the bottom 40% of the world height. On
        // a 720-high world it is 288 tall and anchored at the origin.
        background = new ImageActor(DisplayMetrics.worldWidth, DisplayMetrics.worldHeight * 0.4f, false);        
        background.setRegion(getAtlas().findRegion(Assets.mountains));
        background.setPosition(0.0f,0.0f);
        stage.addActor(background);
        
        // Called after the background is on the stage, so whatever createFlowers adds is added
        // after it.
        MenuLayout.createFlowers(this);
        
        // The origin is set at the centre so the logo pulse in act scales it about its middle.
        logo = new ImageActor(420.0f , 280.0f , true);
        logo.setRegion(getAtlas().findRegion(Assets.logo));
        logo.setOrigin(
                logo.width / 2.0f, 
                logo.height / 2.0f
        );
        // The logo starts fully above the top edge, at y = height + logo height (1000 on a
        // 720-high display). It is centred across, at 1280 / 2 - 210 = 430 on a 1280-wide display.
        // showLogo, called from act and resetMenu, is what brings it onto the screen.
        logo.setPosition(
                DisplayMetrics.width * 0.5f - logo.width / 2.0f,
                DisplayMetrics.height + logo.height
        );
        stage.addActor(logo);
        
        leftDecor = new ImageActor(260.0f, 280.0f, true);
        leftDecor.setRegion(getAtlas().findRegion(Assets.signs));
        // The left sign is drawn at 70% opacity in the bottom-left corner. Its origin at its own
        // corner makes any scale grow up and to the right.
        leftDecor.setColor(1.0f, 1, 1, 0.7f);
        leftDecor.setOrigin(
                0.0f, 
                0.0f
        );
        leftDecor.setPosition(
                0.0f, 
                0.0f
        );
        rightDecor = new ImageActor(136.8421f, 147.36842f, true);
        rightDecor.setRegion(getAtlas().findRegion(Assets.signs2));
        rightDecor.setColor(1, 1, 1, 0.5f);
        // Unlike the other actors, this origin is not at the sprite's centre. Its x lies at the
        // display width plus the sprite width, well to the right of the sprite itself.
        rightDecor.setOrigin(
                DisplayMetrics.width + rightDecor.width, 
                rightDecor.height / 2.0f
        );
        // The right sign sits flush with the bottom-right corner. On a 1280-wide display its x is
        // 1280 - 136.8421 = 1143.16.
        rightDecor.setPosition(
                DisplayMetrics.width - rightDecor.width, 
                0.0f
        );
        stage.addActor(leftDecor);
        stage.addActor(rightDecor);
        
        // main menu buttons
        Random buttonRandom = new Random();
        // The three main buttons share one Random, a 300 by 94 size, and a centred x. Their
        // centres fall at 35%, 26% and 17% of the display height, which is 252, 187.2 and 122.4 on
        // a 720-high display.
        campaignButton = new Panel(300.0f, 94.0f, buttonRandom, 
                "Campaign", 
                Assets.fontVeniVidiVici30, 
                Color.BLACK);
                campaignButton.setRegion(getAtlas().findRegion(Assets.btnClear));
                        campaignButton.setOrigin(
                            campaignButton.width / 2.0f, 
                            campaignButton.height / 2.0f
                        );
                        campaignButton.setPosition(
                            DisplayMetrics.width / 2  - campaignButton.width / 2.0f,
                            DisplayMetrics.height * 0.35f - campaignButton.height / 2.0f
                        );
                        // Each listener is built with this screen passed in, so the handler acts
                        // on this screen's fields when tapped.
                        campaignButton.addListener(mainMenuActions.campaignTapped(this));
        multiplayerButton = new Panel(300.0f, 94.0f, buttonRandom, 
                "Multiplayer", 
                Assets.fontVeniVidiVici30, 
                Color.BLACK);
                multiplayerButton.setRegion(getAtlas().findRegion(Assets.btnClear));
                        multiplayerButton.setOrigin(
                            multiplayerButton.width / 2.0f, 
                            multiplayerButton.height / 2.0f
                        );
                        multiplayerButton.setPosition(
                            DisplayMetrics.width / 2  - multiplayerButton.width / 2.0f,
                            DisplayMetrics.height * 0.26f - multiplayerButton.height / 2.0f
                        );
                        multiplayerButton.addListener(mainMenuActions.multiplayerTapped(this));
        settingsButton = new Panel(300.0f, 94.0f, buttonRandom, 
                "Settings", 
                Assets.fontVeniVidiVici30, 
                Color.BLACK);
                settingsButton.setRegion(getAtlas().findRegion(Assets.btnClear));
                        settingsButton.setOrigin(
                            settingsButton.width / 2.0f, 
                            settingsButton.height / 2.0f
                        );
                        settingsButton.setPosition(
                            DisplayMetrics.width / 2  - settingsButton.width / 2.0f,
                            DisplayMetrics.height * 0.17f - settingsButton.height / 2.0f
                        );
                        settingsButton.addListener(mainMenuActions.settingsTapped(this));
        // All three main buttons start invisible at scale 0. showMainButtons, called from act once
        // elapsed passes minTime, is what makes them appear.
        campaignButton.setScale(0.0f);multiplayerButton.setScale(0.0f);settingsButton.setScale(0.0f);
        // Only the campaign and settings buttons are added here.
        stage.addActor(campaignButton);
        stage.addActor(settingsButton);
        
        musicToggle = new Particle(100.0f, 100.0f, new Random(), true);
        // The icon is picked from the sound setting at construction time, so it shows the state as
        // it was when the screen was built.
        if(Settings.isSoundEnabled()){
            musicToggle.setRegion(getAtlas().findRegion(Assets.soundOn), true);
        }else{
            musicToggle.setRegion(getAtlas().findRegion(Assets.soundOff), true);
        }
        musicToggle.setOrigin(
                musicToggle.width / 2.0f, 
                musicToggle.height / 2.0f
        ); musicToggle.stateTime = 0.0f;
        // The toggle's handler also gets this screen, so it can reach musicToggle and the other
        // fields.
        musicToggle.addListener(
                mainMenuActions.musicToggle(this)
        );
        // Both the right and the top offsets are 1.5% of DisplayMetrics.width, not of the height, so they
        // match. On a 1280-wide display each is 19.2.
        musicToggle.setPosition(DisplayMetrics.width * 0.985f - musicToggle.width,
                DisplayMetrics.height - DisplayMetrics.width * 0.014999986f - musicToggle.height);
        stage.addActor(musicToggle);
        
        mailButton = new Particle(100.0f, 100.0f, new Random(), true);
        mailButton.setRegion(getAtlas().findRegion(Assets.mail), true);
        mailButton.setOrigin(
                mailButton.width / 2.0f, 
                mailButton.height / 2.0f
        ); mailButton.stateTime = 0.0f;
        mailButton.addListener(
                mainMenuActions.mailTapped(this)
        );
        // Same right offset as the music toggle. The top offset is 10.7% of DisplayMetrics.width (about
        // 137 on a 1280-wide display), which places it below the music toggle.
        mailButton.setPosition(DisplayMetrics.width * 0.985f - mailButton.width,
                DisplayMetrics.height - DisplayMetrics.width * 0.10699999f - mailButton.height);
        stage.addActor(mailButton);
        
        // settings screen
        Random settingsRandom = new Random();
        // Unlike the main buttons, this one gets its own new Random rather than the shared
        // settingsRandom.
        backButton = new Particle(100.0f, 100.0f, new Random(),true);
        backButton.setRegion(getAtlas().findRegion(Assets.back), true);
        backButton.setOrigin(
                backButton.width / 2.0f, 
                backButton.height / 2.0f
        );
        backButton.addListener(
                settingsActions.backTapped(this)
        );
        // Position scales with DisplayMetrics.scale(). The 90 and 60 are multiplied by it rather than
        // taken as fractions of the display size.
        backButton.setPosition(
                DisplayMetrics.scale() * 90.0f - backButton.width / 2.0f, 
                DisplayMetrics.scale() * 60.0f - backButton.height / 2.0f
        );
        // The back button starts at scale 0 together with every other settings control.
        backButton.setScale(0.0f);
        // The button text is the current language as LanguageManager reports it when the screen is
        // built, not a translated label.
        languageButton = new Panel(330.0f, 103.4f, settingsRandom,
                LanguageManager.getInstance().getLanguage(), 
                Assets.fontVeniVidiVici30, 
                Color.BLACK);
        languageButton.setRegion(getAtlas().findRegion(Assets.btnClear));
                languageButton.setOrigin(
                        languageButton.width / 2.0f, 
                        languageButton.height / 2.0f
                );
                languageButton.addListener(
                        settingsActions.languageTapped(this)
                );
                languageButton.setScale(0.0f);
                // The language button is centred on the same 60% column as the value labels below it.
                languageButton.setPosition(
                        DisplayMetrics.width * 0.6f  - languageButton.width / 2.0f,
                        DisplayMetrics.height * 0.84f - languageButton.height / 2.0f
                );
        
        /* music label */
                String musicTitle = LanguageManager.getInstance().translate("Music");
                Label.LabelStyle musicLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.BLACK
                );
                musicLabel  = new Label(musicTitle, musicLabelStyle);
                // pack sizes the label to its text, so the height used just below for vertical
                // centring is the real text height.
                musicLabel.pack();
                musicLabel.setPosition(
                        DisplayMetrics.width * 0.2f, 
                        DisplayMetrics.height * 0.66f -  musicLabel.height / 2.0f
                );
                // The label is set to scale 0 and so is its row, so showing it takes raising both.
                musicLabel.setScale(0.0f);
                musicRow.addActor(musicLabel);
                musicRow.setScale(0.0f);
                // The row's origin is the label's bottom-left corner, so scaling the row grows it
                // out from there.
                musicRow.setOrigin(
                        musicLabel.x, 
                        musicLabel.y
                );
        /* music level label */
                String musicLevelString = PreferencesManager.getMusicVolume()+"";
                Label.LabelStyle musicLevelLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.BLACK
                );
                musicLevelLabel  = new Label(musicLevelString, musicLevelLabelStyle);
                musicLevelLabel.setPosition(
                        DisplayMetrics.width * 0.6f  - musicLevelLabel.width / 2.0f,
                        DisplayMetrics.height * 0.66f - musicLevelLabel.height / 2.0f
                );
                musicValueRow.addActor(musicLevelLabel);
                musicValueRow.setScale(0.0f);
                // This origin is the value label's centre, so the value row scales about its
                // middle, unlike the name row, which uses its corner.
                musicValueRow.setOrigin(
                        musicLevelLabel.x + musicLevelLabel.width / 2.0f, 
                        musicLevelLabel.y + musicLevelLabel.height / 2.0f
                );
        /* music level buttons */
        musicDecreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "-",
                Assets.fontVeniVidiViciLabel, 
                Color.BLACK
        );
                // The minus and plus buttons are positioned before their origins are set. The
                // position formula uses only width and height, so this order does not change where
                // they land.
                musicDecreaseButton.setRegion(getAtlas().findRegion(Assets.btnClear));
                musicDecreaseButton.setPosition(
                        DisplayMetrics.width * 0.46f - musicDecreaseButton.width / 2.0f,
                        DisplayMetrics.height * 0.66f  - musicDecreaseButton.height / 2.0f
                ); 
                musicDecreaseButton.setOrigin(
                        musicDecreaseButton.width / 2.0f, 
                        musicDecreaseButton.height / 2.0f
                );
                // decreaseMusic and increaseMusic receive this screen, so they can update
                // musicLevelLabel as well as the stored volume.
                musicDecreaseButton.addListener(
                        settingsActions.decreaseMusic(this)
                );
                musicDecreaseButton.setScale(0.0f);
        musicIncreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "+",
                Assets.fontVeniVidiViciLabel, 
                Color.BLACK
        );
                musicIncreaseButton.setRegion(getAtlas().findRegion(Assets.btnClear));
                musicIncreaseButton.setPosition(
                        DisplayMetrics.width * 0.74f - musicIncreaseButton.width / 2.0f,
                        DisplayMetrics.height * 0.66f  - musicIncreaseButton.height / 2.0f
                ); 
                musicIncreaseButton.setOrigin(
                        musicIncreaseButton.width / 2.0f, 
                        musicIncreaseButton.height / 2.0f
                );
                musicIncreaseButton.addListener(
                        settingsActions.increaseMusic(this)
                );
                musicIncreaseButton.setScale(0.0f);
        /* sfx label */
                String sfxTitle = LanguageManager.getInstance().translate("Sound");
                Label.LabelStyle sfxLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.BLACK
                );
                sfxLabel  = new Label(sfxTitle, sfxLabelStyle);
                sfxLabel.setPosition(
                        DisplayMetrics.width * 0.2f, 
                        DisplayMetrics.height * 0.48f -  sfxLabel.height / 2.0f
                );
                sfxLabel.setScale(0.0f);
                sfxRow.addActor(sfxLabel);
                sfxRow.setScale(0.0f);
                sfxRow.setOrigin(
                        sfxLabel.x, 
                        sfxLabel.y
                );
        /* sfx level label */
                String sfxLevelString = PreferencesManager.getSoundVolume()+"";
                Label.LabelStyle sfxLevelLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.BLACK
                );
                sfxLevelLabel  = new Label(sfxLevelString, sfxLevelLabelStyle);
                // The label is packed before it is positioned, so the centring at 60% uses the
                // measured size of the number's text.
                sfxLevelLabel.pack();
                sfxLevelLabel.setPosition(
                        DisplayMetrics.width * 0.6f  - sfxLevelLabel.width / 2.0f,
                        DisplayMetrics.height * 0.48f - sfxLevelLabel.height / 2.0f
                );
                sfxValueRow.addActor(sfxLevelLabel);
                sfxValueRow.setScale(0.0f);
                sfxValueRow.setOrigin(
                        sfxLevelLabel.x + sfxLevelLabel.width / 2.0f, 
                        sfxLevelLabel.y + sfxLevelLabel.height / 2.0f
                );
        /* sfx level buttons */
        sfxDecreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "-",
                Assets.fontVeniVidiViciLabel, 
                Color.BLACK
        );
                sfxDecreaseButton.setRegion(getAtlas().findRegion(Assets.btnClear));
                sfxDecreaseButton.setPosition(
                        DisplayMetrics.width * 0.46f - sfxDecreaseButton.width / 2.0f,
                        DisplayMetrics.height * 0.48f  - sfxDecreaseButton.height / 2.0f
                ); 
                sfxDecreaseButton.setOrigin(
                        sfxDecreaseButton.width / 2.0f, 
                        sfxDecreaseButton.height / 2.0f
                );
                sfxDecreaseButton.addListener(
                        settingsActions.decreaseSound(this)
                );
                sfxDecreaseButton.setScale(0.0f);
        sfxIncreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "+",
                Assets.fontVeniVidiViciLabel, 
                Color.BLACK
        );
                sfxIncreaseButton.setRegion(getAtlas().findRegion(Assets.btnClear));
                sfxIncreaseButton.setPosition(
                        DisplayMetrics.width * 0.74f - sfxIncreaseButton.width / 2.0f,
                        DisplayMetrics.height * 0.48f  - sfxIncreaseButton.height / 2.0f
                ); 
                sfxIncreaseButton.setOrigin(
                        sfxIncreaseButton.width / 2.0f, 
                        sfxIncreaseButton.height / 2.0f
                );
                sfxIncreaseButton.addListener(
                        settingsActions.increaseSound(this)
                );
                sfxIncreaseButton.setScale(0.0f);                
        /* vibration label */
                String vibrationTitle = LanguageManager.getInstance().translate("vibration");
                Label.LabelStyle vibrationLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.BLACK
                );
                vibrationLabel  = new Label(vibrationTitle, vibrationLabelStyle);
                vibrationLabel.setPosition(
                        DisplayMetrics.width * 0.2f, 
                        DisplayMetrics.height * 0.29999998f -  vibrationLabel.height / 2.0f
                );
                vibrationLabel.setScale(0.0f);
                vibrationRow.addActor(vibrationLabel);
                vibrationRow.setScale(0.0f);
                vibrationRow.setOrigin(
                        vibrationLabel.x, 
                        vibrationLabel.y
                );
        /* vibration level label */
                String vibrationLevelKey = "";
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
                // The key is translated, so the value label shows a localised word rather than the
                // number the music and sound rows show.
                String vibrationLevelString = LanguageManager.getInstance().translate(vibrationLevelKey);
                Label.LabelStyle vibrationLevelLabelStyle = new Label.LabelStyle(
                        Assets.fontVeniVidiVici30, 
                        Color.BLACK
                );
                vibrationLevelLabel  = new Label(vibrationLevelString, vibrationLevelLabelStyle);
                // Packed before positioning, so the text is centred at 60% by its measured width,
                // which differs from language to language.
                vibrationLevelLabel.pack();
                vibrationLevelLabel.setPosition(
                        DisplayMetrics.width * 0.6f  - vibrationLevelLabel.width / 2.0f,
                        DisplayMetrics.height * 0.29999998f - vibrationLevelLabel.height / 2.0f
                );
                vibrationValueRow.addActor(vibrationLevelLabel);
                vibrationValueRow.setScale(0.0f);
                vibrationValueRow.setOrigin(vibrationLevelLabel.x + vibrationLevelLabel.width / 2.0f, vibrationLevelLabel.y + vibrationLevelLabel.height / 2.0f);
        
        /* vibration level buttons */
        vibrationDecreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "-",
                Assets.fontVeniVidiViciLabel, 
                Color.BLACK
        );
                vibrationDecreaseButton.setRegion(getAtlas().findRegion(Assets.btnClear));
                vibrationDecreaseButton.setPosition(
                        DisplayMetrics.width * 0.46f - vibrationDecreaseButton.width / 2.0f,
                        DisplayMetrics.height * 0.29999998f  - vibrationDecreaseButton.height / 2.0f
                ); 
                vibrationDecreaseButton.setOrigin(
                        vibrationDecreaseButton.width / 2.0f, 
                        vibrationDecreaseButton.height / 2.0f
                );
                // The vibration handlers receive this screen, so they can change
                // vibrationLevelLabel along with the stored level.
                vibrationDecreaseButton.addListener(
                        settingsActions.decreaseVibration(this)
                );
                vibrationDecreaseButton.setScale(0.0f);
        vibrationIncreaseButton = new Panel(
                92.4f, 
                79.200005f, 
                settingsRandom,
                "+",
                Assets.fontVeniVidiViciLabel, 
                Color.BLACK
        );
                vibrationIncreaseButton.setRegion(getAtlas().findRegion(Assets.btnClear));
                vibrationIncreaseButton.setPosition(
                        DisplayMetrics.width * 0.74f - vibrationIncreaseButton.width / 2.0f,
                        DisplayMetrics.height * 0.29999998f  - vibrationIncreaseButton.height / 2.0f
                ); 
                vibrationIncreaseButton.setOrigin(
                        vibrationIncreaseButton.width / 2.0f, 
                        vibrationIncreaseButton.height / 2.0f
                );
                vibrationIncreaseButton.addListener(
                        settingsActions.increaseVibration(this)
                );
                vibrationIncreaseButton.setScale(0.0f);

                // Every settings control is added in the constructor, at scale 0. The settings
                // and back handlers scale them in and out.
                stage.addActor(backButton);
                stage.addActor(languageButton);
                stage.addActor(musicRow);                
                stage.addActor(musicDecreaseButton);
                stage.addActor(musicValueRow);
                stage.addActor(musicIncreaseButton);
                stage.addActor(sfxRow);
                stage.addActor(sfxDecreaseButton);
                stage.addActor(sfxValueRow);                
                stage.addActor(sfxIncreaseButton);
                stage.addActor(vibrationRow);                
                stage.addActor(vibrationDecreaseButton);
                stage.addActor(vibrationValueRow);
                stage.addActor(vibrationIncreaseButton);
                
                // Passing true and then false sends both values through the override, so its extra
                // call runs for each. The back key ends up uncaught.
                this.setCatchBackKey(true);
                this.setCatchBackKey(false);
    }
    
    @Override
    public void act(float delta){
        super.act(delta);
        
        // The initialized flag makes this block run only once. resetMenu is the separate path that
        // replays the same steps later.
        if (!initialized && elapsed > minTime) {
            // Buttons are shown before the decorations and logo, so those three calls start in
            // this order on the same frame.
            MenuAnimations.showMainButtons(this);
            MenuLayout.showDecorations(this);
            MenuLayout.showLogo(this);
            initialized = true;
            ready = true;
        }
        
        // pulse the logo periodically
        if (elapsed > nextPulseTime && logo != null) {
            // Each pulse schedules the next one a full period after the current elapsed. With a
            // period of 5, pulses land at about 4.5, 9.5, 14.5 and so on, each shifted by however
            // far the frame overshot.
            ActorEffects.pulse(logo, 1.1f, 1.1f, 8.0f, 0.11f);
            nextPulseTime = elapsed + pulsePeriod;
        }
    }    
    
    /**
     * Every change of whether this screen catches the back key also passes the same flag to
     * Gdx.input. Both always receive the same value.
     */
    @Override
	public void setCatchBackKey (boolean catchBack) {
		super.setCatchBackKey(catchBack);
		Gdx.input.setCatchBackKey(catchBack);
	}
    
    @Override
    public void keyBackPressed(){
        // The inherited handling always runs first, even when the rebuild below is skipped.
        super.keyBackPressed();
        // The menu is rebuilt on the back key only while the game is not already switching away
        // from this screen and with started already true. Otherwise only super.keyBackPressed runs.
        if(!nextScreenSet){ if(started){
            // Layout and animations are replayed before the buttons are set up by MenuSetup, and
            // the back key is then left uncaught.
            resetMenu();
            started = true; 
            // Hiding the settings runs after resetMenu has already started the main-menu
            // animations.
            MenuSetup.hideSettings(this);
            
                this.setCatchBackKey(false);
        }}
    }
    
    /**
     * Drops any actions still queued on the logo and the three main buttons. Clearing them first
     * keeps an unfinished entrance or exit animation from running on alongside freshly replayed
     * ones.
     */
    public void clearMenuActions() {
        logo.clearActions();
        campaignButton.clearActions();
        multiplayerButton.clearActions();
        settingsButton.clearActions(); 
    }

    /**
     * Runs the same layout and main-button animation steps that act runs once, plus the
     * side-button animation. clearMenuActions runs first, before anything is repositioned.
     */
    public void resetMenu() {
        // Without this clear, the previous showLogo or showMainButtons actions could still be
        // running and fight the new ones over position and scale.
        clearMenuActions();
        MenuLayout.showLogo(this);
        MenuLayout.showDecorations(this);
        MenuAnimations.showMainButtons(this);
        MenuAnimations.showSideButtons(this);
    }
    
    /**
     * Loads the atlas lazily from the shared asset manager and keeps it in the atlas field. The
     * constructor calls this for nearly every actor, but only the first call reaches the manager.
     * The atlas file must already be loaded by the time this screen is built.
     */
    public TextureAtlas getAtlas() {
        if (atlas == null) 
            atlas = (TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas");
        return atlas;
    }
}
