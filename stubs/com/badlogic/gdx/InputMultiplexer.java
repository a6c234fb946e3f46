// Stand-in for libGDX's InputMultiplexer, written from the game's calls.
package com.badlogic.gdx;

/** Gives each event to its processors in order until one handles it. */
public class InputMultiplexer implements InputProcessor {
    /**
     * Holds the caller's array itself, with no way to add or remove processors later; libGDX
     * copies them into a list that can change.
     */
    private final InputProcessor[] processors;

    public InputMultiplexer(InputProcessor... processors) {
        this.processors = processors;
    }

    @Override
    public boolean keyDown(int keycode) {
        for (InputProcessor p : processors) {
            if (p.keyDown(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        for (InputProcessor p : processors) {
            if (p.keyUp(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        for (InputProcessor p : processors) {
            if (p.touchDown(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        for (InputProcessor p : processors) {
            if (p.touchUp(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        for (InputProcessor p : processors) {
            if (p.touchDragged(x, y, pointer)) {
                return true;
            }
        }
        return false;
    }
}
