/*
 * Keeps named animations in one static map shared by all callers. Constructing an AssetCache
 * replaces that map with an empty one, so one must be built before getAsset or putAsset, and
 * getAsset gives null for a name never put.
 */
package com.valvinix.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Animation;

import java.util.HashMap;

public final class AssetCache {
   private static HashMap<String, Animation> cache;
   
   public AssetCache() {
       AssetCache.cache = new HashMap<String, Animation>();
   }
   
   public static Animation<TextureRegion> getAsset(final String name) {
       return AssetCache.cache.get(name);
   }
   
   public static void putAsset(final String name, final Animation asset) {
       AssetCache.cache.put(name, asset);
   }
}
