// Stand-in for libGDX's scene2d Label, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;

/** Text drawn with its style's font and colour, aligned inside the label's bounds. */
public class Label extends Widget {
    /** Style, text. */
    public LabelStyle style;
    public CharSequence text;
    /** Bits 2 top, 4 bottom, 8 left, 16 right; otherwise centred. */
    private int alignment = 8;
    private boolean wrap;
    private final List<String> lines = new ArrayList<>();

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        // A null text throws here, whereas libGDX's Label takes null as empty text.
        this.text = text.toString();
        width = textWidth();
        height = textHeight();
    }

    public Label(CharSequence text, Skin skin, String styleName) {
        this(text, skin.get(styleName, LabelStyle.class));
    }

    /** Set style. */
    public void setStyle(LabelStyle style) {
        this.style = style;
        invalidateHierarchy();
    }

    /** Set text. */
    public void setText(CharSequence text) {
        this.text = text.toString();
        invalidateHierarchy();
    }

    /** Set wrap: break the text into lines that fit the width. */
    public void setWrap(boolean wrap) {
        this.wrap = wrap;
        invalidateHierarchy();
    }

    /** Set alignment. */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
        invalidate();
    }

    @Override
    public float getPrefWidth() {
        // With wrapping on, this stub gives the widest wrapped line, whereas libGDX's Label gives
        // a preferred width of 0 so its cell sets the width.
        return textWidth();
    }

    @Override
    public float getPrefHeight() {
        return textHeight();
    }

    /** Layout: splits the text into lines. */
    @Override
    public void layout() {
        lines.clear();
        lines.addAll(split(wrap ? width : 0));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        Color color = style.fontColor;
        batch.setColor(color.r * this.color.r, color.g * this.color.g, color.b * this.color.b, color.a * this.color.a * parentAlpha);
        float lineHeight = style.font.getLineHeight(), textHeight = lines.size() * lineHeight;
        float top = (alignment & 2) != 0 ? height : (alignment & 4) != 0 ? textHeight : (height + textHeight) / 2;
        for (int index = 0; index < lines.size(); index++) {
            String line = lines.get(index);
            float lineWidth = style.font.getWidth(line);
            float x = (alignment & 8) != 0 ? 0 : (alignment & 16) != 0 ? width - lineWidth : (width - lineWidth) / 2;
            style.font.draw(batch, line, this.x + x, y + top - index * lineHeight);
        }
    }

    private float textWidth() {
        float width = 0;
        for (String line : split(wrap ? this.width : 0)) {
            width = Math.max(width, style.font.getWidth(line));
        }
        return width;
    }

    private float textHeight() {
        return split(wrap ? width : 0).size() * style.font.getLineHeight();
    }

    /** The text's lines (none for no text); when width is above 0, words going past it start a new line. */
    private List<String> split(float width) {
        List<String> result = new ArrayList<>();
        if (text.length() == 0) {
            return result;
        }
        for (String paragraph : text.toString().split("\n", -1)) {
            if (width <= 0) {
                result.add(paragraph);
                continue;
            }
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && style.font.getWidth(longer) > width) {
                    result.add(line);
                    line = word;
                } else {
                    line = longer;
                }
            }
            result.add(line);
        }
        return result;
    }

    /** Label style. */
    public static class LabelStyle {
        private final BitmapFont font;
        /** Font colour. */
        public Color fontColor;

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }
}
