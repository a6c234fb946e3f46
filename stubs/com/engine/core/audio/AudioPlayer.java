// Stand-in for the framework's audio player (name com.engine.core.audio.AudioPlayer), written from the game's calls.
package com.engine.core.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/** Plays music and sounds while the settings allow them. */
public class AudioPlayer {
    /** Plays the music at the volume if music is on. */
    public void playMusic(Music music, float volume) {
        if (AudioSettings.isMusicEnabled()) {
            music.setVolume(volume);
            music.play();
        }
    }

    /** Plays the sound at the volume if sound is on. */
    public void playSound(Sound sound, float volume) {
        if (AudioSettings.isSoundEnabled()) {
            sound.play(volume);
        }
    }

    /** Plays the music through once; music is never looped here, so this is {@link #playMusic}. */
    public void playOnce(Music music, float volume) {
        playMusic(music, volume);
    }
}
