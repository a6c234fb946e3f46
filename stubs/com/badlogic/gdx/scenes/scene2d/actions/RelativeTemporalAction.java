// Stand-in for libGDX's scene2d RelativeTemporalAction (never named by the game), written for the
// actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

/** A temporal action that applies its change in steps, so other changes made meanwhile are kept. */
public abstract class RelativeTemporalAction extends TemporalAction {
    private float lastPercent;

    @Override
    protected void begin() {
        lastPercent = 0;
    }

    @Override
    protected void update(float percent) {
        updateRelative(percent - lastPercent);
        lastPercent = percent;
    }

    /** Applies this share of the whole change. */
    protected abstract void updateRelative(float percentDelta);
}
