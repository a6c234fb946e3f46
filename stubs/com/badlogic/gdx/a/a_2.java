// Stand-in for libGDX's assets type a_2 (the parameter of the game's loadAssets, named "manager" there).
package com.badlogic.gdx.a;

/** The supertype of the asset manager {@link e}. */
public abstract class a_2 {
}
