// Stand-in for libGDX's InputProcessor (obfuscated name l), written from the game's calls.
package com.badlogic.gdx;

/** Input events; screen coordinates, origin top-left, y down. */
public interface l {
    /** Key down. */
    boolean a(int keycode);

    /** Key up. */
    boolean b(int keycode);

    /** Touch down. */
    boolean a(int x, int y, int pointer, int button);

    /** Touch up. */
    boolean viewport(int x, int y, int pointer, int button);

    /** Touch dragged. */
    boolean a(int x, int y, int pointer);
}
