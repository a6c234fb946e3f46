/*
 * Plays music and sound effects, scaling each by the volume saved in PreferencesManager and
 * obeying the sound and music switches in Settings. The constructor fetches every effect clip from
 * the asset manager into clips, grouped by index, with a matching base volume per clip in volumes.
 * playClip and playCatapultClip pick a random clip within fixed index ranges of groups 6 and 8 and
 * record it in lastIndex. Music names are queued with addTrack; playNext picks the next name in
 * order or at random, loads it and sets itself as the completion listener so the queue keeps
 * playing. track holds the current music that stopTrack, pauseTrack and resumeTrack act on.
 */
package com.valvinix.game;

import com.valvinix.battle4.Battle;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.engine.core.assets.BaseAssets;
import com.gamekit.core.prefs.Settings;

import java.util.ArrayList;

public final class SoundBank extends com.engine.core.audio.AudioPlayer {

    /**
     * The music last given to playMusic or chosen by playNext; null until then.
     */
    private Music track;
    private ArrayList<String> queue;
    /**
     * Starts at -1 so the first in-order playNext lands on index 0 and the first shuffled pick is
     * never rejected.
     */
    private int queueIndex;
    private int randomIndex;
    public Sound[][] clips;
    /**
     * Index of the clip most recently chosen by playClip or playCatapultClip.
     */
    public int lastIndex;
    public float[][] volumes;
    private GameScreen owner;
    
    public SoundBank(final GameScreen owner) {
        this.queue = new ArrayList<String>();
        this.queueIndex = -1;
        this.clips = new Sound[9][];
        this.volumes = new float[9][];
        this.owner = owner;
        this.loadSounds();
    }
    
    /**
     * Does nothing while music is off; otherwise keeps music as track, stops it so play starts
     * from the beginning, and sets volume to the given volume times the saved music volume over
     * 50, e.g. 0.8 * 25 / 50 = 0.4.
     */
    @Override
    public final void playMusic(Music music, float volume) {
        if (Settings.isMusicEnabled()) {
            this.track = music;
            this.track.stop();
            music.setVolume(volume * com.valvinix.game.PreferencesManager.getMusicVolume() / 50f);
            music.play();
        }
    }
    
    public final void stopTrack() {
        if (this.track != null) {
            this.track.stop();
        }
    }
    
    public final boolean resumeTrack() {
        // Returns true only when sound and music are enabled and a track exists to resume.
        if (Settings.isSoundEnabled() && Settings.isMusicEnabled()) {
            if (this.track != null) {
                this.track.play();
                return true;
            }
            return false;
        }
        return false;
    }
    
    /**
     * Same scaling as music with the saved sound volume, e.g. a base of 0.05 at a saved volume of
     * 100 plays at 0.1.
     */
    @Override
    public final void playSound(final Sound audio, final float volume) {
        if (Settings.isSoundEnabled()) {
            audio.play(volume * com.valvinix.game.PreferencesManager.getSoundVolume() / 50f);
        }
    }
    
    private void loadSounds() {
        // Groups 0, 4 and 7 each hold the twelve sword clips at 0.05.
        this.clips[0] = new Sound[12];
        this.volumes[0] = new float[12];
        for (int i = 0; i < 12; ++i) {
            this.clips[0][i] = BaseAssets.getManager().get("data/sounds/sword/sword_" + i + ".mp3", Sound.class);
            this.volumes[0][i] = 0.05f;
        }
        // Groups 1 and 5 hold the twelve sword clips in slots 0 to 11 and six shield clips at 0.12
        // in slots 12 to 17.
        this.clips[1] = new Sound[18];
        this.volumes[1] = new float[18];
        for (int i = 0; i < 12; ++i) {
            this.clips[1][i] = BaseAssets.getManager().get("data/sounds/sword/sword_" + i + ".mp3", Sound.class);
            this.volumes[1][i] = 0.05f;
        }
        for (int i = 0; i < 6; ++i) {
            this.clips[1][i + 12] = BaseAssets.getManager().get("data/sounds/shield/shield_" + i + ".mp3", Sound.class);
            this.volumes[1][i + 12] = 0.12f;
        }
        this.clips[2] = new Sound[2];
        this.volumes[2] = new float[2];
        for (int i = 0; i < 2; ++i) {
            this.clips[2][i] = BaseAssets.getManager().get("data/sounds/axe/axe_" + i + ".mp3", Sound.class);
            this.volumes[2][i] = 0.05f;
        }
        // Group 3 holds two axe clips in slots 0 and 1 and the six shield clips in slots 2 to 7.
        this.clips[3] = new Sound[8];
        this.volumes[3] = new float[8];
        for (int i = 0; i < 2; ++i) {
            this.clips[3][i] = BaseAssets.getManager().get("data/sounds/axe/axe_" + i + ".mp3", Sound.class);
            this.volumes[3][i] = 0.05f;
        }
        for (int i = 0; i < 6; ++i) {
            this.clips[3][i + 2] = BaseAssets.getManager().get("data/sounds/shield/shield_" + i + ".mp3", Sound.class);
            this.volumes[3][i + 2] = 0.12f;
        }
        this.clips[4] = new Sound[12];
        this.volumes[4] = new float[12];
        for (int i = 0; i < 12; ++i) {
            this.clips[4][i] = BaseAssets.getManager().get("data/sounds/sword/sword_" + i + ".mp3", Sound.class);
            this.volumes[4][i] = 0.05f;
        }
        this.clips[5] = new Sound[18];
        this.volumes[5] = new float[18];
        for (int i = 0; i < 12; ++i) {
            this.clips[5][i] = BaseAssets.getManager().get("data/sounds/sword/sword_" + i + ".mp3", Sound.class);
            this.volumes[5][i] = 0.05f;
        }
        for (int i = 0; i < 6; ++i) {
            this.clips[5][i + 12] = BaseAssets.getManager().get("data/sounds/shield/shield_" + i + ".mp3", Sound.class);
            this.volumes[5][i + 12] = 0.12f;
        }
        // Group 6 is the bow set: pull clips in slots 0 to 4, shoot clips in 5 to 9 and arrow hits
        // in 10 to 12; playClip relies on exactly these ranges.
        this.clips[6] = new Sound[13];
        this.volumes[6] = new float[13];
        for (int i = 0; i < 5; ++i) {
            this.clips[6][i] = BaseAssets.getManager().get("data/sounds/bow/bow_pull_" + i + ".mp3", Sound.class);
            this.volumes[6][i] = 0.18f;
        }
        for (int i = 5; i < 10; ++i) {
            this.clips[6][i] = BaseAssets.getManager().get("data/sounds/bow/bow_shoot_" + (i - 5) + ".mp3", Sound.class);
            this.volumes[6][i] = 0.24f;
        }
        for (int i = 10; i < 13; ++i) {
            this.clips[6][i] = BaseAssets.getManager().get("data/sounds/bow/arrow_hit_" + (i - 10) + ".mp3", Sound.class);
            this.volumes[6][i] = 0.34f;
        }
        // Group 8 is the catapult set: five pull clips in slots 0 to 4, the shot in slot 5 and the
        // rock hit in slot 6; each one-pass loop below writes its fixed slot.
        this.clips[8] = new Sound[7];
        this.volumes[8] = new float[7];
        for (int i = 0; i < 5; ++i) {
            this.clips[8][i] = BaseAssets.getManager().get("data/sounds/catapult/bow_pull_" + i + ".mp3", Sound.class);
            this.volumes[8][i] = 0.4f;
        }
        for (int i = 5; i < 6; ++i) {
            this.clips[8][5] = BaseAssets.getManager().get("data/sounds/catapult/catapult_shoot_0.mp3", Sound.class);
            this.volumes[8][5] = 0.65f;
        }
        for (int i = 6; i < 7; ++i) {
            this.clips[8][6] = BaseAssets.getManager().get("data/sounds/catapult/rock_hit_0.mp3", Sound.class);
            this.volumes[8][6] = 1.0f;
        }
        this.clips[7] = new Sound[12];
        this.volumes[7] = new float[12];
        for (int i = 0; i < 12; ++i) {
            this.clips[7][i] = BaseAssets.getManager().get("data/sounds/sword/sword_" + i + ".mp3", Sound.class);
            this.volumes[7][i] = 0.05f;
        }
    }
    
