// Stand-in for libGDX's Game, written from the game's calls.
package com.badlogic.gdx;

/** An application that hands its frames and events to one current {@link Screen}. */
public abstract class Game implements ApplicationListener {
    private Screen screen;

    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.hide();
        }
        this.screen = screen;
        if (screen != null) {
            screen.show();
            screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    public Screen getScreen() {
        return screen;
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) {
            screen.resize(width, height);
        }
    }

    @Override
    public void render() {
        if (screen != null) {
            screen.render(Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void pause() {
        if (screen != null) {
            screen.pause();
        }
    }

    /** The game's screens have no resume hook: a paused battle waits for the player. */
    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        if (screen != null) {
            screen.hide();
        }
    }
}
