/*
 * Builds a banner ad inside a given RelativeLayout, adds a close button that hides the whole
 * container, and can later make the layout with id rlt_add visible again when an ad view exists.
 */
package com.selteren.angrychickens.utils;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.branenex.angrychickens.R;

public class APSTAdMob {
	
	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
	private static final int AD_VIEW_ID = 99999;
	

	public static AdView integrateAdMobView(int rltAdMobContainerId, Activity pActivity ){
		final RelativeLayout rltAdViewContainer =(RelativeLayout) pActivity.findViewById(rltAdMobContainerId);
		AdView adView = new AdView(pActivity, AdSize.BANNER,ADMOB_ID);
		rltAdViewContainer.addView(adView);
		adView.loadAd(new AdRequest());
		// The close button's layout rules below read this id, so it is set before them.
		adView.setId(AD_VIEW_ID);

		Button btnClose = new Button(pActivity);
		btnClose.setBackgroundResource(R.drawable.btn_close);
		RelativeLayout.LayoutParams rltLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Converts -10 dip to pixels by screen density, so density 2.0 gives -20 px; the negative
		// margins pull the button up and left over the banner's corner.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10, pActivity.getResources().getDisplayMetrics());
		
		rltLayoutParams.addRule(RelativeLayout.BELOW, adView.getId());
		rltLayoutParams.addRule(RelativeLayout.RIGHT_OF, adView.getId());
		rltLayoutParams.setMargins(margin, margin, 0, 0);
		rltAdViewContainer.addView(btnClose, rltLayoutParams);
		btnClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the container rather than the ad, so the banner and button vanish
				// together.
				rltAdViewContainer.setVisibility(View.GONE);
			}
		});
		return adView;

	}
	
	public static void showAd(final AdView adView, Activity pActivity ){
		// A null adView leaves the layout unchanged.
		if (adView != null){
			pActivity.findViewById(R.id.rlt_add).setVisibility(View.VISIBLE);
		}
	}
}
