package com.selteren.angrychickens.constants.thirdparty;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Static wrapper around Google Analytics. Every method swallows all exceptions, so a tracking
 * failure never reaches the game code that calls it.
 */
public class APSTGoogleAnalytics {
	private static Tracker mGaTracker;

	/**
	 * Must run before any log method. Until it succeeds mGaTracker stays null, each send then
	 * fails inside its try, and the hit is dropped.
	 */
	public static void initializeSDK(Context context) {
		try {
			// Instantiation of GA library with Tracking UID
			mGaTracker = GoogleAnalytics.getInstance(context).getTracker(
					"UA-00000000-0");
		} catch (Exception e) {
		}
	}

	public static void doOnStart(Activity activity) {
		try {
			EasyTracker.getInstance(activity).activityStart(activity);
		} catch (Exception e) {
		}
	}

	public static void doOnStop(Activity activity) {
		try {
			EasyTracker.getInstance(activity).activityStop(activity);
		} catch (Exception e) {
		}
	}

	/**
	 * "&cd" is the screen name field of the app view hit.
	 */
	public static void logView(String pViewName) {
		try {
			mGaTracker.send(MapBuilder.createAppView().set("&cd", pViewName)
					.build());
		} catch (Exception ex) { // Fail Silently

		}
	}

	public static void logEvent(String category, String action, String label) {
		try {
			mGaTracker.send(MapBuilder.createEvent(category, // Event category
																// (required)
					action, // Event action (required)
					label, // Event label
					null) // Event value
					.build());
		} catch (Exception ex) { // Fail Silently

		}
	}

	/**
	 * tileName fills both the action and the label of the "Click" event.
	 */
	public static void logClickEvent(String tileName) {
		try {
			mGaTracker.send(MapBuilder.createEvent("Click", // Event category
															// (required)
					tileName, // Event action (required)
					tileName, // Event label
					null) // Event value
					.build());
		} catch (Exception ex) { // Fail Silently

		}
	}

	public static void logClickEvent(String tileName, String label) {
		try {
			mGaTracker.send(MapBuilder.createEvent("Click", // Event category
															// (required)
					tileName, // Event action (required)
					label, // Event label
					null) // Event value
					.build());
		} catch (Exception ex) { // Fail Silently

		}
	}
}
