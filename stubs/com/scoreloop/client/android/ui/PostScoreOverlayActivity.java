// Stand-in for the Scoreloop SDK's PostScoreOverlayActivity (outside service, not served): offers to post the last local score.
package com.scoreloop.client.android.ui;

import android.os.Bundle;

public class PostScoreOverlayActivity extends OverlayActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Double s = ScoreloopManagerSingleton.get().getLastSubmittedScore();
		show("Close", s == null ? "No score submitted" : "Post your score of " + whole(s) + " ?");
	}
}
