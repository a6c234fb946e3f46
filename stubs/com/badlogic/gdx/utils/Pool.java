// Stand-in for libGDX's Pool under its real name, written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.ArrayDeque;

/** Reuses freed objects; subclasses make new ones by overriding newObject() or a(). */
public class Pool<T> {
    public interface Poolable {
        void reset();
    }

    private final ArrayDeque<T> free = new ArrayDeque<>();

    protected T newObject() {
        return a();
    }

    /** New object. */
    public T a() {
        throw new IllegalStateException("the pool overrides neither newObject() nor a()");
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
        if (object instanceof u.a) {
            ((u.a) object).a();
        }
        free.push(object);
    }

    /** Obtain. */
    public T b() {
        return obtain();
    }

    /** Free. */
    public void a(T object) {
        free(object);
    }
}
