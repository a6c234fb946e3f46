// Stand-in for libGDX's scene2d TextButton (obfuscated name f.a.b.j), written from the game's calls.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;

/** Only its style is used; the framework's icon button draws the text with a font of its own. */
public class j {
    public static class a extends ButtonStyle {
        /** Font colour, written by the game; nothing here reads it. */
        public com.badlogic.gdx.graphics.b n;

        /** The checked drawable and the font are not kept: a button is never checked, and nothing reads the font. */
        public a(com.badlogic.gdx.f.a.c.e up, com.badlogic.gdx.f.a.c.e down, com.badlogic.gdx.f.a.c.e checked, c font) {
            super(up, down);
        }
    }
}
