// Stand-in for libGDX's scene2d TextureRegionDrawable (obfuscated name f.a.c.k); the behaviour is in
// the real-named class.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class k extends TextureRegionDrawable {
    public k(o region) {
        super(region);
    }
}
