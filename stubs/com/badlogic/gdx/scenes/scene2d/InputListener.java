// Stand-in for libGDX's scene2d InputListener, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;


/** Passes touch downs (in the listener actor's coordinates) and key downs to overridable methods. */
public class InputListener implements EventListener {
    @Override
    public boolean handle(InputEvent event) {
        if (event.type == InputEvent.Type.keyDown) {
            return keyDown(event, event.keyCode);
        }
        if (event.type != InputEvent.Type.touchDown) {
            return false;
        }
        float[] point = {event.stageX, event.stageY};
        event.listenerActor.stageToLocal(point);
        return touchDown(event, point[0], point[1], event.pointer, event.button);
    }

    /** Touch down; true takes the touch. */
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    public boolean keyDown(InputEvent event, int keycode) {
        return false;
    }
}
