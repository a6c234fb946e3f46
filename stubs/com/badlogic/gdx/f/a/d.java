// Stand-in for libGDX's scene2d EventListener (here f.a.d; the game never names it).
package com.badlogic.gdx.f.a;

public interface d {
    /** Whether the listener takes the event: a listener that takes a touch down gets its up and drags. */
    boolean handle(f event);
}
