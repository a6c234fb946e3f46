// Stand-in for libGDX's scene2d EventListener, written for the listeners the game adds.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
    /** Whether the listener takes the event: a listener that takes a touch down gets its up and drags. */
    boolean handle(InputEvent event);
}
