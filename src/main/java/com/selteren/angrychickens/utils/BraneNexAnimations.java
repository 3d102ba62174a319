package com.selteren.angrychickens.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawables that change as a control is touched.
 */
public class BraneNexAnimations {

	/**
	 * Shows the pressed drawable while the control is pressed, the other one otherwise.
	 */
	public static Drawable getPressedUnPressedDrawable(Context pContext, int pPressedId,
			int pUnPressedId) {
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed },
				pContext.getResources().getDrawable(pPressedId));
		states.addState(new int[] {}, pContext.getResources().getDrawable(pUnPressedId));
		return states;
	}
}
