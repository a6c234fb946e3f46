// Stand-in for libGDX's scene2d AlphaAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;

/** Fades the actor's colour alpha to a value. */
public class AlphaAction extends TemporalAction {
    private final float end;
    private float start;

    public AlphaAction(float alpha, float duration, Interpolation interpolation) {
        end = alpha;
        this.duration = duration;
        this.interpolation = interpolation;
    }

    @Override
    protected void begin() {
        start = getActor().color.a;
    }

    @Override
    protected void update(float percent) {
        getActor().color.a = start + (end - start) * percent;
    }
}
