// Stand-in for libGDX's scene2d SequenceAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.Action;

/** Runs its actions one after the other, moving on in the frame after one finishes. */
public class SequenceAction extends Action {
    private final a_2[] actions;
    private int index;

    public SequenceAction(a_2... actions) {
        this.actions = actions;
    }

    @Override
    public void setActor(b_2 actor) {
        super.setActor(actor);
        for (a_2 action : actions) {
            action.setActor(actor);
        }
    }

    @Override
    public boolean act(float delta) {
        if (index < actions.length && actions[index].a(delta)) {
            index++;
        }
        // An action that removed this one from its actor (clearing the actions) ends the sequence.
        return index >= actions.length || getActor() == null;
    }

    @Override
    public void restart() {
        index = 0;
        for (a_2 action : actions) {
            action.restart();
        }
    }
}
