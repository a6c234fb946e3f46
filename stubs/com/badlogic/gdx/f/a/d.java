// Stand-in for libGDX's scene2d EventListener (obfuscated name f.a.d, never named by the game).
package com.badlogic.gdx.f.a;

public interface d {
    /** Whether the listener takes the event: a listener that takes a touch down gets its up and drags. */
    boolean handle(f event);
}
