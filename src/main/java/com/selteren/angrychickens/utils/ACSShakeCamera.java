package com.selteren.angrychickens.utils;

import org.andengine.engine.camera.Camera;

/**
 * A camera that can shake around its place for a while.
 */
public class ACSShakeCamera extends Camera {

	private final float mRestCenterX, mRestCenterY;
	private float mShakeSecondsLeft, mShakeIntensity;

	public ACSShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		mRestCenterX = getCenterX();
		mRestCenterY = getCenterY();
	}

	/**
	 * Moves the centre by up to pIntensity pixels each way, every update, for pDuration seconds.
	 */
	public void shake(float pDuration, float pIntensity) {
		mShakeSecondsLeft = pDuration;
		mShakeIntensity = pIntensity;
	}

	public boolean isShaking() {
		return mShakeSecondsLeft > 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mShakeSecondsLeft <= 0) {
			return;
		}
		mShakeSecondsLeft -= pSecondsElapsed;
		if (mShakeSecondsLeft > 0) {
			setCenter(mRestCenterX + (float) (Math.random() * 2 - 1) * mShakeIntensity,
					mRestCenterY + (float) (Math.random() * 2 - 1) * mShakeIntensity);
		} else {
			setCenter(mRestCenterX, mRestCenterY);
		}
	}
}
