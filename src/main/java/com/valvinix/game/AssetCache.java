package com.valvinix.game;

import com.badlogic.gdx.graphics.g2d.o;

import java.util.HashMap;

public final class AssetCache {
   /**
    * Static, but created by the constructor: an instance must exist before getAsset or putAsset,
    * and each new instance empties the cache.
    */
   private static HashMap<String, com.badlogic.gdx.graphics.g2d.a> cache;
   
   public AssetCache() {
       AssetCache.cache = new HashMap<String, com.badlogic.gdx.graphics.g2d.a>();
   }
   
   public static com.badlogic.gdx.graphics.g2d.a<o> getAsset(final String name) {
       return AssetCache.cache.get(name);
   }
   
   public static void putAsset(final String name, final com.badlogic.gdx.graphics.g2d.a asset) {
       AssetCache.cache.put(name, asset);
   }
}
