// Stand-in for the framework's assets base (also the shared asset-manager accessor under nine other names),
// written from the game's calls.
package com.engine.core.assets;

import com.badlogic.gdx.a.a_2;
import com.badlogic.gdx.a.e;

/**
 * Holds the one asset manager every screen reads from; it is made when the game's assets object
 * is built. The other accessor names extend this class.
 */
public abstract class BaseAssets {
    public static e assetManager;

    protected BaseAssets() {
        assetManager = new e();
        loadAssets(assetManager);
    }

    /** Queues assets on the new manager. */
    public void loadAssets(a_2 manager) {
    }

    public static e getManager() {
        return assetManager;
    }

    public static e getAssetManager() {
        return assetManager;
    }

    public static e getInstance() {
        return assetManager;
    }
}
