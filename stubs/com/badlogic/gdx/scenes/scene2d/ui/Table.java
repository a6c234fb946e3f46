// Stand-in for libGDX's scene2d Table (never named by the game), written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.f.a.b.l;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.g2d.b;

import java.util.ArrayList;
import java.util.List;

/** A group laying out its cells in one row inside its padding, aligned by N. */
public class Table extends e {
    /** Align: bits 2 top, 4 bottom, 8 left, 16 right; otherwise centred. */
    public int N = 1;
    /** Padding left and right. */
    public k K, M;
    /** Size invalid: the cells are laid out again before the next draw. */
    public boolean I = true;
    /** Cell defaults, copied into each new cell. */
    public final Cell G = new Cell();
    protected float padTop, padBottom;
    private final List<Cell> cells = new ArrayList<>();

    /** Add: the actor in a new cell at the end of the row. */
    public Cell d(b_2 actor) {
        Cell cell = new Cell(G);
        cell.actor = actor;
        cells.add(cell);
        b(actor);
        I = true;
        return cell;
    }

    /** Pad top. */
    public void i(float pad) {
        padTop = pad;
        I = true;
    }

    /** Pad bottom. */
    public void j(float pad) {
        padBottom = pad;
        I = true;
    }

    /** Preferred width: the row and the padding. */
    public float n() {
        return value(K) + rowWidth() + value(M);
    }

    /** Preferred height: the tallest cell and the padding. */
    public float o() {
        float height = 0;
        for (Cell cell : cells) {
            height = Math.max(height, cellHeight(cell));
        }
        return height + padTop + padBottom;
    }

    /** Pack. */
    public void k() {
        c(n(), o());
    }

    @Override
    protected void sizeChanged() {
        I = true;
    }

    /** Places the cells' actors. */
    protected void layout() {
        float left = value(K), width = i_2 - left - value(M), height = j_2 - padTop - padBottom;
        float rowWidth = rowWidth();
        float x = (N & 8) != 0 ? left : (N & 16) != 0 ? left + width - rowWidth : left + (width - rowWidth) / 2;
        for (int index = 0; index < cells.size(); index++) {
            Cell cell = cells.get(index);
            float cellWidth = cellWidth(cell), cellHeight = cellHeight(cell);
            x += index > 0 ? cell.space : 0;
            float y = (N & 2) != 0 ? padBottom + height - cellHeight
                    : (N & 4) != 0 ? padBottom : padBottom + (height - cellHeight) / 2;
            cell.actor.a(x, y, cellWidth, cellHeight);
            x += cellWidth;
        }
    }

    /** Validate: lays the cells out if the size is invalid. */
    public void a_() {
        if (I) {
            I = false;
            layout();
        }
    }

    @Override
    public void a(b batch, float parentAlpha) {
        a_();
        super.a(batch, parentAlpha);
    }

    private float rowWidth() {
        float width = 0;
        for (int index = 0; index < cells.size(); index++) {
            width += cellWidth(cells.get(index)) + (index > 0 ? cells.get(index).space : 0);
        }
        return width;
    }

    private static float value(k value) {
        return value == null ? 0 : value.get();
    }

    private static float cellWidth(Cell cell) {
        if (cell.width >= 0) {
            return cell.width;
        }
        return cell.actor instanceof l ? ((l) cell.actor).n()
                : cell.actor instanceof Table ? ((Table) cell.actor).n() : cell.actor.i_2;
    }

    private static float cellHeight(Cell cell) {
        if (cell.height >= 0) {
            return cell.height;
        }
        return cell.actor instanceof l ? ((l) cell.actor).o()
                : cell.actor instanceof Table ? ((Table) cell.actor).o() : cell.actor.j_2;
    }
}
