// Stand-in for libGDX's scene2d Window, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** A table with a background and a title label in a title table filling its top padding. */
public class Window extends Table {
    /** Movable, modal (takes every touch while shown), resizable. */
    public boolean isMovable = true, isModal, isResizable;
    /** Title label, title table. */
    public final Label titleLabel;
    public final Table titleTable = new Table();
    private final Drawable background;

    public Window(String title, WindowStyle style) {
        background = style.background;
        titleLabel = new Label(title, new Label.LabelStyle(style.titleFont, style.titleFontColor));
        titleTable.add(titleLabel);
        addActor(titleTable);
    }

    @Override
    protected void layout() {
        super.layout();
        titleTable.setBounds(0, height - padTop, width, padTop);
    }

    /** Draw: the background, then the title and the cells. */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        if (background != null) {
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            background.draw(batch, x, y, width, height);
        }
        super.draw(batch, parentAlpha);
    }

    /** Hit: a modal window takes touches outside itself too. */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor hit = super.hit(x, y, touchable);
        if (hit == null && isModal && visible && (!touchable || this.touchable == Touchable.enabled)) {
            return this;
        }
        return hit;
    }

    /** Window style. */
    public static class WindowStyle {
        private final BitmapFont titleFont;
        private final Color titleFontColor;
        private final Drawable background;

        public WindowStyle(BitmapFont titleFont, Color titleFontColor, Drawable background) {
            this.titleFont = titleFont;
            this.titleFontColor = titleFontColor;
            this.background = background;
        }
    }
}
