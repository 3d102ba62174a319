// Stand-in for the Google Analytics SDK's Tracker (outside service, not served): logs each hit under the tag "GAStub".
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> hit) {
		Log.i("GAStub", trackingId + " " + hit);
	}
}
