/*
 * Gets the system vibrator once, when built from the activity, and runs it for the given number of
 * milliseconds on each vibrate call.
 */
package com.selteren.angrychickens.managers;

import android.content.Context;
import android.os.Vibrator;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

/**
 * Vibrates the device.
 */
public class TFAVibrationManager {

	private final Vibrator mVibrator;

	public TFAVibrationManager(TFAMainGameActivity pMain) {
		mVibrator = (Vibrator) pMain.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void vibrate(long pMilliseconds) {
		mVibrator.vibrate(pMilliseconds);
	}
}
