// Stand-in for libGDX's scene2d RepeatAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.Action;

/** Runs its action count times, or for ever when count is FOREVER. */
public class RepeatAction extends Action {
    static final int FOREVER = -1;
    private final int count;
    private final a_2 action;
    private int executed;

    public RepeatAction(int count, a_2 action) {
        this.count = count;
        this.action = action;
    }

    @Override
    public void setActor(b_2 actor) {
        super.setActor(actor);
        action.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        if (!action.a(delta)) {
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
