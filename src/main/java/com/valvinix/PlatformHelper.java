/*
 * Bootstraps the game on top of BaseGame. A static MenuCallback holds the platform hooks.
 * initGameSettings sizes the display metrics from the current window and writes first-run audio
 * defaults. loadFonts fills the static Assets fields with atlases, generated fonts, sounds and a
 * skin, and showLoadingScreen switches to the loading screen. The shared state lives in the static
 * Assets and Settings data; loadFonts creates its Assets object first and stores it in this.assets
 * only after every static field is filled.
 */
package com.valvinix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.valvinix.assets.Assets;
import com.valvinix.battle2.LoadingScreen;
import com.valvinix.game.PreferencesManager;
import com.valvinix.ui.MenuCallback;
import com.gamekit.core.app.BaseGame;
import com.engine.core.display.DisplayMetrics;
import com.gamekit.core.prefs.Settings;

public final class PlatformHelper extends BaseGame {
    public static MenuCallback platform;
    /**
     * Creates a new PlatformHelper instance
     */
    public PlatformHelper(MenuCallback platform) {
        // The field is static, so each new instance replaces the callback that every other class
        // reads through PlatformHelper.platform.
        this.platform = platform;
    }

    @Override
    public void create() {
        super.create();
    }

    @Override
    public void dispose() { super.dispose(); }

    /**
     * Sets up screen scaling and, on first run, the default audio settings.
     */
    @Override
    public void initGameSettings() {
        // The current window width and height are passed for both pairs of arguments.
        DisplayMetrics.setup(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
                Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Defaults are written only when Settings.checkVersion() returns false: music and sound
        // on, vibration off, music volume 100 and sound volume 50. setVersion is called last,
        // after all of them.
        if (!Settings.checkVersion()) {
            Settings.setMusicEnabled(true);
            Settings.setSoundEnabled(true);
            Settings.setVibrationOff();
            PreferencesManager.setMusicVolume(100);
            PreferencesManager.setSoundVolume(50);
            Settings.setVersion();
        }
    }

    /**
     * Loads the game assets and generates the bitmap fonts.
     */
    @Override
    public void loadFonts() {
        Assets assets = new Assets();

        Assets.loadAtlases();

        FreeTypeFontGenerator.FreeTypeFontParameter parameter;
        FreeTypeFontGenerator
                fontGenerator;

        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // This one parameter object goes into every configureFontParameter call below. flip and
        // genMipMaps are not set again.
        parameter.flip = false;
        parameter.genMipMaps = true;

        fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Capture it.ttf"));
        // Each generateFont call uses the parameter at once, so reconfiguring the same object for
        // the next size leaves fonts already made as they are; the five sizes here are 16, 22, 25,
        // 30 and 40.
        Assets.fontVeniVidiVici16 = fontGenerator.generateFont(Assets.configureFontParameter(parameter, 16, Assets.fontCharset));
        Assets.fontVeniVidiVici22 = fontGenerator.generateFont(Assets.configureFontParameter(parameter, 22, Assets.fontCharset));
        Assets.fontVeniVidiVici25 = fontGenerator.generateFont(Assets.configureFontParameter(parameter, 25, Assets.fontCharset));
        Assets.fontVeniVidiVici30 = fontGenerator.generateFont(Assets.configureFontParameter(parameter, 30, Assets.fontCharset));
        Assets.fontVeniVidiViciLabel = fontGenerator.generateFont(Assets.configureFontParameter(parameter, 40, Assets.fontCharset));
        // This generator served all five sizes above and is disposed before the next fonts are
        // made.
        fontGenerator.dispose();
        // Each line below builds its own generator, used for a single font.
        Assets.fontDigitalSans32 = new FreeTypeFontGenerator(Gdx.files.internal("font/Digital Sans EF Medium.ttf")).generateFont(Assets.configureFontParameter(parameter, 32, Assets.fontCharset));
        Assets.fontRomanAntique100 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roman Antique.ttf")).generateFont(Assets.configureFontParameter(parameter, 100, Assets.fontCharset));
        Assets.fontVeniVidiViciDominican21 = new FreeTypeFontGenerator(Gdx.files.internal("font/Dominican.ttf")).generateFont(Assets.configureFontParameter(parameter, 21, Assets.fontCharset));
        Assets.fontDominican26 = new FreeTypeFontGenerator(Gdx.files.internal("font/Dominican.ttf")).generateFont(Assets.configureFontParameter(parameter, 26, Assets.fontCharset));
        // The fonts at sizes 35 and 39 use Assets.digitCharset; every other font here uses
        // Assets.fontCharset.
        Assets.fontDalek35 = new FreeTypeFontGenerator(Gdx.files.internal("font/DALEK___.ttf")).generateFont(Assets.configureFontParameter(parameter, 35, Assets.digitCharset));
        FreeTypeFontGenerator caesarGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/CaesarDressing-Regular.ttf"));
        Assets.fontCaesarDressing39 = caesarGenerator.generateFont(Assets.configureFontParameter(parameter, 39, Assets.digitCharset));
        caesarGenerator.dispose();

        Assets.loadSounds();

        Assets.createSkin();

        this.assets = assets;
    }

    /**
     * Shows the loading screen.
     */
    @Override
    public void showLoadingScreen() {
        setScreen(new LoadingScreen(this, "Loading Screen"));
    }
}
