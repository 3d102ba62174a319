package com.selteren.angrychickens.utils;

import com.selteren.angrychickens.constants.TFAScreenConstants;

/**
 * Turns percentages of the 800x500 camera into camera pixels.
 */
public class TFAMathUtils {

	public static float getXPixelsFromPercentage(float pPercentage) {
		return pPercentage * TFAScreenConstants.CAMERA_WIDTH / 100;
	}

	public static float getYPixelsFromPercentage(float pPercentage) {
		return pPercentage * TFAScreenConstants.CAMERA_HEIGHT / 100;
	}

	/**
	 * True when the point, in camera pixels, lies inside the area given in percent, bounds
	 * included.
	 */
	public static boolean isPointInsidePercentageArea(float pStartX, float pStartY, float pEndX,
			float pEndY, float pX, float pY) {
		return pX >= getXPixelsFromPercentage(pStartX) && pX <= getXPixelsFromPercentage(pEndX)
				&& pY >= getYPixelsFromPercentage(pStartY) && pY <= getYPixelsFromPercentage(pEndY);
	}
}
