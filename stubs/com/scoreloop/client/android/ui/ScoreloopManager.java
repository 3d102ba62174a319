// Stand-in for the Scoreloop SDK's ScoreloopManager (outside service, not served): keeps a local leaderboard in the app's preferences.
package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;

public class ScoreloopManager {
	/** Set by init, null before it and after destroy. */
	SharedPreferences store;
	private OnScoreSubmitObserver observer;
	private Double last;

	ScoreloopManager() {
	}

	void init(Context context) {
		store = context.getSharedPreferences("scoreloop_local_leaderboard", Context.MODE_PRIVATE);
	}

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
		this.observer = observer;
	}

	/** Keeps the score if initialised, else fails; tells the observer (if any) directly. */
	public void onGamePlayEnded(Double score, Integer mode) {
		if (store == null) {
			if (observer != null)
				observer.onScoreSubmit(OnScoreSubmitObserver.STATUS_ERROR_NETWORK,
						new Exception("ScoreloopManager is not initialised"));
			return;
		}
		String scores = store.getString("scores", "");
		store.edit().putString("scores", scores.isEmpty() ? "" + score : scores + "," + score).commit();
		last = score;
		if (observer != null)
			observer.onScoreSubmit(OnScoreSubmitObserver.STATUS_SUCCESS_SCORE, null);
	}

	/** Kept scores, highest first. */
	public List<Double> getLeaderboard() {
		List<Double> sorted = new ArrayList<Double>();
		String scores = store == null ? "" : store.getString("scores", "");
		for (String s : scores.split(","))
			if (!s.isEmpty())
				sorted.add(Double.valueOf(s));
		Collections.sort(sorted, Collections.<Double>reverseOrder());
		return sorted;
	}

	public Double getLastSubmittedScore() {
		return last;
	}

	/** 1 + the number of kept scores strictly higher. */
	public int getRank(Double score) {
		int rank = 1;
		for (Double s : getLeaderboard())
			if (s > score)
				rank++;
		return rank;
	}
}
