// Stand-in for libGDX's InputProcessor, written from the game's calls.
package com.badlogic.gdx;

/** Input events; screen coordinates, origin top-left, y down. */
public interface InputProcessor {
    /** Key down. */
    boolean keyDown(int keycode);

    /** Key up. */
    boolean keyUp(int keycode);

    /** Touch down. */
    boolean touchDown(int x, int y, int pointer, int button);

    /** Touch up. */
    boolean touchUp(int x, int y, int pointer, int button);

    /** Touch dragged. */
    boolean touchDragged(int x, int y, int pointer);
}
