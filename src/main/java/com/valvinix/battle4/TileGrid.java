/*
 * Builds a grid holding a single tile sized and placed from the display: the tile is 5% of the
 * screen width and height and anchored at 40% of each, e.g. 40 by 30 anchored at 320, 240 on an
 * 800 by 600 display.
 */
package com.valvinix.battle4;

import com.engine.core.display.DisplayMetrics;

import java.util.ArrayList;

public final class TileGrid {
    private float scale;
    private boolean dirty;
    private ArrayList<Tile> tiles;
    
    public TileGrid() {
        this.scale = -1.0f;
        this.dirty = false;
        this.tiles = new ArrayList<Tile>();
        this.tiles.add(new Tile(DisplayMetrics.width * 0.05f, DisplayMetrics.height * 0.05f));
        final Tile tile = this.tiles.get(0);
        final float anchorX = DisplayMetrics.width * 0.4f;
        final float anchorY = DisplayMetrics.height * 0.4f;
        // A new Tile starts with state 0, so this takes the else branch and changed ends up false.
        if (tile.state != 0) {
            tile.state = 0;
            tile.changed = true;
        }
        else {
            tile.changed = false;
        }
        tile.anchorX = anchorX;
        tile.anchorY = anchorY;
    }
}
