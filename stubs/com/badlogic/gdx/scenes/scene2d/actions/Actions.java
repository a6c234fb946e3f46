// Stand-in for libGDX's scene2d Actions, written from the game's and the framework's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

/** Builds actions. */
public class Actions {
    /** A new action of the type (a public no-argument constructor is needed). */
    public static <T extends Action> T action(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    /** Alpha: fades to the alpha. */
    public static AlphaAction alpha(float alpha, float duration, Interpolation interpolation) {
        return new AlphaAction(alpha, duration, interpolation);
    }

    /** Fade out. */
    public static Action fadeOut(float duration, Interpolation interpolation) {
        return new AlphaAction(0, duration, interpolation);
    }

    /** Move to. */
    public static Action moveTo(float x, float y, float duration) {
        return new MoveToAction(x, y, duration);
    }

    /** Move by, at once. */
    public static Action moveBy(float amountX, float amountY) {
        return new MoveByAction(amountX, amountY, 0);
    }

    /** Run. */
    public static Action run(Runnable runnable) {
        return new RunnableAction(runnable);
    }

    /** Remove actor. */
    public static Action removeActor() {
        return new RemoveActorAction();
    }

    public static Action sequence(Action... actions) {
        return new SequenceAction(actions);
    }

    public static Action moveBy(float amountX, float amountY, float duration) {
        return new MoveByAction(amountX, amountY, duration);
    }

    public static Action scaleTo(float x, float y, float duration) {
        return new ScaleToAction(x, y, duration);
    }

    public static Action repeat(int count, Action action) {
        return new RepeatAction(count, action);
    }

    public static Action forever(Action action) {
        return new RepeatAction(RepeatAction.FOREVER, action);
    }
}
