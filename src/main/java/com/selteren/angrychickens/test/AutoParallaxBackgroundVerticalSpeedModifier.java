/*
 * Eases the scroll speed of an AutoParallaxBackgroundVertical from a start value to an end value
 * over a fixed duration. On each update the ease function turns elapsed time into a fraction,
 * which blends the two speeds. The result is written to the background through
 * setParallaxChangePerSecond. The entity the modifier is registered on is ignored, because the
 * background is held directly.
 */
package com.selteren.angrychickens.test;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AutoParallaxBackgroundVerticalSpeedModifier extends
		DurationEntityModifier {

	public AutoParallaxBackgroundVerticalSpeedModifier(
			final float pDuration,
			final float pFromParallaxChangePerSecond,
			final float pToParallaxChangePerSecond,
			final AutoParallaxBackgroundVertical pAutoParallaxBackgroundVertical,
			final IEntityModifierListener pEntityModifierListener,
			final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener);

		this.mFromParallaxChangePerSecond = pFromParallaxChangePerSecond;
		this.mToParallaxChangePerSecond = pToParallaxChangePerSecond;
		this.mAutoParallaxBackgroundVertical = pAutoParallaxBackgroundVertical;

		// Must not be null, since every update calls it.
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed,
			final IEntity pItem) {
		final float percentageDone = this.mEaseFunction.getPercentage(
				this.getSecondsElapsed(), this.mDuration);
		// With from 0, to 100 and a fraction of 0.25, the speed set is 25; a fraction of 1 gives
		// exactly 100.
		final float parallaxChangePerSecond = this.mFromParallaxChangePerSecond
				+ (this.mToParallaxChangePerSecond - this.mFromParallaxChangePerSecond)
				* percentageDone;
		this.mAutoParallaxBackgroundVertical
				.setParallaxChangePerSecond(parallaxChangePerSecond);
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {

	}

	private final float mFromParallaxChangePerSecond;
	private final float mToParallaxChangePerSecond;
	private final AutoParallaxBackgroundVertical mAutoParallaxBackgroundVertical;

	private final IEaseFunction mEaseFunction;

	@Override
	public IEntityModifier deepCopy()
			throws IModifier.DeepCopyNotSupportedException {
		return null;
	}
}
