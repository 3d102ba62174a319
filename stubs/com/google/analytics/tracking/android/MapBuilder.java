// Stand-in for the Google Analytics SDK's MapBuilder (outside service, not served): builds hit parameter maps.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects hit parameters in insertion order, and build returns a copy of them.
 */
public class MapBuilder {
	private final Map<String, String> map = new LinkedHashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder b = new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label);
		if (value != null)
			b.set("&ev", value.toString());
		return b;
	}

	public MapBuilder set(String key, String value) {
		map.put(key, value);
		return this;
	}

	public Map<String, String> build() {
		return new LinkedHashMap<String, String>(map);
	}
}
