// Stand-in for libGDX's scene2d Dialog, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.HashMap;
import java.util.Map;

/** A window with a row of buttons; touching a button registered in values hides it. */
public class Dialog extends Window {
    /** Button table, the buttons' values. */
    public final Table buttonTable = new Table();
    public final Values values = new Values();

    public Dialog(String title, Skin skin, String windowStyleName) {
        super(title, skin.get(windowStyleName, Window.WindowStyle.class));
        add(buttonTable);
        buttonTable.addListener(new EventListener() {
            @Override
            public boolean handle(InputEvent event) {
                if (event.type == InputEvent.Type.touchDown) {
                    for (Actor actor = event.target; actor != null && actor != buttonTable; actor = actor.parent) {
                        if (values.values.containsKey(actor)) {
                            Dialog.this.hide();
                            break;
                        }
                    }
                }
                return false;
            }
        });
    }

    /** Show: sized to its preferred size, centred on the stage. */
    public Dialog show(Stage stage) {
        pack();
        setPosition(Math.round((stage.viewport.worldWidth - width) / 2), Math.round((stage.viewport.worldHeight - height) / 2));
        stage.addActor(this);
        return this;
    }

    /** Hide: removed from the stage. */
    public void hide() {
        remove();
    }

    /** The buttons' values by button. */
    public static class Values {
        private final Map<Object, Object> values = new HashMap<>();

        /** Put. */
        public void put(Object key, Object value) {
            values.put(key, value);
        }
    }
}
