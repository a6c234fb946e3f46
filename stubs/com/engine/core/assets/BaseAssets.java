// Stand-in for the framework's assets base and shared asset-manager accessor, written from the game's calls.
package com.engine.core.assets;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Holds the one asset manager every screen reads from; it is made when the game's assets object
 * is built.
 */
public abstract class BaseAssets {
    public static AssetManager assetManager;

    protected BaseAssets() {
        assetManager = new AssetManager();
        loadAssets(assetManager);
    }

    /** Queues assets on the new manager. */
    public void loadAssets(AssetManager manager) {
    }

    public static AssetManager getManager() {
        return assetManager;
    }
}
