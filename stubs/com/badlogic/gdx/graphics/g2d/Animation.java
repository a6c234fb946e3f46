// Stand-in for libGDX's Animation under its real name, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

/** Key frames shown one after the other, each for the frame duration. */
public class Animation<T> extends a<T> {
    private final Object[] frames;
    private final float frameDuration;

    public Animation(float frameDuration, com.badlogic.gdx.utils.a_2<? extends T> keyFrames) {
        this.frameDuration = frameDuration;
        frames = new Object[keyFrames.b];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = keyFrames.a(i);
        }
    }

    @Override
    public T getKeyFrame(float stateTime) {
        return getKeyFrame(stateTime, b == a_2.LOOP);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getKeyFrame(float stateTime, boolean looping) {
        int frame = (int) (stateTime / frameDuration);
        frame = looping ? frame % frames.length : Math.min(frames.length - 1, frame);
        return (T) frames[Math.max(0, frame)];
    }

    /** Whether a single play is over at the time. */
    @Override
    public boolean isAnimationFinished(float stateTime) {
        return (int) (stateTime / frameDuration) > frames.length - 1;
    }
}
