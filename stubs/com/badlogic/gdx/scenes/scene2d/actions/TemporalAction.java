// Stand-in for libGDX's scene2d TemporalAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

/** An action running over its duration in seconds, eased by its interpolation (none when null). */
public abstract class TemporalAction extends Action {
    public float duration;
    public Interpolation interpolation;
    private float time;
    private boolean began, complete;

    @Override
    public boolean act(float delta) {
        if (complete) {
            return true;
        }
        if (!began) {
            begin();
            began = true;
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        update(interpolation == null ? percent : interpolation.apply(percent));
        return complete;
    }

    @Override
    public void restart() {
        time = 0;
        began = false;
        complete = false;
    }

    /** Called before the first update. */
    protected void begin() {
    }

    /** Applies the action at percent (0 to 1) of its way. */
    protected abstract void update(float percent);
}
