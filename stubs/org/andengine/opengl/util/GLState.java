// Stand-in for the engine's GLState (outside code, not served): there is no GL here, so the matrix calls do nothing.
package org.andengine.opengl.util;

public class GLState {
	public void pushModelViewGLMatrix() {
	}

	public void popModelViewGLMatrix() {
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
	}
}
