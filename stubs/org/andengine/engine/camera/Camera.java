// Stand-in for the engine's Camera (outside code, not served): a visible rectangle in scene coordinates.
package org.andengine.engine.camera;

public class Camera {
	protected float mXMin;
	protected float mYMin;
	protected final float mWidth;
	protected final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mYMin = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getXMin() {
		return this.mXMin;
	}

	public float getYMin() {
		return this.mYMin;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mXMin + this.mWidth / 2;
	}

	public float getCenterY() {
		return this.mYMin + this.mHeight / 2;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mXMin = pCenterX - this.mWidth / 2;
		this.mYMin = pCenterY - this.mHeight / 2;
	}

	/** Called by the engine once per frame; nothing here, subclasses may animate the camera. */
	public void onUpdate(final float pSecondsElapsed) {
	}
}
