// Stand-in for the framework's icon button, written from the game's calls (ChargeButton, Mission and
// the screens that lay them out).
package com.engine.core.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * A button drawing, over its style's drawable, an icon, a centred text and a label at a set
 * position. Positions are relative to the button's corner.
 */
public class IconButton extends Button {
    private final BitmapFont font;
    private String text = "";
    private String label = "";
    private float labelX, labelY;
    /** The icon is shown. */
    public boolean iconVisible;
    /** Icon x and y in the button, width and height. */
    public float iconX, iconY, iconWidth, iconHeight;
    /** The icon. */
    public TextureRegion icon;
    /** The label is shown. */
    public boolean labelVisible;
    /** Actors kept with the button; they act with it, the game draws them. */
    public final Group sprites = new Group();

    /** The font may be null: then no text is drawn. */
    public IconButton(BitmapFont font) {
        super(new ButtonStyle());
        this.font = font;
    }

    /** Set text. */
    public void setText(String text) {
        this.text = text;
    }

    /** Set label. */
    public void setLabel(String label) {
        this.label = label;
    }

    /** Label position: its centre. */
    public void setLabelPosition(float x, float y) {
        labelX = x;
        labelY = y;
    }

    /** Set icon. */
    public void setIcon(TextureRegion icon) {
        this.icon = icon;
        iconVisible = icon != null;
    }

    /** Icon position. */
    public void setIconPosition(float x, float y) {
        iconX = x;
        iconY = y;
    }

    /** Icon size. */
    public void setIconSize(float width, float height) {
        iconWidth = width;
        iconHeight = height;
    }

    /** Icon width. */
    public float getIconWidth() {
        return iconWidth;
    }

    /** Icon height. */
    public float getIconHeight() {
        return iconHeight;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        sprites.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (iconVisible && icon != null) {
            batch.draw(icon, x + iconX, y + iconY, iconWidth, iconHeight);
        }
        if (font != null) {
            drawCentred(batch, text, width / 2f, height / 2f);
            if (labelVisible) {
                drawCentred(batch, label, labelX, labelY);
            }
        }
    }

    private void drawCentred(Batch batch, String line, float x, float y) {
        if (!line.isEmpty()) {
            font.draw(batch, line, this.x + x - font.getWidth(line) / 2f, this.y + y + font.getCapHeight() / 2f);
        }
    }
}
