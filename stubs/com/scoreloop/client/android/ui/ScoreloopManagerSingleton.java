// Stand-in for the Scoreloop SDK's ScoreloopManagerSingleton (outside service, not served): holds the one local ScoreloopManager.
package com.scoreloop.client.android.ui;

import android.content.Context;

public class ScoreloopManagerSingleton {
	private static final ScoreloopManager manager = new ScoreloopManager();

	public static void init(Context context, String gameSecret) {
		manager.initialised = true;
	}

	public static ScoreloopManager get() {
		return manager;
	}

	/** Forgets init and the observer; the leaderboard stays. */
	public static void destroy() {
		manager.initialised = false;
		manager.setOnScoreSubmitObserver(null);
	}
}
