// Stand-in for the framework's screen metrics, written from the game's calls.
package com.engine.core.display;

/** Screen and world sizes, set once by {@link #setup}, and the ratios between them. */
public class DisplayMetrics {
    /** Screen size in pixels. */
    public static int width, height;
    /** World size. */
    public static float worldWidth, worldHeight;

    /** Sets the screen and world sizes; the game calls it once, at start. */
    public static void setup(int screenWidth, int screenHeight, float worldWidth, float worldHeight) {
        DisplayMetrics.width = screenWidth;
        DisplayMetrics.height = screenHeight;
        DisplayMetrics.worldWidth = worldWidth;
        DisplayMetrics.worldHeight = worldHeight;
    }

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
}
