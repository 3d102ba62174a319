// Stand-in for the engine's TouchOptions (outside code, not served): one flag, nothing acts on it.
package org.andengine.engine.options;

public class TouchOptions {
	private boolean mNeedsMultiTouch;

	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		this.mNeedsMultiTouch = pNeedsMultiTouch;
		return this;
	}
}
