// Stand-in for the framework's screen metrics under the obfuscated name com.a.a.g.a, written from the game's calls.
package com.a.a.g;

import com.engine.core.display.Display;

/** A name of {@link Display}. */
public class a extends Display {
    /** Screen width and height. */
    public static float b, c;
    /** World width. */
    public static float f;

    /** Size ratio. */
    public static float a() {
        return scale();
    }

    /** Screen x per world x. */
    public static float b() {
        return scaleX();
    }

    /** Screen y per world y. */
    public static float c() {
        return scaleY();
    }
}
