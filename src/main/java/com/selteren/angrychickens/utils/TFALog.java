/*
 * Wraps android.util.Log, writing info and error lines under the TFA tag unless another tag is
 * passed.
 */
package com.selteren.angrychickens.utils;

import android.util.Log;

/**
 * The game's log, under one tag.
 */
public class TFALog {

	public static final String TAG = "TFA";

	public static void i(String pMessage) {
		Log.i(TAG, pMessage);
	}

	public static void i(String pTag, String pMessage) {
		Log.i(pTag, pMessage);
	}

	public static void e(String pMessage) {
		Log.e(TAG, pMessage);
	}

	public static void e(Exception pException) {
		// The concatenation turns a null exception message into text.
		Log.e(TAG, "" + pException.getMessage(), pException);
	}
}
