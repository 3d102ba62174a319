package com.selteren.angrychickens.constants;

import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Size of the game's camera, in pixels.
 */
public class TFAScreenConstants {

	public static final float CAMERA_WIDTH = 800;
	public static final float CAMERA_HEIGHT = 500;

	/**
	 * Keeps the camera's 800:500 ratio on every screen.
	 */
	public static IResolutionPolicy getResolutionPolicy() {
		return new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT);
	}
}
