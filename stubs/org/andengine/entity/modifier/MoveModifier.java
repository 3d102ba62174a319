// Stand-in for the engine's MoveModifier (outside code, not served): moves an entity in a straight line over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * The movement is linear only, with no ease function as AndEngine's MoveModifier accepts: at 0.5 s
 * of a 2 s move, the entity is a quarter of the way along.
 */
public class MoveModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;
	private final IEntityModifierListener mListener;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mListener = pEntityModifierListener;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float percentage = this.getSecondsElapsed() / this.mDuration;
		pItem.setPosition(this.mFromX + (this.mToX - this.mFromX) * percentage, this.mFromY + (this.mToY - this.mFromY) * percentage);
	}

	@Override
	public MoveModifier deepCopy() {
		return new MoveModifier(this.mDuration, this.mFromX, this.mToX, this.mFromY, this.mToY, this.mListener);
	}
}
