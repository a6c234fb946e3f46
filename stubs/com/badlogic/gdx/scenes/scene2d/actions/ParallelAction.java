// Stand-in for libGDX's scene2d ParallelAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.Action;

/** Runs its actions together until all have finished. */
public class ParallelAction extends Action {
    private final a_2[] actions;
    private final boolean[] done;

    public ParallelAction(a_2... actions) {
        this.actions = actions;
        done = new boolean[actions.length];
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
        boolean all = true;
        for (int i = 0; i < actions.length && getActor() != null; i++) {
            if (!done[i]) {
                done[i] = actions[i].a(delta);
                all &= done[i];
            }
        }
        return all || getActor() == null;
    }

    @Override
    public void restart() {
        for (int i = 0; i < actions.length; i++) {
            done[i] = false;
            actions[i].restart();
        }
    }
}
