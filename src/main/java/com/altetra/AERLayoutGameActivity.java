package com.altetra;

import android.view.View;

import org.andengine.ui.activity.LayoutGameActivity;

/**
 * The engine's layout game activity, with the root view of its layout named by the subclass.
 */
public abstract class AERLayoutGameActivity extends LayoutGameActivity {

	protected abstract View getRootViewId();
}
