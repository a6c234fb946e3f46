// Stand-in for the framework's shared asset-manager accessor under the name com.engine.core.assets.AssetsProvider,
// written from the game's calls.
package com.engine.core.assets;

/** A name of {@link BaseAssets}. */
public abstract class AssetsProvider extends BaseAssets {
}
