// Stand-in for libGDX's scene2d Actions (obfuscated name f.a.a.a); the factories are in the real-named class.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class a extends Actions {
}
