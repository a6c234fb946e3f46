// Stand-in for the framework's actor effects, written from the game's calls.
package com.engine.core.actors.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Effects built from scene2d actions and added to the actor. */
public class ActorEffects {
    /** Time of the short scale steps, in seconds. */
    private static final float STEP = 0.2f;

    /** Scales to scaleX, scaleY and back to 1, count times, each way taking time seconds. */
    public static void pulse(Actor actor, float scaleX, float scaleY, float count, float time) {
        actor.addAction(Actions.repeat((int) count,
                Actions.sequence(Actions.scaleTo(scaleX, scaleY, time), Actions.scaleTo(1, 1, time))));
    }

    /** Grows to scaleX, scaleY over the duration, then settles to 1 in a quarter of it. */
    public static void scaleIn(Actor actor, float scaleX, float scaleY, float duration) {
        actor.addAction(Actions.sequence(Actions.scaleTo(scaleX, scaleY, duration), Actions.scaleTo(1, 1, duration / 4)));
    }

    /** Scales to scaleX, scaleY over the duration (to 0 to hide). */
    public static void scaleOut(Actor actor, float scaleX, float scaleY, float duration) {
        actor.addAction(Actions.scaleTo(scaleX, scaleY, duration));
    }

    /** Jumps to the first scale and shrinks or grows to the second. */
    public static void scaleFromTo(Actor actor, float fromX, float fromY, float toX, float toY) {
        actor.setScale(fromX, fromY);
        actor.addAction(Actions.scaleTo(toX, toY, STEP));
    }

    /** Fades to full alpha over the duration. */
    public static void fadeIn(Actor actor, float duration) {
        actor.addAction(Actions.alpha(1f, duration, null));
    }

    /** Fade in; the actor's parent is passed too and not needed. */
    public static void fadeIn(Actor actor, float duration, Group parent) {
        fadeIn(actor, duration);
    }
}
