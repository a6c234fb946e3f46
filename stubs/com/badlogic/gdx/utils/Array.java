// Stand-in for libGDX's Array, written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.Arrays;

/** A growable ordered list. */
public class Array<T> {
    /** Size. */
    public int size;
    protected Object[] items = new Object[16];

    /** Add. */
    public void add(T value) {
        insert(size, value);
    }

    /** Get. */
    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return (T) items[index];
    }

    /** Index of the value (by identity or equals), or -1. */
    public int indexOf(T value, boolean identity) {
        for (int i = 0; i < size; i++) {
            if (identity ? items[i] == value : java.util.Objects.equals(items[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /** Removes the value (by identity or equals); whether it was there. */
    public boolean removeValue(T value, boolean identity) {
        int index = indexOf(value, identity);
        if (index < 0) {
            return false;
        }
        removeIndex(index);
        return true;
    }

    public void insert(int index, T value) {
        if (index > size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        modifying();
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        System.arraycopy(items, index, items, index + 1, size - index);
        items[index] = value;
        size++;
    }

    @SuppressWarnings("unchecked")
    public T removeIndex(int index) {
        T value = get(index);
        modifying();
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        items[--size] = null;
        return value;
    }

    /** Called before the items change. */
    protected void modifying() {
    }
}
