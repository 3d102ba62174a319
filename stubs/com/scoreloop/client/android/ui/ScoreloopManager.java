// Stand-in for the Scoreloop SDK's ScoreloopManager (outside service, not served): keeps a local in-memory leaderboard.
package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScoreloopManager {
	boolean initialised;
	private OnScoreSubmitObserver observer;
	private final List<Double> scores = new ArrayList<Double>();
	private Double last;

	ScoreloopManager() {
	}

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
		this.observer = observer;
	}

	/** Keeps the score if initialised, else fails; tells the observer (if any) directly. */
	public void onGamePlayEnded(Double score, Integer mode) {
		if (!initialised) {
			if (observer != null)
				observer.onScoreSubmit(OnScoreSubmitObserver.STATUS_ERROR_NETWORK,
						new Exception("ScoreloopManager is not initialised"));
			return;
		}
		scores.add(score);
		last = score;
		if (observer != null)
			observer.onScoreSubmit(OnScoreSubmitObserver.STATUS_SUCCESS_SCORE, null);
	}

	/** Kept scores, highest first. */
	public List<Double> getLeaderboard() {
		List<Double> sorted = new ArrayList<Double>(scores);
		Collections.sort(sorted, Collections.<Double>reverseOrder());
		return sorted;
	}

	public Double getLastSubmittedScore() {
		return last;
	}

	/** 1 + the number of kept scores strictly higher. */
	public int getRank(Double score) {
		int rank = 1;
		for (Double s : scores)
			if (s > score)
				rank++;
		return rank;
	}
}
