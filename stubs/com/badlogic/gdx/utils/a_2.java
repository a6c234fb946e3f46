// Stand-in for libGDX's Array (obfuscated name utils.a_2), written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.Arrays;

/** A growable ordered list. */
public class a_2<T> {
    /** Size. */
    public int b;
    protected Object[] items = new Object[16];

    /** Add. */
    public void a(T value) {
        insert(b, value);
    }

    /** Get. */
    @SuppressWarnings("unchecked")
    public T a(int index) {
        if (index >= b) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + b);
        }
        return (T) items[index];
    }

    /** Index of the value (by identity or equals), or -1. */
    public int a(T value, boolean identity) {
        for (int i = 0; i < b; i++) {
            if (identity ? items[i] == value : java.util.Objects.equals(items[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /** Removes the value (by identity or equals); whether it was there. */
    public boolean b(T value, boolean identity) {
        int index = a(value, identity);
        if (index < 0) {
            return false;
        }
        removeIndex(index);
        return true;
    }

    public void insert(int index, T value) {
        if (index > b) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + b);
        }
        modifying();
        if (b == items.length) {
            items = Arrays.copyOf(items, b * 2);
        }
        System.arraycopy(items, index, items, index + 1, b - index);
        items[index] = value;
        b++;
    }

    @SuppressWarnings("unchecked")
    public T removeIndex(int index) {
        T value = a(index);
        modifying();
        System.arraycopy(items, index + 1, items, index, b - index - 1);
        items[--b] = null;
        return value;
    }

    /** Called before the items change. */
    protected void modifying() {
    }
}
