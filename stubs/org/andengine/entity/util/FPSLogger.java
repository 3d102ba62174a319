// Stand-in for the engine's FPSLogger (outside code, not served): logs the average frame rate at a fixed interval.
package org.andengine.entity.util;

import android.util.Log;

public class FPSLogger extends FPSCounter {
	private final float mAverageDuration;

	public FPSLogger() {
		this(5);
	}

	public FPSLogger(final float pAverageDuration) {
		this.mAverageDuration = pAverageDuration;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mSecondsElapsed >= this.mAverageDuration) {
			Log.d("AndEngine", "FPS: " + this.getFPS());
			this.reset();
		}
	}
}
