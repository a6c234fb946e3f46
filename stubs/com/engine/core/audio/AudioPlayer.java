// Stand-in for the framework's audio player (name com.engine.core.audio.AudioPlayer), written from the game's calls.
package com.engine.core.audio;

/** Plays music and sounds while the settings allow them. */
public class AudioPlayer {
    /** Plays the music at the volume if music is on. */
    public void playMusic(com.badlogic.gdx.b.a music, float volume) {
        if (AudioSettings.isMusicEnabled()) {
            music.a(volume);
            music.a();
        }
    }

    /** Plays the sound at the volume if sound is on. */
    public void playSound(com.badlogic.gdx.b.b sound, float volume) {
        if (AudioSettings.isSoundEnabled()) {
            sound.a(volume);
        }
    }

    /** Plays the music through once; music is never looped here, so this is {@link #playMusic}. */
    public void playOnce(com.badlogic.gdx.b.a music, float volume) {
        playMusic(music, volume);
    }
}
