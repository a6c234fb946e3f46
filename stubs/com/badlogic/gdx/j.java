// Stand-in for libGDX's InputAdapter (obfuscated name j), written from the game's calls.
package com.badlogic.gdx;

/** Handles no event. */
public class j implements l {
    @Override
    public boolean a(int keycode) {
        return false;
    }

    @Override
    public boolean b(int keycode) {
        return false;
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean viewport(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean a(int x, int y, int pointer) {
        return false;
    }
}
