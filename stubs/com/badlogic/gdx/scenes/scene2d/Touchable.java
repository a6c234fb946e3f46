// Stand-in for libGDX's scene2d Touchable, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

/** Enabled: the actor and its children take touches; disabled: neither; childrenOnly: only its children. */
public enum Touchable {
    enabled, disabled, childrenOnly
}
