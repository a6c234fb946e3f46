// Stand-in for libGDX's scene2d Label (obfuscated name f.a.b.g; the real-named Label extends it),
// written from the game's calls.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.c;

import java.util.ArrayList;
import java.util.List;

/** Text drawn with its style's font and colour, aligned inside the label's bounds. */
public class g extends l {
    /** Style, text. */
    public a q;
    public CharSequence r;
    /** Bits 2 top, 4 bottom, 8 left, 16 right; otherwise centred. */
    private int alignment = 8;
    private boolean wrap;
    private final List<String> lines = new ArrayList<>();

    public g(CharSequence text, a style) {
        q = style;
        r = text.toString();
        i_2 = textWidth();
        j_2 = textHeight();
    }

    public g(CharSequence text, h skin, String styleName) {
        this(text, skin.get(styleName, a.class));
    }

    /** Set style. */
    public void a(a style) {
        q = style;
        b_();
    }

    /** Set text. */
    public void a(CharSequence text) {
        r = text.toString();
        b_();
    }

    /** Set wrap: break the text into lines that fit the width. */
    public void c(boolean wrap) {
        this.wrap = wrap;
        b_();
    }

    /** Set alignment. */
    public void c(int alignment) {
        this.alignment = alignment;
        invalidate();
    }

    /** Lays the text out again before the next draw. */
    public void h() {
        invalidate();
    }

    @Override
    public float n() {
        return textWidth();
    }

    @Override
    public float o() {
        return textHeight();
    }

    /** Layout: splits the text into lines. */
    @Override
    public void a() {
        lines.clear();
        lines.addAll(split(wrap ? i_2 : 0));
    }

    @Override
    public void a(b batch, float parentAlpha) {
        a_();
        com.badlogic.gdx.graphics.b color = q.b;
        batch.a(color.I * p.I, color.J * p.J, color.K * p.K, color.L * p.L * parentAlpha);
        float lineHeight = q.font.getLineHeight(), textHeight = lines.size() * lineHeight;
        float top = (alignment & 2) != 0 ? j_2 : (alignment & 4) != 0 ? textHeight : (j_2 + textHeight) / 2;
        for (int index = 0; index < lines.size(); index++) {
            String line = lines.get(index);
            float lineWidth = q.font.getWidth(line);
            float x = (alignment & 8) != 0 ? 0 : (alignment & 16) != 0 ? i_2 - lineWidth : (i_2 - lineWidth) / 2;
            q.font.draw(batch, line, g_2 + x, h_3 + top - index * lineHeight);
        }
    }

    private float textWidth() {
        float width = 0;
        for (String line : split(wrap ? i_2 : 0)) {
            width = Math.max(width, q.font.getWidth(line));
        }
        return width;
    }

    private float textHeight() {
        return split(wrap ? i_2 : 0).size() * q.font.getLineHeight();
    }

    /** The text's lines (none for no text); when width is above 0, words going past it start a new line. */
    private List<String> split(float width) {
        List<String> result = new ArrayList<>();
        if (r.length() == 0) {
            return result;
        }
        for (String paragraph : r.toString().split("\n", -1)) {
            if (width <= 0) {
                result.add(paragraph);
                continue;
            }
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && q.font.getWidth(longer) > width) {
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
    public static class a {
        private final c font;
        /** Font colour. */
        public com.badlogic.gdx.graphics.b b;

        public a(c font, com.badlogic.gdx.graphics.b fontColor) {
            this.font = font;
            b = fontColor;
        }
    }
}
