// Stand-in for the engine's Background (outside code, not served): a colour; there is no renderer, so nothing is drawn.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class Background {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}

	/** Draws nothing: there is no renderer. */
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
