// Stand-in for libGDX's Pool, written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.ArrayDeque;

/** Reuses freed objects; subclasses make new ones by overriding newObject(). */
public class Pool<T> {
    public interface Poolable {
        void reset();
    }

    private final ArrayDeque<T> free = new ArrayDeque<>();

    /** New object. */
    public T newObject() {
        throw new IllegalStateException("the pool does not override newObject()");
    }

    /** A freed object, or a new one. */
    public T obtain() {
        return free.isEmpty() ? newObject() : free.pop();
    }

    /** Resets the object and keeps it for obtain(). */
    public void free(T object) {
        if (object instanceof Poolable) {
            ((Poolable) object).reset();
        }
        free.push(object);
    }
}
