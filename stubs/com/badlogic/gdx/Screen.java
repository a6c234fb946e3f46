// Stand-in for libGDX's Screen (obfuscated members), written from the game's calls.
package com.badlogic.gdx;

/** One screen of a {@link Game}. */
public interface Screen {
    /** Renders a frame (render). */
    void a(float delta);

    /** The application is paused (pause). */
    void b();

    /** The window changed size (resize). */
    void a(int width, int height);

    /** The screen becomes the game's current screen. */
    void show();

    /** The screen stops being the game's current screen. */
    void hide();
}
