// Stand-in for libGDX's scene2d Actions under its real name (also f.a.a.a), written from the game's and
// the framework's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a.b;
import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.math.d;

/** Builds actions. */
public class Actions {
    /** A new action of the type (a public no-argument constructor is needed). */
    public static <T extends a_2> T action(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    /** Alpha: fades to the alpha. */
    public static b a(float alpha, float duration, d interpolation) {
        return new b(alpha, duration, interpolation);
    }

    /** Fade out. */
    public static a_2 a(float duration, d interpolation) {
        return new b(0, duration, interpolation);
    }

    /** Move to. */
    public static a_2 a(float x, float y, float duration) {
        return new MoveToAction(x, y, duration);
    }

    /** Move by, at once. */
    public static a_2 a(float amountX, float amountY) {
        return new MoveByAction(amountX, amountY, 0);
    }

    /** Sequence. */
    public static a_2 a(a_2 first, a_2 second) {
        return new SequenceAction(first, second);
    }

    /** Run. */
    public static a_2 a(Runnable runnable) {
        return new RunnableAction(runnable);
    }

    /** Remove actor. */
    public static a_2 a() {
        return new RemoveActorAction();
    }

    public static a_2 sequence(a_2... actions) {
        return new SequenceAction(actions);
    }

    public static a_2 moveBy(float amountX, float amountY, float duration) {
        return new MoveByAction(amountX, amountY, duration);
    }

    public static a_2 scaleTo(float x, float y, float duration) {
        return new ScaleToAction(x, y, duration);
    }

    public static a_2 repeat(int count, a_2 action) {
        return new RepeatAction(count, action);
    }

    public static a_2 forever(a_2 action) {
        return new RepeatAction(RepeatAction.FOREVER, action);
    }
}
