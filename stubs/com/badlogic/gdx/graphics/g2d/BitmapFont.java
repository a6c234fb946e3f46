// Stand-in for libGDX's BitmapFont, drawing text with a JDK font.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.LinkedHashMap;
import java.util.Map;

/** Text drawn in white and tinted by the batch colour; lines split at '\n'. */
public class BitmapFont {
    private final Font font;
    private final FontMetrics metrics;
    private final float capHeight;
    private final Map<String, TextureRegion> images = new LinkedHashMap<>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, TextureRegion> eldest) {
            return size() > 256;
        }
    };

    /**
     * Unlike libGDX, which draws glyphs from a font file's bitmap pages, this stub renders text
     * with a JDK font.
     */
    public BitmapFont(Font font) {
        this.font = font;
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        metrics = g.getFontMetrics(font);
        capHeight = (float) font.createGlyphVector(g.getFontRenderContext(), "H").getVisualBounds().getHeight();
        g.dispose();
    }

    /** Draws the text with the top of its capitals at y (y up), in the batch colour. */
    public void draw(Batch batch, CharSequence text, float x, float y) {
        TextureRegion image = image(text.toString());
        if (image != null) {
            float top = y + metrics.getAscent() - capHeight;
            batch.draw(image, x, top - image.regionHeight, image.regionWidth, image.regionHeight);
        }
    }

    public float getWidth(CharSequence text) {
        int width = 0;
        for (String line : text.toString().split("\n", -1)) {
            width = Math.max(width, metrics.stringWidth(line));
        }
        return width;
    }

    public float getLineHeight() {
        return metrics.getHeight();
    }

    public float getCapHeight() {
        return capHeight;
    }

    private TextureRegion image(String text) {
        String[] lines = text.split("\n", -1);
        int width = (int) Math.ceil(getWidth(text));
        int height = metrics.getHeight() * lines.length;
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Each distinct string is rendered whole into one cached image, with the least recently
        // used past 256 dropped.
        return images.computeIfAbsent(text, key -> {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(font);
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], 0, metrics.getAscent() + i * metrics.getHeight());
            }
            g.dispose();
            return new TextureRegion(new Texture(image));
        });
    }
}
