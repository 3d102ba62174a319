package com.selteren.angrychickens.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Helpers for the Android views of the game's screens.
 */
public class TFAViewUtils {

	/**
	 * Lets go of the drawables under the view, so a closed screen keeps no bitmaps alive.
	 */
	public static void unbindDrawables(View pView) {
		if (pView.getBackground() != null) {
			pView.getBackground().setCallback(null);
		}
		if (pView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) pView;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
			// An AdapterView does not support removeAllViews.
			if (!(pView instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}
}
