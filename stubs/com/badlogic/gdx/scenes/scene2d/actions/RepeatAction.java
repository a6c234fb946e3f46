// Stand-in for libGDX's scene2d RepeatAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its action count times, or for ever when count is FOREVER. */
public class RepeatAction extends Action {
    static final int FOREVER = -1;
    private final int count;
    private final Action action;
    private int executed;

    public RepeatAction(int count, Action action) {
        this.count = count;
        this.action = action;
    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
        action.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        if (!action.act(delta)) {
            return getActor() == null;
        }
        executed++;
        if (count != FOREVER && executed >= count || getActor() == null) {
            return true;
        }
        action.restart();
        return false;
    }

    @Override
    public void restart() {
        executed = 0;
        action.restart();
    }
}
