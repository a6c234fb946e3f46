// Stand-in for the framework's loading-screen base (obfuscated name com.a.a.f.b), written from the game's calls.
package com.a.a.f;

/** A screen that builds its actors in {@link #f()} when shown. */
public abstract class b extends a {
    public float a_5;

    protected b(com.a.a.b.a game, String name) {
        super(game, name);
    }

    /** Builds the screen's actors. */
    public abstract void f();

    @Override
    public void show() {
        super.show();
        f();
    }
}
