// Stand-in for libGDX's scene2d Action, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

/** Something an actor does over time; act is called once a frame until it returns true. */
public abstract class Action {
    private Actor actor;

    /** Act: advances by delta seconds; true when done. */
    public abstract boolean act(float delta);

    public Actor getActor() {
        return actor;
    }

    /** Sets the actor the action runs on (null when it is removed). */
    public void setActor(Actor actor) {
        this.actor = actor;
    }

    /** Makes the action start over, for repeats. */
    public void restart() {
    }
}
