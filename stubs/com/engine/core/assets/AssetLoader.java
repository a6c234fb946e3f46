// Stand-in for the framework's shared asset-manager accessor under the name com.engine.core.assets.AssetLoader,
// written from the game's calls.
package com.engine.core.assets;

import com.badlogic.gdx.assets.AssetManager;

/** A name of {@link BaseAssets}. */
public abstract class AssetLoader extends BaseAssets {
    public static AssetManager manager() {
        return assetManager;
    }
}
