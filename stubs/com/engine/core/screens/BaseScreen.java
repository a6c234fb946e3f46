// Stand-in for the framework's screen base, written from the game's calls.
package com.engine.core.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.engine.core.display.DisplayMetrics;
import com.gamekit.core.app.BaseGame;

/** A screen showing one stage. */
public abstract class BaseScreen implements Screen {
    /** The screen's stage. */
    public final Stage stage;
    /** The game showing this screen. */
    public final BaseGame game;
    /** The screen's name. */
    public final String name;
    /** Whether the screen logs. */
    public boolean logging;
    /** Seconds rendered. */
    public float elapsed;
    /** Set once the game started switching away from this screen. */
    public boolean nextScreenSet;

    private float clearRed, clearGreen, clearBlue;
    private boolean catchBackKey = true;

    /**
     * A screen with its own stage; the back key calls {@link #keyBackPressed()} while caught. Input
     * goes to the stage, and the back key is caught, from the moment the screen is made, so a
     * screen that installs its own processor or lets the back key go while it is built keeps that.
     */
    protected BaseScreen(BaseGame owner, String name) {
        this(owner, name, new Stage());
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode != Input.BACK || !catchBackKey) {
                    return false;
                }
                keyBackPressed();
                return true;
            }
        });
    }

    /** Shares the given stage. */
    protected BaseScreen(BaseGame owner, String name, Stage stage) {
        game = owner;
        this.name = name;
        this.stage = stage;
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
        elapsed += delta;
        Gdx.gl.glClearColor(clearRed, clearGreen, clearBlue, 1);
        Gdx.gl.glClear(0x4000);
        stage.act(delta);
        stage.draw();
    }

    public void update(float delta) {
        render(delta);
    }

    public void setClearColor(float red, float green, float blue) {
        clearRed = red;
        clearGreen = green;
        clearBlue = blue;
    }

    /** Adds the region to the stage as an image over the whole screen. */
    public void setBackground(TextureRegion region) {
        Image image = new Image(region);
        image.setSize(DisplayMetrics.width, DisplayMetrics.height);
        image.touchable = Touchable.disabled;
        stage.addActor(image);
    }

    /** Whether the back key is caught and calls {@link #keyBackPressed()}; it is at first. */
    public void setCatchBackKey(boolean catchBack) {
        catchBackKey = catchBack;
    }

    public void keyBackPressed() {
    }
}
