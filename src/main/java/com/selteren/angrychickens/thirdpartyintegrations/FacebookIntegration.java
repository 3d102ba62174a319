/*
 * Supplies the fixed wall-post settings that FacebookHelper reads through the FacebookConstantsAbs
 * getters. Each getter returns one string from the nested FacebookConstants holder. A single
 * instance is created on the first getInstance call and returned by later calls.
 */
package com.selteren.angrychickens.thirdpartyintegrations;

import com.selteren.angrychickens.thirdpartyintegrations.facebook.FacebookConstantsAbs;

public class FacebookIntegration extends FacebookConstantsAbs {

	private static FacebookIntegration instance;
	
	public static FacebookIntegration getInstance() {
		if (instance == null) {
			instance = new FacebookIntegration();
		}
		return instance;
	}
	
	/**
	 * Compile-time constants, so they can be read without an instance of the outer class.
	 */
	public static class FacebookConstants {
		public static final String APPLICATION_ID = "YOUR_FACEBOOK_APP_ID";
		public static final String MESSAGE_TO_POST = "";
		public static final String LOGGER_TAG = "Social Network Manager";
		public static final String POSTING_URL = "https://play.google.com/store/apps/details?id=com.branenex.angrychickens&utm_source=facebook&utm_medium=user_wall_post&utm_campaign=ACS_FB_WallPost";
		public static final String POST_IMAGE_URL = "http://s24.postimg.org/nwup8ls5x/Angry_Chicken_icon.png";
		public static final String POST_NAME = "Angry Chickens Go!";
		public static final String POST_IMAGE_CAPTION = "Angry Chickens Go!";
			
	}

	@Override
	public String getApplicationKey() {
		return FacebookConstants.APPLICATION_ID;
	}

	@Override
	public String getMessageToPost() {
		return FacebookConstants.MESSAGE_TO_POST;
	}

	@Override
	public String getPostingURL() {
		return FacebookConstants.POSTING_URL;
	}

	@Override
	public String getPostName() {
		return FacebookConstants.POST_NAME;
	}

	@Override
	public String getPostImageURL() {
		return FacebookConstants.POST_IMAGE_URL;
	}

	@Override
	public String getPostImageCaption() {
		return FacebookConstants.POST_IMAGE_CAPTION;
	}

	/**
	 * The tag FacebookHelper uses for its log lines.
	 */
	@Override
	public String getLoggerTag() {
		return FacebookConstants.LOGGER_TAG;
	}

	@Override
	public String getPostAttachment() {
		return FacebookConstants.POST_IMAGE_CAPTION;
	}
}
