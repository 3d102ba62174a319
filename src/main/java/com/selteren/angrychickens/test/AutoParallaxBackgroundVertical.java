/*
 * Scrolls a vertical parallax background on its own: each update adds the speed times the elapsed
 * seconds to the parallax value that the parent's onDraw hands to its entities.
 */
package com.selteren.angrychickens.test;

public class AutoParallaxBackgroundVertical extends ParallaxBackgroundVertical {

	public AutoParallaxBackgroundVertical(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	public void setParallaxChangePerSecond(final float pParallaxChangePerSecond) {
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		// At 40 per second and 0.025 s elapsed, the value grows by 1.
		this.mParallaxValue += this.mParallaxChangePerSecond * pSecondsElapsed;
	}

	private float mParallaxChangePerSecond;

}
