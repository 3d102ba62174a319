/*
 * Loads every file in SOUND_FILES as a sound and every file in MUSIC_FILES as looping music from
 * assets/mfx, keyed by file name, and reads the player's sound and music switches from
 * preferences. initializeAndLoadMusicsAndSounds fills the maps that the play, pause and resume
 * methods read. Playing and resuming check the switches; pausing does not.
 */
package com.selteren.angrychickens.managers;

import java.io.IOException;
import java.util.HashMap;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

/**
 * Loads the sounds and musics from assets/mfx and plays them while the player has them on.
 */
public class TFASoundManager {

	private static final String[] SOUND_FILES = { "button_tap.mp3" };
	private static final String[] MUSIC_FILES = { "bg_music.mp3" };

	private final TFAMainGameActivity mMain;
	private final HashMap<String, Sound> mSounds = new HashMap<String, Sound>();
	private final HashMap<String, Music> mMusics = new HashMap<String, Music>();
	private boolean mSoundEnabled, mMusicEnabled;

	public TFASoundManager(TFAMainGameActivity pMain) {
		mMain = pMain;
	}

	public void initializeAndLoadMusicsAndSounds() throws IOException {
		// Both factories take file names relative to this base path, so the arrays hold bare
		// names.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		for (String file : SOUND_FILES) {
			mSounds.put(file, SoundFactory.createSoundFromAsset(mMain.getSoundManager(), mMain, file));
		}
		for (String file : MUSIC_FILES) {
			Music music = MusicFactory.createMusicFromAsset(mMain.getMusicManager(), mMain, file);
			// The music loops until it is paused.
			music.setLooping(true);
			mMusics.put(file, music);
		}
		// The player's choices from the pause dialog, kept in preferences.
		mSoundEnabled = mMain.getSharedPreferencesManagerAPST().getSFXSoundsStatus();
		mMusicEnabled = mMain.getSharedPreferencesManagerAPST().getBackGroundMusicStatus();
	}

	public void playSound(String pFile) {
		if (mSoundEnabled) {
			// pFile must be one of SOUND_FILES, since only those are in the map.
			mSounds.get(pFile).play();
		}
	}

	/**
	 * Starts the music unless it is off or already playing.
	 */
	public void playMusic(String pFile) {
		Music music = mMusics.get(pFile);
		// A second call while the track is playing does nothing.
		if (mMusicEnabled && !music.isPlaying()) {
			music.play();
		}
	}

	public void pauseAllMusic() {
		for (Music music : mMusics.values()) {
			music.pause();
		}
	}

	public void pauseAllSounds() {
		for (Sound sound : mSounds.values()) {
			sound.pause();
		}
	}

	public void resumeAllMusic() {
		// With music switched off, resuming leaves every track paused.
		if (mMusicEnabled) {
			for (Music music : mMusics.values()) {
				music.resume();
			}
		}
	}

	public void resumeAllSounds() {
		if (mSoundEnabled) {
			for (Sound sound : mSounds.values()) {
				sound.resume();
			}
		}
	}

	public boolean isSoundEnabled() {
		return mSoundEnabled;
	}

	public boolean isMusicEnabled() {
		return mMusicEnabled;
	}

	public void setSoundEnabled(boolean pSoundEnabled) {
		// Changes only the flag. Nothing playing is stopped or started, and preferences are not
		// written.
		mSoundEnabled = pSoundEnabled;
	}

	public void setMusicEnabled(boolean pMusicEnabled) {
		mMusicEnabled = pMusicEnabled;
	}
}
