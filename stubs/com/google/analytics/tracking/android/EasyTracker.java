// Stand-in for the Google Analytics SDK's EasyTracker (outside service, not served): logs activity start/stop locally.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static EasyTracker instance;
	private final Context context;

	private EasyTracker(Context context) {
		this.context = context;
	}

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker(context);
		return instance;
	}

	public void activityStart(Activity activity) {
		// Fixed tracker "auto" here; the real EasyTracker reads its tracking id from app
		// resources.
		GoogleAnalytics.getInstance(context).getTracker("auto")
				.send(MapBuilder.createAppView().set("&cd", activity.getClass().getSimpleName()).build());
	}

	public void activityStop(Activity activity) {
		Log.i("GAStub", "stop " + activity.getClass().getSimpleName());
	}
}
