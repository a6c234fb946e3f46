// Stand-in for the framework's screen base (also named com.a.a.f.a, com.engine.core.screens.Shooter,
// com.engine.core.screens.BaseScreen, com.engine.core.screen.BaseScreen, com.gameframe.core.assets.AtlasManager),
// written from the game's calls.
package com.framework.core.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.engine.core.display.Display;
import com.gamekit.core.app.BaseGame;

/**
 * A screen showing one stage. The other screen names extend this class, since a screen built
 * under any of them is handed on under the others; the fields and members they use under their
 * own names are declared here, each alias once.
 */
public abstract class Shooter implements Screen {
    /** The screen's stage. */
    public final Stage M, stage;
    /** The game showing this screen. */
    public final BaseGame K, screens, game;
    /** The screen's name. */
    public final String L;
    /** Whether the screen logs. */
    public boolean J;
    /** Seconds rendered. */
    public float O, elapsed;
    /** Set once the game started switching away from this screen. */
    public boolean P, inputLocked, paused, nextScreenSet;

    private float clearRed, clearGreen, clearBlue;
    private boolean catchBackKey = true;

    /**
     * A screen with its own stage; the back key calls {@link #e()} while caught. Input goes to the
     * stage, and the back key is caught, from the moment the screen is made, so a screen that
     * installs its own processor or lets the back key go while it is built keeps that.
     */
    protected Shooter(com.a.a.b.a owner, String name) {
        this(owner, name, new Stage());
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode != Input.BACK || !catchBackKey) {
                    return false;
                }
                e();
                return true;
            }
        });
    }

    /** Shares the given stage. */
    protected Shooter(com.a.a.b.a owner, String name, Stage stage) {
        K = screens = game = (BaseGame) owner;
        L = name;
        M = this.stage = stage;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int width, int height) {
    }

    public void render(float delta) {
        act(delta);
    }

    /** Renders a frame: counts the time, clears with the clear colour, acts and draws the stage. */
    public void act(float delta) {
        O += delta;
        elapsed = O;
        Gdx.gl.glClearColor(clearRed, clearGreen, clearBlue, 1);
        Gdx.gl.glClear(0x4000);
        stage.act(delta);
        stage.draw();
    }

    public void update(float delta) {
        render(delta);
    }

    public void a(float red, float green, float blue) {
        setClearColor(red, green, blue);
    }

    public void setClearColor(float red, float green, float blue) {
        clearRed = red;
        clearGreen = green;
        clearBlue = blue;
    }

    public void a(TextureRegion region) {
        setBackground(region);
    }

    /** Adds the region to the stage as an image over the whole screen. */
    public void setBackground(TextureRegion region) {
        Image image = new Image(region);
        image.setSize(Display.width, Display.height);
        image.touchable = Touchable.disabled;
        stage.addActor(image);
    }

    public void setFocused(boolean catchBack) {
        a(catchBack);
    }

    public void a(boolean catchBack) {
        setCatchBackKey(catchBack);
    }

    public void setCatchBackKey(boolean catchBack) {
        setVisible(catchBack);
    }

    /** Whether the back key is caught and calls {@link #e()}; it is at first. */
    public void setVisible(boolean catchBack) {
        catchBackKey = catchBack;
    }

    /** The back key was pressed. */
    public void e() {
        onResume();
    }

    public void onResume() {
        onEnter();
    }

    public void onEnter() {
        keyBackPressed();
    }

    public void keyBackPressed() {
    }
}
