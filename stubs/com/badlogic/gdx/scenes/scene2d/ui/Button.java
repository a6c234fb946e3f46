// Stand-in for libGDX's scene2d Button (never named by the game; the framework's icon button extends it).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.b.l;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Draws its style's up drawable, or the down drawable while a touch is down on it. */
public class Button extends l {
    private final ButtonStyle style;
    private boolean pressed;

    public Button(ButtonStyle style) {
        this.style = style;
        i_2 = prefWidth();
        j_2 = prefHeight();
        a(new d() {
            @Override
            public boolean handle(f event) {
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
    public ButtonStyle m() {
        return style;
    }

    @Override
    public float n() {
        return prefWidth();
    }

    @Override
    public float o() {
        return prefHeight();
    }

    @Override
    public void a(b batch, float parentAlpha) {
        e drawable = pressed && style.b != null ? style.b : style.a;
        if (drawable != null) {
            batch.a(p.I, p.J, p.K, p.L * parentAlpha);
            drawable.a(batch, g_2, h_3, i_2, j_2);
        }
    }

    private float prefWidth() {
        return Math.max(style.a == null ? 0 : style.a.e(), style.b == null ? 0 : style.b.e());
    }

    private float prefHeight() {
        return Math.max(style.a == null ? 0 : style.a.f(), style.b == null ? 0 : style.b.f());
    }

    /** Up and down drawables. */
    public static class ButtonStyle {
        public e a, b;

        public ButtonStyle() {
        }

        public ButtonStyle(e up, e down) {
            a = up;
            b = down;
        }
    }
}
