// Stand-in for the engine's FPSCounter (outside code, not served): counts update frames per second.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
	protected float mSecondsElapsed;
	protected int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
	}

	public float getFPS() {
		return this.mSecondsElapsed > 0 ? this.mFrames / this.mSecondsElapsed : 0;
	}

	@Override
	public void reset() {
		this.mFrames = 0;
		this.mSecondsElapsed = 0;
	}
}
