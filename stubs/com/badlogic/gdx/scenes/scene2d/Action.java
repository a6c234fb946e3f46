// Stand-in for libGDX's scene2d Action under its real name, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.f.a.a_2;

/** An action whose act has its real name. */
public abstract class Action extends a_2 {
    public abstract boolean act(float delta);

    @Override
    public final boolean a(float delta) {
        return act(delta);
    }
}
