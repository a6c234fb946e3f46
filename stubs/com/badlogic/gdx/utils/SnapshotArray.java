// Stand-in for libGDX's SnapshotArray (the type of a scene2d Group's children).
package com.badlogic.gdx.utils;

import java.util.Arrays;

/** An Array that can be changed while a snapshot taken with begin() is walked. */
public class SnapshotArray<T> extends Array<T> {
    private Object[] snapshot;
    private int snapshots;

    /** The items as they are now (valid up to the size at this call) until end(). */
    public Object[] begin() {
        snapshots++;
        snapshot = items;
        return items;
    }

    public void end() {
        snapshots = Math.max(0, snapshots - 1);
        if (snapshots == 0) {
            snapshot = null;
        }
    }

    @Override
    protected void modifying() {
        if (snapshot != null && snapshot == items) {
            items = Arrays.copyOf(items, items.length);
        }
    }
}
