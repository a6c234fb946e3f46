// Stand-in for libGDX's scene2d Action (obfuscated name f.a.a_2), written from the game's calls.
package com.badlogic.gdx.f.a;

/** Something an actor does over time; act is called once a frame until it returns true. */
public abstract class a_2 {
    private b_2 actor;

    /** Act: advances by delta seconds; true when done. */
    public abstract boolean a(float delta);

    public b_2 getActor() {
        return actor;
    }

    /** Sets the actor the action runs on (null when it is removed). */
    public void setActor(b_2 actor) {
        this.actor = actor;
    }

    /** Makes the action start over, for repeats. */
    public void restart() {
    }
}
