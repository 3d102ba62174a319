// Stand-in for the Scoreloop SDK's OnScoreSubmitObserver (outside service, not served): told the outcome of a score submission.
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver {
	int STATUS_SUCCESS_SCORE = 1;
	/** This stand-in's failed submission (manager not initialised). */
	int STATUS_ERROR_NETWORK = 4;

	void onScoreSubmit(int status, Exception error);
}
