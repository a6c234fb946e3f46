// Stand-in for libGDX's scene2d RemoveActorAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Removes its actor from its parent. */
public class RemoveActorAction extends Action {
    @Override
    public boolean act(float delta) {
        getActor().remove();
        return true;
    }
}
