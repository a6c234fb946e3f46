// Stand-in for libGDX's Animation, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

/** Key frames shown one after the other, each for the frame duration. */
public class Animation<T> {
    /** Play mode; NORMAL plays once and stops on the last frame. */
    public enum PlayMode {
        NORMAL, LOOP
    }

    /** The play mode used by getKeyFrame(stateTime). */
    public PlayMode playMode = PlayMode.NORMAL;
    private final Object[] frames;
    private final float frameDuration;

    public Animation(float frameDuration, Array<? extends T> keyFrames) {
        this.frameDuration = frameDuration;
        frames = new Object[keyFrames.size];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = keyFrames.get(i);
        }
    }

    public T getKeyFrame(float stateTime) {
        return getKeyFrame(stateTime, playMode == PlayMode.LOOP);
    }

    @SuppressWarnings("unchecked")
    public T getKeyFrame(float stateTime, boolean looping) {
        int frame = (int) (stateTime / frameDuration);
        frame = looping ? frame % frames.length : Math.min(frames.length - 1, frame);
        return (T) frames[Math.max(0, frame)];
    }

    /** Whether a single play is over at the time. */
    public boolean isAnimationFinished(float stateTime) {
        return (int) (stateTime / frameDuration) > frames.length - 1;
    }
}
