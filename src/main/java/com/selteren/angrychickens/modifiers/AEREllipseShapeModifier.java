package com.selteren.angrychickens.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves an entity along an elliptical arc over its duration. Angles are in degrees, and 0 degrees
 * is the point (centreX + halfWidth, centreY).
 */
public class AEREllipseShapeModifier extends DurationEntityModifier {
	// ===========================================================
	// Fields
	// ===========================================================

	private final float mCentreX;

	private final float mCentreY;

	private final float mHalfWidth;

	private final float mHalfHeight;

	private final float mFromAngle;

	private final float mToAngle;

	private final IEaseFunction mEaseFunction;

	// ===========================================================
	// Constructors
	// ===========================================================
	/**
	 * Creates a animation for te position of a Entity along an elliptical arc.
	 * The position is relative to the position of the parent.
	 * 
	 * @param pDuration
	 * @param pCentreX
	 *            The center X of the ellipse
	 * @param pCentreY
	 *            The center Y of the ellipse
	 * @param pHalfWidth
	 *            Half of the bounding box width of ellipse
	 * @param pHalfHeight
	 *            Half of the bounding box height of ellipse
	 * @param pFromAngle
	 * @param pToAngle
	 * @param pEaseFunction
	 */
	public AEREllipseShapeModifier(final float pDuration, final float pCentreX, final float pCentreY,
			final float pHalfWidth, final float pHalfHeight, final float pFromAngle, final float pToAngle,
			final IEaseFunction pEaseFunction) {
		super(pDuration);
		this.mCentreX = pCentreX;
		this.mCentreY = pCentreY;
		this.mHalfWidth = pHalfWidth;
		this.mHalfHeight = pHalfHeight;
		this.mFromAngle = pFromAngle;
		this.mToAngle = pToAngle;
		this.mEaseFunction = pEaseFunction;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {

		// Eased fraction of the duration, used to interpolate the angle linearly from mFromAngle
		// to mToAngle.
		final float percent = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);

		// Example: from 0 to 180 with percent 0.5 gives 90, which places the item at (centreX,
		// centreY + halfHeight).
		final float theta = this.mFromAngle + (this.mToAngle - this.mFromAngle) * percent;

		final float sinTheta = (float) Math.sin(Math.toRadians(theta));
		final float cosTheta = (float) Math.cos(Math.toRadians(theta));

		final float x = this.mCentreX + this.mHalfWidth * cosTheta;
		final float y = this.mCentreY + this.mHalfHeight * sinTheta;

		pItem.setPosition(x, y);
	}

	/**
	 * Gives the same x that onManagedUpdate produces for angle theta, so points on the arc can be
	 * found without running the modifier.
	 */
	public float getX(float theta) {
		final float cosTheta = (float) Math.cos(Math.toRadians(theta));
		return this.mCentreX + this.mHalfWidth * cosTheta;
	}

	public float getY(float theta) {
		final float sinTheta = (float) Math.sin(Math.toRadians(theta));
		return this.mCentreY + this.mHalfHeight * sinTheta;
	}

	@Override
	public AEREllipseShapeModifier clone() {
		// The copy shares the same ease function instance.
		return new AEREllipseShapeModifier(this.mDuration, this.mCentreX, this.mCentreY, this.mHalfWidth,
				this.mHalfHeight, this.mFromAngle, this.mToAngle, this.mEaseFunction);
	}

	@Override
	public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		return null;
	}
}
