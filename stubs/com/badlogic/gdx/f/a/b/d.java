// Stand-in for libGDX's scene2d Dialog (obfuscated name f.a.b.d), written from the game's calls.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.HashMap;
import java.util.Map;

/** A window with a row of buttons; touching a button registered in u hides it. */
public class d extends n {
    /** Button table, the buttons' values. */
    public final Table t = new Table();
    public final Values u = new Values();

    public d(String title, h skin, String windowStyleName) {
        super(title, skin.get(windowStyleName, n.a.class));
        d(t);
        t.a(new com.badlogic.gdx.f.a.d() {
            @Override
            public boolean handle(f event) {
                if (event.type == InputEvent.Type.touchDown) {
                    for (b_2 actor = event.target; actor != null && actor != t; actor = actor.b_3) {
                        if (u.values.containsKey(actor)) {
                            d.this.a();
                            break;
                        }
                    }
                }
                return false;
            }
        });
    }

    /** Show: sized to its preferred size, centred on the stage. */
    public d b(com.badlogic.gdx.f.a.h stage) {
        k();
        a(Math.round((stage.b.b - i_2) / 2), Math.round((stage.b.c - j_2) / 2));
        stage.a(this);
        return this;
    }

    public d show(com.badlogic.gdx.f.a.h stage) {
        return b(stage);
    }

    /** Hide: removed from the stage. */
    public void a() {
        b();
    }

    /** The buttons' values by button. */
    public static class Values {
        private final Map<Object, Object> values = new HashMap<>();

        /** Put. */
        public void a(Object key, Object value) {
            values.put(key, value);
        }
    }
}
