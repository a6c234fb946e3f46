// Stand-in for libGDX's Screen, written from the game's calls.
package com.badlogic.gdx;

/** One screen of a {@link Game}. */
public interface Screen {
    /** Renders a frame. */
    void render(float delta);

    /** The application is paused. */
    void pause();

    /** The window changed size. */
    void resize(int width, int height);

    /** The screen becomes the game's current screen. */
    void show();

    /** The screen stops being the game's current screen. */
    void hide();
}
