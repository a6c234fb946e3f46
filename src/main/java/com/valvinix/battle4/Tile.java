/*
 * Plain data for one grid tile: its size from the constructor, anchor point, row, column, level,
 * count, state and a changed flag that TileGrid sets when it alters the state.
 */
package com.valvinix.battle4;

public final class Tile {

    boolean changed = false;
    public int row = 0;
    public int column = 0;
    public float anchorX;
    public float anchorY;
    public int level = 0;
    public int count = 0;
    public float width;
    public float height;
    public int state;
    
    public Tile(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
