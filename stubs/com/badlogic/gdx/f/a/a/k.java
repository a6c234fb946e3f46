// Stand-in for libGDX's scene2d RotateByAction (obfuscated name f.a.a.k; the identification is doubtful),
// written from the game's calls.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;

/** Rotates the actor by d degrees over the duration f. */
public class k extends RelativeTemporalAction {
    /** Amount, degrees. */
    public float d;

    @Override
    protected void updateRelative(float percentDelta) {
        getActor().h(d * percentDelta);
    }
}
