// Stand-in for libGDX's Music: keeps its state; there is no sound device.
package com.badlogic.gdx.audio;

/** A music track. Playing never ends by itself, so the completion listener is never called. */
public class Music {
    /** Told when a track has played to its end. */
    public interface OnCompletionListener {
        /** On completion. */
        void onCompletion();
    }

    private boolean playing;
    private float volume = 1;

    /** Play. */
    public void play() {
        playing = true;
    }

    /** Set volume. */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** Set on-completion listener: not kept, as a track never completes. */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    /** Stop. */
    public void stop() {
        playing = false;
    }

    /** Pause. */
    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getVolume() {
        return volume;
    }
}
