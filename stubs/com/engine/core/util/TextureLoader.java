// Stand-in for the framework's texture loader, written from the game's calls.
package com.engine.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public final class TextureLoader {
    /** Texture filters. The desktop draws every texture alike, so the choice changes nothing. */
    public enum Filter {
        LINEAR
    }

    /** Loads the internal image file as a texture. */
    public static Texture load(String path, Filter filter) {
        return new Texture(Gdx.files.internal(path));
    }
}
