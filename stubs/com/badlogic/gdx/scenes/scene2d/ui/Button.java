// Stand-in for libGDX's scene2d Button, written from the game's calls (the framework's icon button extends it).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** Draws its style's up drawable, or the down drawable while a touch is down on it. */
public class Button extends Widget {
    private final ButtonStyle style;
    private boolean pressed;

    public Button(ButtonStyle style) {
        this.style = style;
        width = prefWidth();
        height = prefHeight();
        addListener(new EventListener() {
            @Override
            public boolean handle(InputEvent event) {
                if (event.type == InputEvent.Type.touchDown) {
                    pressed = true;
                    return true;
                }
                if (event.type == InputEvent.Type.touchUp) {
                    pressed = false;
                }
                return false;
            }
        });
    }

    /** Style. */
    public ButtonStyle getStyle() {
        return style;
    }

    @Override
    public float getPrefWidth() {
        return prefWidth();
    }

    @Override
    public float getPrefHeight() {
        return prefHeight();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Drawable drawable = pressed && style.down != null ? style.down : style.up;
        if (drawable != null) {
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            drawable.draw(batch, x, y, width, height);
        }
    }

    private float prefWidth() {
        return Math.max(style.up == null ? 0 : style.up.getMinWidth(), style.down == null ? 0 : style.down.getMinWidth());
    }

    private float prefHeight() {
        return Math.max(style.up == null ? 0 : style.up.getMinHeight(), style.down == null ? 0 : style.down.getMinHeight());
    }

    /** Up and down drawables. */
    public static class ButtonStyle {
        public Drawable up, down;

        public ButtonStyle() {
        }

        public ButtonStyle(Drawable up, Drawable down) {
            this.up = up;
            this.down = down;
        }

        /** A button is never checked, so the checked drawable is not kept. */
        public ButtonStyle(Drawable up, Drawable down, Drawable checked) {
            this(up, down);
        }
    }
}
