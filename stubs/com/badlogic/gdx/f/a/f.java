// Stand-in for libGDX's scene2d InputEvent (obfuscated name f.a.f), written from the game's calls.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** The event objects the stage creates, so that both names accept them. */
public class f extends InputEvent {
}
