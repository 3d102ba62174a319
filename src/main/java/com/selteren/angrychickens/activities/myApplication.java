package com.selteren.angrychickens.activities;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

/**
 * Initializes Scoreloop before any activity is created, so the activity can register its observer.
 */
public class myApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		// The following line triggers the initialization of ScoreLoop.
		ScoreloopManagerSingleton.init(this,  
				"YOUR_SCORELOOP_GAME_SECRET");
	}

	@Override
	public void onTerminate() {
		// Releases the Scoreloop singleton.
		super.onTerminate();

		// The following line performs a clean up.
		ScoreloopManagerSingleton.destroy();
	}
}
