// Part of the Scoreloop SDK stand-in (outside service, not served): shared code-built screen for the Scoreloop activities.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class OverlayActivity extends Activity {
	/** Shows the lines as TextViews in a vertical layout, then a button that finishes the activity. */
	void show(String button, String... lines) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (String line : lines) {
			TextView t = new TextView(this);
			t.setText(line);
			layout.addView(t);
		}
		Button b = new Button(this);
		b.setText(button);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(b);
		setContentView(layout);
	}

	static String whole(Double score) {
		return String.valueOf(Math.round(score));
	}
}
