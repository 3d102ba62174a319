// Stand-in for the engine's MusicManager (outside code, not served): keeps the music the factory made.
package org.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}
}
