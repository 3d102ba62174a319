// Stand-in for the engine's DurationEntityModifier (outside code, not served): an entity modifier running for a fixed time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * The listener is fixed at construction, whereas AndEngine's modifiers keep a list of listeners
 * that addModifierListener and removeModifierListener change.
 */
public abstract class DurationEntityModifier implements IEntityModifier {
	protected final float mDuration;
	private final IEntityModifierListener mEntityModifierListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	public DurationEntityModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		this.mDuration = pDuration;
		this.mEntityModifierListener = pEntityModifierListener;
	}

	/** Uses at most the time left; elapsed is advanced before onManagedUpdate runs. Returns the seconds used. */
	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onManagedInitialize(pItem);
			if (this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.onManagedUpdate(used, pItem);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			if (this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	protected abstract void onManagedInitialize(IEntity pItem);

	protected abstract void onManagedUpdate(float pSecondsElapsed, IEntity pItem);
}