    /**
     * Type 0 plays a random bow pull (0 to 4), 1 a shot (5 to 9), 2 a hit (10 to 12); any other
     * type plays nothing and leaves lastIndex unchanged.
     */
    public final void playClip(final int type) {
        if (type == 0) {
            this.lastIndex = Battle.random.nextInt(5);
            this.playSound(this.clips[6][this.lastIndex], this.volumes[6][this.lastIndex]);
        }
        else if (type == 1) {
            this.lastIndex = Battle.random.nextInt(5) + 5;
            this.playSound(this.clips[6][this.lastIndex], this.volumes[6][this.lastIndex]);
        }
        else if (type == 2) {
            this.lastIndex = Battle.random.nextInt(3) + 10;
            this.playSound(this.clips[6][this.lastIndex], this.volumes[6][this.lastIndex]);
        }
    }
    
    /**
     * nextInt(1) always returns 0, so type 0 plays slot 0, type 1 slot 5 and type 2 slot 6; other
     * types play nothing.
     */
    public final void playCatapultClip(final int type) {
        if (type == 0) {
            this.lastIndex = Battle.random.nextInt(1);
            this.playSound(this.clips[8][this.lastIndex], this.volumes[8][this.lastIndex]);
        }
        else if (type == 1) {
            this.lastIndex = Battle.random.nextInt(1) + 5;
            this.playSound(this.clips[8][this.lastIndex], this.volumes[8][this.lastIndex]);
        }
        else if (type == 2) {
            this.lastIndex = Battle.random.nextInt(1) + 6;
            this.playSound(this.clips[8][this.lastIndex], this.volumes[8][this.lastIndex]);
        }
    }
    
    public final void addTrack(final String name) {
        this.queue.add(name);
    }
    
    /**
     * An empty queue does nothing. In order, the index wraps, e.g. with three tracks 2 goes to 0;
     * shuffled, draws repeat until the index differs from the current one, unless only one track
     * is queued.
     */
    public final void playNext(final float volume, final boolean shuffle) {
        if (this.queue.size() == 0) {
            return;
        }
        if (shuffle) {
            this.randomIndex = this.queueIndex;
            while (this.randomIndex == this.queueIndex) {
                this.randomIndex = Battle.random.nextInt(this.queue.size());
                // a single track can only repeat itself
                if (this.queue.size() == 1) {
                    break;
                }
            }
            this.queueIndex = this.randomIndex;
        }
        else {
            this.queueIndex = (this.queueIndex + 1) % this.queue.size();
        }
        (this.track = com.valvinix.assets.Assets.getManager().get(this.queue.get(this.queueIndex), Music.class)).setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public final void onCompletion() {
                SoundBank.this.playNext(volume, shuffle);
            }
        });
        // playMusic also checks the music switch, so a track only starts when both switches are
        // on; track and its listener are set either way.
        if (Settings.isSoundEnabled()) {
            this.playMusic(this.track, volume);
        }
    }
    
    /**
     * Pausing keeps the playback position, so resumeTrack continues from there rather than from
     * the start.
     */
    public final void pauseTrack() {
        if (this.track != null) {
            this.track.pause();
        }
    }
}
