// Stand-in for the framework's full actor under its obfuscated name (com.a.a.e.a_2); the behaviour is
// in com.engine.core.actors.SpriteActor.
package com.a.a.e;

import com.engine.core.actors.SpriteActor;

public class a_2 extends SpriteActor {
}
