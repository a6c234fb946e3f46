// Stand-in for the framework's texture loader (obfuscated name com.a.a.h.a), written from the game's calls.
package com.a.a.h;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Gdx;

public final class a {
    /** Texture filters. The desktop draws every texture alike, so the choice changes nothing. */
    public enum a_2 {
        a
    }

    /** Loads the internal image file as a texture. */
    public static Texture a(String path, a_2 filter) {
        return new Texture(Gdx.files.internal(path));
    }
}
