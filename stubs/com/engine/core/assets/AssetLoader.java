// Stand-in for the framework's shared asset-manager accessor under the name com.engine.core.assets.AssetLoader,
// written from the game's calls.
package com.engine.core.assets;

import com.badlogic.gdx.a.e;

/** A name of {@link BaseAssets}. */
public abstract class AssetLoader extends BaseAssets {
    public static e manager() {
        return assetManager;
    }
}
