// Stand-in for the Scoreloop SDK's LeaderboardsScreenActivity (outside service, not served): lists the local leaderboard.
package com.scoreloop.client.android.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardsScreenActivity extends OverlayActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScoreloopManager m = ScoreloopManagerSingleton.get();
		List<String> lines = new ArrayList<String>();
		lines.add("Leaderboard");
		for (Double s : m.getLeaderboard())
			lines.add(m.getRank(s) + ". " + whole(s));
		if (lines.size() == 1)
			lines.add("No scores yet");
		show("Close", lines.toArray(new String[0]));
	}
}
