// Stand-in for libGDX's scene2d RotateByAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;


/** Rotates the actor by amount degrees over the duration. */
public class RotateByAction extends RelativeTemporalAction {
    /** Amount, degrees. */
    public float amount;

    @Override
    protected void updateRelative(float percentDelta) {
        getActor().rotateBy(amount * percentDelta);
    }
}
