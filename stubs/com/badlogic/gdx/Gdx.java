// Stand-in for libGDX's Gdx under its real name, written from the game's calls.
package com.badlogic.gdx;

/** Adds the real-named fields; {@code a} and {@code g} are the ones of {@link g}. */
public class Gdx extends g {
    public static Application app;
    public static e_2 files;
}
