// Stand-in for the Scoreloop SDK's ShowResultOverlayActivity (outside service, not served): shows the last local score and its rank.
package com.scoreloop.client.android.ui;

import android.os.Bundle;

public class ShowResultOverlayActivity extends OverlayActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScoreloopManager m = ScoreloopManagerSingleton.get();
		Double s = m.getLastSubmittedScore();
		if (s == null)
			show("OK", "No score submitted");
		else
			show("OK", "Score: " + whole(s), "Rank: " + m.getRank(s));
	}
}
