/*
 * Declares the strings a wall post needs (key, message, link, name, picture, caption, attachment
 * and log tag), which FacebookHelper reads through these getters.
 */
package com.selteren.angrychickens.thirdpartyintegrations.facebook;

public abstract class FacebookConstantsAbs {
	public abstract String getApplicationKey();
	public abstract String getMessageToPost();
	public abstract String getPostingURL();
	public abstract String getPostName();
	public abstract String getPostImageURL();
	public abstract String getPostImageCaption();
	public abstract String getPostAttachment();
	public abstract String getLoggerTag();
}
