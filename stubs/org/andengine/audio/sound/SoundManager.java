// Stand-in for the engine's SoundManager (outside code, not served): keeps the sounds the factory made.
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}
}
