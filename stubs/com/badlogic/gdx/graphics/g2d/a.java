// Stand-in for libGDX's Animation (obfuscated name g2d.a); the behaviour is in Animation.
package com.badlogic.gdx.graphics.g2d;

public abstract class a<T> {
    /** Play mode; {@code a} plays once and stops on the last frame. */
    public enum a_2 {
        a, LOOP
    }

    /** The play mode used by getKeyFrame(stateTime). */
    public a_2 b = a_2.a;

    public abstract T getKeyFrame(float stateTime);

    public abstract T getKeyFrame(float stateTime, boolean looping);

    public abstract boolean isAnimationFinished(float stateTime);

    /** Key frame by the play mode. */
    public T a(float stateTime) {
        return getKeyFrame(stateTime);
    }

    /** Key frame, looping or not. */
    public T a(float stateTime, boolean looping) {
        return getKeyFrame(stateTime, looping);
    }
}
