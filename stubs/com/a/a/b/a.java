// Stand-in for the framework's game base under its obfuscated name com.a.a.b.a, written from the game's calls.
package com.a.a.b;

/** A name of the game; {@link com.gamekit.core.app.BaseGame} implements it and does the work. */
public interface a {
}
