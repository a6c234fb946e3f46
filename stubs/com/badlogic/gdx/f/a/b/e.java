// Stand-in for libGDX's scene2d Image (obfuscated name f.a.b.e); the behaviour is in the real-named Image.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.y;

public class e extends Image {
    public e(o region) {
        super(region);
    }

    public e(com.badlogic.gdx.f.a.c.e drawable, y scaling) {
        super(drawable, scaling);
    }
}
