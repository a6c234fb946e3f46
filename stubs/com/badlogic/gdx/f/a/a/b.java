// Stand-in for libGDX's scene2d AlphaAction (obfuscated name f.a.a.b), written from the game's calls.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.math.d;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Fades the actor's colour alpha to a value. */
public class b extends TemporalAction {
    private final float end;
    private float start;

    public b(float alpha, float duration, d interpolation) {
        end = alpha;
        f = duration;
        g = interpolation;
    }

    @Override
    protected void begin() {
        start = getActor().p.L;
    }

    @Override
    protected void update(float percent) {
        getActor().p.L = start + (end - start) * percent;
    }
}
