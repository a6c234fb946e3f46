// Stand-in for libGDX's scene2d TextButton (obfuscated name f.a.b.j), written from the game's calls.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/** A button whose style also holds a font and font colour; the framework's icon button draws the text. */
public class j extends Button {
    public j(a style) {
        super(style);
    }

    public static class a extends ButtonStyle {
        /** Font, font colour. */
        public c m;
        public com.badlogic.gdx.graphics.b n;

        public a(com.badlogic.gdx.f.a.c.e up, com.badlogic.gdx.f.a.c.e down, com.badlogic.gdx.f.a.c.e checked, c font) {
            super(up, down, checked);
            m = font;
        }
    }
}
