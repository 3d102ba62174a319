// Stand-in for the engine's Background (outside code, not served): there is no renderer, so nothing is drawn.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class Background {
	/** The colour is not kept: nothing is drawn. */
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	public void onUpdate(final float pSecondsElapsed) {
	}

	/** Draws nothing: there is no renderer. */
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
