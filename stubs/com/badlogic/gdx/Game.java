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
            screen.a(g.b.b(), g.b.c());
        }
    }

    public Screen getScreen() {
        return screen;
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) {
            screen.a(width, height);
        }
    }

    @Override
    public void render() {
        if (screen != null) {
            screen.a(g.b.getDeltaTime());
        }
    }

    @Override
    public void pause() {
        if (screen != null) {
            screen.b();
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
