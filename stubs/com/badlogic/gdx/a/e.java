// Stand-in for libGDX's AssetManager (obfuscated name a.e), written from the game's calls.
package com.badlogic.gdx.a;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.m;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads queued internal files by type: atlases (n or TextureAtlas) as TextureAtlas, music (b.a),
 * sounds (b.b) and textures (m).
 */
public class e extends a_2 {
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
        if (type == n.class || type == TextureAtlas.class) {
            return new TextureAtlas(g.e.b(fileName));
        } else if (type == com.badlogic.gdx.b.a.class) {
            return new com.badlogic.gdx.b.a();
        } else if (type == com.badlogic.gdx.b.b.class) {
            return new com.badlogic.gdx.b.b();
        } else if (type == m.class) {
            return new m(g.e.b(fileName));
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

    /** Load. */
    public <T> void b(String fileName, Class<T> type) {
        load(fileName, type);
    }

    /** Update. */
    public boolean a() {
        return update();
    }

    /** Get. */
    public Object a(String fileName) {
        return get(fileName);
    }

    /** Get. */
    public <T> T a(String fileName, Class<T> type) {
        return get(fileName, type);
    }
}
