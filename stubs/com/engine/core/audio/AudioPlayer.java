// Stand-in for the framework's audio player, written from the game's calls.
package com.engine.core.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.gamekit.core.prefs.Settings;

/** Plays music and sounds while the settings allow them. */
public class AudioPlayer {
    /** Plays the music at the volume if music is on. */
    public void playMusic(Music music, float volume) {
        if (Settings.isMusicEnabled()) {
            music.setVolume(volume);
            music.play();
        }
    }

    /** Plays the sound at the volume if sound is on. */
    public void playSound(Sound sound, float volume) {
        if (Settings.isSoundEnabled()) {
            sound.play(volume);
        }
    }
}
