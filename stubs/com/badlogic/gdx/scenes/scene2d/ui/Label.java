// Stand-in for libGDX's scene2d Label under its real name; the game assigns it to f.a.b.g variables, so it extends g.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.graphics.g2d.c;

public class Label extends g {
    public Label(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public static class LabelStyle extends g.a {
        public LabelStyle(c font, com.badlogic.gdx.graphics.b fontColor) {
            super(font, fontColor);
        }
    }
}
