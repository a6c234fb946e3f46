// Stand-in for libGDX's Batch (obfuscated name g2d.b), written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

/** The drawing methods are declared on {@link Batch}. */
public interface b extends Batch {
}
