// Stand-in for the engine's Music (outside code, not served): a music track's play state and looping flag; no audio.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	private boolean mLooping;

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
