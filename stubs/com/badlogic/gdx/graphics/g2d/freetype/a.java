// Stand-in for libGDX's FreeTypeFontGenerator (obfuscated name freetype.a): fonts are JDK fonts.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.g2d.c;

import java.awt.Font;

/** Gives fonts drawn with a JDK sans-serif font at the requested size; the font file is not read. */
public class a {
    /** FreeTypeFontParameter (obfuscated name freetype.a.b). */
    public static class b {
        /** Size in pixels. */
        public int a_4 = 16;
        /** Characters to include (a JDK font has them all). */
        public String p;
        /** Flip, mipmaps: no effect on a JDK font. */
        public boolean s, t;
    }

    public a(com.badlogic.gdx.c.a fontFile) {
    }

    /** Generate font. */
    public c a(b parameter) {
        return new c(new Font(Font.SANS_SERIF, Font.PLAIN, parameter.a_4));
    }

    /** Dispose; nothing is held. */
    public void c() {
    }
}
