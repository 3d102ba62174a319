package com.selteren.angrychickens.managers;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

/**
 * Score and wave of the game being played.
 */
public class TFAGameStatusManager {

	/** Score points that earn one coin. */
	public static final int POINTS_PER_COIN = 10;

	private int mScore;
	private int mWaveIndex;

	public TFAGameStatusManager(TFAMainGameActivity pMain) {
	}

	public void initGameStatus() {
		resetGameStatus();
	}

	/**
	 * A new game: no score yet, on the first wave.
	 */
	public void resetGameStatus() {
		mScore = 0;
		mWaveIndex = 1;
	}

	public int getScore() {
		return mScore;
	}

	public void addScore(int pPoints) {
		mScore += pPoints;
	}

	/**
	 * One coin for every POINTS_PER_COIN points of score, rounded down.
	 */
	public int getCoinsEarned() {
		return mScore / POINTS_PER_COIN;
	}

	public int getWaveIndex() {
		return mWaveIndex;
	}

	public void setWaveIndex(int pWaveIndex) {
		mWaveIndex = pWaveIndex;
	}
}
