// Stand-in for libGDX's scene2d InputListener (obfuscated name f.a.g), written from the game's calls.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Passes touch downs (in the listener actor's coordinates) and key downs to overridable methods. */
public class g implements d {
    @Override
    public boolean handle(f event) {
        if (event.type == InputEvent.Type.keyDown) {
            return keyDown(event, event.keyCode);
        }
        if (event.type != InputEvent.Type.touchDown) {
            return false;
        }
        float[] point = {event.stageX, event.stageY};
        event.listenerActor.stageToLocal(point);
        return a(event, point[0], point[1], event.pointer, event.button);
    }

    /** Touch down; true takes the touch. */
    public boolean a(f event, float x, float y, int pointer, int button) {
        return false;
    }

    public boolean keyDown(f event, int keycode) {
        return false;
    }
}
