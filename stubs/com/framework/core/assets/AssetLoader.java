// Stand-in for the framework's shared asset-manager accessor under the name com.framework.core.assets.AssetLoader,
// written from the game's calls.
package com.framework.core.assets;

import com.engine.core.assets.BaseAssets;

/** A name of {@link BaseAssets}. */
public abstract class AssetLoader extends BaseAssets {
}
