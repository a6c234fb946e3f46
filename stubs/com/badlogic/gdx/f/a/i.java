// Stand-in for libGDX's scene2d Touchable (obfuscated name f.a.i), written from the game's calls.
package com.badlogic.gdx.f.a;

/** a: the actor and its children take touches; b: neither; c: only its children. */
public enum i {
    a, b, c
}
