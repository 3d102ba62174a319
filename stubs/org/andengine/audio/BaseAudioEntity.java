// Stand-in for the engine's BaseAudioEntity (outside code, not served): keeps a play state; plays no audio.
package org.andengine.audio;

public abstract class BaseAudioEntity {
	private static final int STOPPED = 0;
	private static final int PLAYING = 1;
	private static final int PAUSED = 2;

	private int mState = STOPPED;

	public void play() {
		this.mState = PLAYING;
	}

	/** Pauses only if playing. */
	public void pause() {
		if (this.mState == PLAYING) {
			this.mState = PAUSED;
		}
	}

	/** Resumes only if paused. */
	public void resume() {
		if (this.mState == PAUSED) {
			this.mState = PLAYING;
		}
	}

	public boolean isPlaying() {
		return this.mState == PLAYING;
	}
}
