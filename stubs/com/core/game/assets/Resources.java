// Stand-in for the framework's shared asset-manager accessor under the name com.core.game.assets.Resources,
// written from the game's calls.
package com.core.game.assets;

import com.engine.core.assets.BaseAssets;

/** A name of {@link BaseAssets}. */
public abstract class Resources extends BaseAssets {
}
