// Stand-in for libGDX's scene2d Cell (never named by the game), written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** A table's place for one actor: its size (the actor's preferred size when not set) and the space before it. */
public class Cell {
    Actor actor;
    float width = -1, height = -1, space;

    Cell() {
    }

    Cell(Cell defaults) {
        width = defaults.width;
        height = defaults.height;
        space = defaults.space;
    }

    /** Width. */
    public void width(float width) {
        this.width = width;
    }

    /** Height. */
    public void height(float height) {
        this.height = height;
    }

    /** Space between this cell and its neighbours. */
    public void space(float space) {
        this.space = space;
    }
}
