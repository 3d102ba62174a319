// Stand-in for the Scoreloop SDK's ScoreloopManagerSingleton (outside service, not served): holds the one local ScoreloopManager.
package com.scoreloop.client.android.ui;

import android.content.Context;

public class ScoreloopManagerSingleton {
	private static final ScoreloopManager manager = new ScoreloopManager();

	public static void init(Context context, String gameSecret) {
		manager.init(context);
	}

	public static ScoreloopManager get() {
		return manager;
	}

	/** Forgets init and the observer; the kept leaderboard stays in the preferences. */
	public static void destroy() {
		manager.store = null;
		manager.setOnScoreSubmitObserver(null);
	}
}
