/*
 * Shows the store4 layout in a plain activity with no other behaviour.
 */
package com.selteren.angrychickens.activities;

import android.app.Activity;
import android.os.Bundle;

import com.branenex.angrychickens.R;

public class Test extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store4);
	}
}
