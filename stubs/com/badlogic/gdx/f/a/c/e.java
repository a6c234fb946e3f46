// Stand-in for libGDX's scene2d Drawable (obfuscated name f.a.c.e), written from the game's calls.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.b;

public interface e {
    /** Draws into the rectangle. */
    void a(b batch, float x, float y, float width, float height);

    /** Left, right, top and bottom padding. */
    float a();

    float b();

    float c();

    float d();

    /** Minimum width and height. */
    float e();

    float f();
}
