// Stand-in for libGDX's scene2d Touchable under its real name; an enum can't be extended, so it holds f.a.i's values.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.f.a.i;

public final class Touchable {
    /** Enabled, disabled. */
    public static final i a = i.a, b = i.b;
}
