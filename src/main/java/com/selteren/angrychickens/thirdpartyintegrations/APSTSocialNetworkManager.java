/*
 * Holds the main game activity and, after initializeSocialNetworkManager, a FacebookHelper built
 * from the shared FacebookIntegration settings; getFacebookHelper returns null before that call.
 */
package com.selteren.angrychickens.thirdpartyintegrations;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.thirdpartyintegrations.facebook.FacebookHelper;

public class APSTSocialNetworkManager {
	TFAMainGameActivity mMain;
	private FacebookHelper mFacebookHelper;

	public APSTSocialNetworkManager(TFAMainGameActivity pMain) {
		mMain = pMain;
	}

	public void initializeSocialNetworkManager() {
		mFacebookHelper = new FacebookHelper(mMain, FacebookIntegration.getInstance());
	}
	
	public FacebookHelper getFacebookHelper() {
		return mFacebookHelper;
	}
}
