// Stand-in for the framework's GameActor; the behaviour is in SpriteActor.
package com.engine.core.actors;

public class GameActor extends SpriteActor {
    /** A flag the game clears (AimController); nothing here reads it. */
    public boolean E;
}
