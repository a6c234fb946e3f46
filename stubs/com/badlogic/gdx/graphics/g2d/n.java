// Stand-in for libGDX's TextureAtlas (obfuscated name g2d.n), written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

/** The atlas behaviour is in {@link TextureAtlas}, the class of every atlas. */
public abstract class n {
    /** AtlasRegion (obfuscated name n.a). */
    public static class a extends o {
        public a(com.badlogic.gdx.graphics.m texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }
    }

    /** The first region with the name, or null. */
    public abstract a findRegion(String name);

    /** Find region. */
    public a a(String name) {
        return findRegion(name);
    }
}
