// Stand-in for libGDX's scene2d Table (never named by the game), written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

/** A group laying out its cells in one row inside its padding, aligned by align. */
public class Table extends Group {
    /** Align: bits 2 top, 4 bottom, 8 left, 16 right; otherwise centred. */
    public int align = 1;
    /** Padding left and right. */
    public Value padLeft, padRight;
    /** Size invalid: the cells are laid out again before the next draw. */
    public boolean sizeInvalid = true;
    /** Cell defaults, copied into each new cell. */
    public final Cell cellDefaults = new Cell();
    protected float padTop, padBottom;
    private final List<Cell> cells = new ArrayList<>();

    /** Add: the actor in a new cell at the end of the row. */
    public Cell add(Actor actor) {
        Cell cell = new Cell(cellDefaults);
        cell.actor = actor;
        cells.add(cell);
        addActor(actor);
        sizeInvalid = true;
        return cell;
    }

    /** Pad top. */
    public void padTop(float pad) {
        padTop = pad;
        sizeInvalid = true;
    }

    /** Pad bottom. */
    public void padBottom(float pad) {
        padBottom = pad;
        sizeInvalid = true;
    }

    /** Preferred width: the row and the padding. */
    public float getPrefWidth() {
        return value(padLeft) + rowWidth() + value(padRight);
    }

    /** Preferred height: the tallest cell and the padding. */
    public float getPrefHeight() {
        float height = 0;
        for (Cell cell : cells) {
            height = Math.max(height, cellHeight(cell));
        }
        return height + padTop + padBottom;
    }

    /** Pack. */
    public void pack() {
        setSize(getPrefWidth(), getPrefHeight());
    }

    @Override
    protected void sizeChanged() {
        sizeInvalid = true;
    }

    /** Places the cells' actors. */
    protected void layout() {
        float left = value(padLeft), width = this.width - left - value(padRight), height = this.height - padTop - padBottom;
        float rowWidth = rowWidth();
        float x = (align & 8) != 0 ? left : (align & 16) != 0 ? left + width - rowWidth : left + (width - rowWidth) / 2;
        for (int index = 0; index < cells.size(); index++) {
            Cell cell = cells.get(index);
            float cellWidth = cellWidth(cell), cellHeight = cellHeight(cell);
            x += index > 0 ? cell.space : 0;
            float y = (align & 2) != 0 ? padBottom + height - cellHeight
                    : (align & 4) != 0 ? padBottom : padBottom + (height - cellHeight) / 2;
            cell.actor.setBounds(x, y, cellWidth, cellHeight);
            x += cellWidth;
        }
    }

    /** Validate: lays the cells out if the size is invalid. */
    public void validate() {
        if (sizeInvalid) {
            sizeInvalid = false;
            layout();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        super.draw(batch, parentAlpha);
    }

    private float rowWidth() {
        float width = 0;
        for (int index = 0; index < cells.size(); index++) {
            width += cellWidth(cells.get(index)) + (index > 0 ? cells.get(index).space : 0);
        }
        return width;
    }

    private static float value(Value value) {
        return value == null ? 0 : value.get();
    }

    private static float cellWidth(Cell cell) {
        if (cell.width >= 0) {
            return cell.width;
        }
        return cell.actor instanceof Widget ? ((Widget) cell.actor).getPrefWidth()
                : cell.actor instanceof Table ? ((Table) cell.actor).getPrefWidth() : cell.actor.width;
    }

    private static float cellHeight(Cell cell) {
        if (cell.height >= 0) {
            return cell.height;
        }
        return cell.actor instanceof Widget ? ((Widget) cell.actor).getPrefHeight()
                : cell.actor instanceof Table ? ((Table) cell.actor).getPrefHeight() : cell.actor.height;
    }
}
