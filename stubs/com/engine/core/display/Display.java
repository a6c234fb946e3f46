// Stand-in for the framework's screen metrics (also under twelve other names), written from the game's calls.
package com.engine.core.display;

/**
 * Screen and world sizes, set once by {@link com.gamekit.core.display.ScreenScaler#setup}, and
 * the ratios between them. The other metrics names extend this class.
 */
public class Display {
    /** Screen size in pixels. */
    public static int width, height;
    /** World size. */
    public static float worldWidth, worldHeight;
    /** Width the per-slot tilt of a unit spreads over (the world width). */
    public static float jitterRange;

    /** Screen x per world x. */
    public static float scaleX() {
        return width / worldWidth;
    }

    /** Screen y per world y. */
    public static float scaleY() {
        return height / worldHeight;
    }

    /** Size ratio: the smaller of the two position ratios. */
    public static float scale() {
        return Math.min(scaleX(), scaleY());
    }

    public static float getScale() {
        return scale();
    }

    public static float getDensity() {
        return scale();
    }
}
