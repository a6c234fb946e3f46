// Stand-in for libGDX's Music (obfuscated name b.a): keeps its state; there is no sound device.
package com.badlogic.gdx.b;

/** A music track. Playing never ends by itself, so the completion listener is never called. */
public class a {
    /** OnCompletionListener (obfuscated name b.a.a_2). */
    public interface a_2 {
        /** On completion. */
        void a();
    }

    private boolean playing;
    private float volume = 1;

    /** Play. */
    public void a() {
        playing = true;
    }

    /** Set volume. */
    public void a(float volume) {
        this.volume = volume;
    }

    /** Set on-completion listener: not kept, as a track never completes. */
    public void a(a_2 listener) {
    }

    /** Stop. */
    public void b() {
        playing = false;
    }

    /** Pause. */
    public void d() {
        playing = false;
    }

    /** Stop (rewind before playing again). */
    public void e() {
        b();
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getVolume() {
        return volume;
    }
}
