// Stand-in for the framework's GameObject; the behaviour is in SpriteActor.
package com.engine.core.actors;

public class GameObject extends SpriteActor {
}
