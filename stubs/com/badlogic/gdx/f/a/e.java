// Stand-in for libGDX's scene2d Group (obfuscated name f.a.e); the behaviour is in scenes.scene2d.Group.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Group;

public class e extends Group {
}
