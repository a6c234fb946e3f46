// Stand-in for libGDX's FreeTypeFontGenerator: fonts are JDK fonts.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.awt.Font;

/** Gives fonts drawn with a JDK sans-serif font at the requested size; the font file is not read. */
public class FreeTypeFontGenerator {
    /** The font to generate. */
    public static class FreeTypeFontParameter {
        /** Size in pixels. */
        public int size = 16;
        /** Characters to include (a JDK font has them all). */
        public String characters;
        /** Flip, mipmaps: no effect on a JDK font. */
        public boolean flip, genMipMaps;
    }

    public FreeTypeFontGenerator(FileHandle fontFile) {
    }

    /** Generate font. */
    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        return new BitmapFont(new Font(Font.SANS_SERIF, Font.PLAIN, parameter.size));
    }

    /** Dispose; nothing is held. */
    public void dispose() {
    }
}
