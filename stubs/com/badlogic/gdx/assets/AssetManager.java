// Stand-in for libGDX's AssetManager, written from the game's calls.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads queued internal files by type: atlases as TextureAtlas, music, sounds and textures.
 */
public class AssetManager {
    private final Map<String, Class<?>> queue = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new LinkedHashMap<>();

    /** Queues the file, unless it is queued or loaded already. */
    public <T> void load(String fileName, Class<T> type) {
        if (!loaded.containsKey(fileName)) {
            queue.putIfAbsent(fileName, type);
        }
    }

    /** Loads everything queued; true when all is loaded. */
    public boolean update() {
        for (Map.Entry<String, Class<?>> entry : queue.entrySet()) {
            loaded.put(entry.getKey(), create(entry.getKey(), entry.getValue()));
        }
        queue.clear();
        return true;
    }

    private static Object create(String fileName, Class<?> type) {
        if (type == TextureAtlas.class) {
            return new TextureAtlas(Gdx.files.internal(fileName));
        } else if (type == Music.class) {
            return new Music();
        } else if (type == Sound.class) {
            return new Sound();
        } else if (type == Texture.class) {
            return new Texture(Gdx.files.internal(fileName));
        }
        throw new IllegalArgumentException("No loader for " + type.getName() + ": " + fileName);
    }

    /** The loaded asset; fails if it is not loaded. */
    public Object get(String fileName) {
        Object asset = loaded.get(fileName);
        if (asset == null) {
            throw new IllegalStateException("Asset not loaded: " + fileName);
        }
        return asset;
    }

    /** The loaded asset as the type; fails if it is not loaded or not of the type. */
    public <T> T get(String fileName, Class<T> type) {
        return type.cast(get(fileName));
    }
}
