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
    public boolean aD;
    /** Icon x and y in the button, width and height. */
    public float aE, aF, aG, aH;
    /** The icon. */
    public TextureRegion aI;
    /** The label is shown. */
    public boolean aJ;
    /** Actors kept with the button; they act with it, the game draws them. */
    public final Group sprites = new Group();

    /** The font may be null: then no text is drawn. */
    public IconButton(BitmapFont font) {
        super(new ButtonStyle());
        this.font = font;
    }

    /** Set text. */
    public void a(String text) {
        this.text = text;
    }

    /** Set label. */
    public void b(String label) {
        this.label = label;
    }

    /** Label position: its centre. */
    public void f(float x, float y) {
        labelX = x;
        labelY = y;
    }

    /** Set icon. */
    public void a(TextureRegion icon) {
        aI = icon;
        aD = icon != null;
    }

    /** Icon position. */
    public void g(float x, float y) {
        aE = x;
        aF = y;
    }

    public void setIconPosition(float x, float y) {
        g(x, y);
    }

    /** Icon size. */
    public void h(float width, float height) {
        aG = width;
        aH = height;
    }

    /** Icon width. */
    public float S() {
        return aG;
    }

    /** Icon height. */
    public float T() {
        return aH;
    }

    public float getIconWidth() {
        return S();
    }

    public float getIconHeight() {
        return T();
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
        if (aD && aI != null) {
            batch.draw(aI, x + aE, y + aF, aG, aH);
        }
        if (font != null) {
            drawCentred(batch, text, width / 2f, height / 2f);
            if (aJ) {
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
