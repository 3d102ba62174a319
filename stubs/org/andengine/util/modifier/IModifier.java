// Stand-in for the engine's IModifier (outside code, not served): something that changes an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	float getSecondsElapsed();

	float getDuration();

	IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

	public static class DeepCopyNotSupportedException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
