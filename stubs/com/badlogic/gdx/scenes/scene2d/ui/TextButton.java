// Stand-in for libGDX's scene2d TextButton, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** Only its style is used; the framework's icon button draws the text with a font of its own. */
public class TextButton {
    public static class TextButtonStyle extends ButtonStyle {
        /** Font colour, written by the game; nothing here reads it. */
        public Color fontColor;

        /** The checked drawable and the font are not kept: a button is never checked, and nothing reads the font. */
        public TextButtonStyle(Drawable up, Drawable down, Drawable checked, BitmapFont font) {
            super(up, down);
        }
    }
}
