// Stand-in for libGDX's scene2d SequenceAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its actions one after the other, moving on in the frame after one finishes. */
public class SequenceAction extends Action {
    private final Action[] actions;
    private int index;

    public SequenceAction(Action... actions) {
        this.actions = actions;
    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
        for (Action action : actions) {
            action.setActor(actor);
        }
    }

    @Override
    public boolean act(float delta) {
        if (index < actions.length && actions[index].act(delta)) {
            index++;
        }
        // An action that removed this one from its actor (clearing the actions) ends the sequence.
        return index >= actions.length || getActor() == null;
    }

    @Override
    public void restart() {
        index = 0;
        for (Action action : actions) {
            action.restart();
        }
    }
}
