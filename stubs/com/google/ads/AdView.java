// Stand-in for the AdMob SDK's AdView (outside service, not served): a banner-sized view showing a grey placeholder.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize size;
	private boolean destroyed;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(size.getWidth() * d), Math.round(size.getHeight() * d));
	}

	/** No ad network here: shows a plain grey placeholder (ignored once destroyed). */
	public void loadAd(AdRequest request) {
		if (!destroyed)
			setBackgroundColor(0xFF888888);
	}

	public void destroy() {
		setBackground(null);
		destroyed = true;
	}
}
