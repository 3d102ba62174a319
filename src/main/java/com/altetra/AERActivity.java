package com.altetra;

import android.app.Activity;
import android.view.View;

/**
 * A plain activity whose subclass names the root view of its layout.
 */
public abstract class AERActivity extends Activity {

	protected abstract View getRootView();
}
