// Stand-in for the framework's shared asset-manager accessor under the obfuscated name com.a.a.a.a, written from the
// game's calls.
package com.a.a.a;

import com.badlogic.gdx.assets.AssetManager;
import com.engine.core.assets.BaseAssets;

/** A name of {@link BaseAssets}. */
public abstract class a extends BaseAssets {
    public static AssetManager g() {
        return assetManager;
    }
}
