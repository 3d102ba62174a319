// Stand-in for the engine's Sound (outside code, not served): a sound effect's play state; no audio.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
