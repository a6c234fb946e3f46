// Stand-in for the framework's shared asset-manager accessor under the name com.engine.core.assets.Resources,
// written from the game's calls.
package com.engine.core.assets;

/** A name of {@link BaseAssets}. */
public abstract class Resources extends BaseAssets {
}
