// Stand-in for libGDX's scene2d ImageButton (obfuscated name f.a.b.f; perhaps a plain Button),
// written from the game's calls.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class f extends Button {
    public f(a style) {
        super(style);
    }

    public static class a extends ButtonStyle {
        /** A button is never checked, so the checked drawable is not kept. */
        public a(com.badlogic.gdx.f.a.c.e up, com.badlogic.gdx.f.a.c.e down, com.badlogic.gdx.f.a.c.e checked) {
            super(up, down);
        }
    }
}
