// Stand-in for libGDX's InputMultiplexer (obfuscated name k), written from the game's calls.
package com.badlogic.gdx;

/** Gives each event to its processors in order until one handles it. */
public class k implements l {
    private final l[] processors;

    public k(l... processors) {
        this.processors = processors;
    }

    @Override
    public boolean a(int keycode) {
        for (l p : processors) {
            if (p.a(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean b(int keycode) {
        for (l p : processors) {
            if (p.b(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        for (l p : processors) {
            if (p.a(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean viewport(int x, int y, int pointer, int button) {
        for (l p : processors) {
            if (p.viewport(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int x, int y, int pointer) {
        for (l p : processors) {
            if (p.a(x, y, pointer)) {
                return true;
            }
        }
        return false;
    }
}
