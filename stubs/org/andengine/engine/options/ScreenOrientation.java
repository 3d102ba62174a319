// Stand-in for the engine's ScreenOrientation (outside code, not served): the orientation the activity asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED,
	PORTRAIT_FIXED
}
