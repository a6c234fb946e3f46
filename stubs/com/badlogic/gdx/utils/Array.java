// Stand-in for libGDX's Array under its real name, written from the game's calls.
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> {
}
