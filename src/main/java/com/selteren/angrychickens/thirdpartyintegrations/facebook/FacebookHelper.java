/*
 * Posts a message to the user's Facebook wall and rewards the player with coins.
 * facebookPostToWall stores the message and starts authorization on the UI thread. Activity
 * results are forwarded to the client through authorizeCallback or onActivityResultFacebook so it
 * can finish sign-in. AuthenticationDialogListener then runs fbPostToWall on a new thread. That
 * call sends the stored message with the link, name, picture and caption from the constants
 * object.
 */
package com.selteren.angrychickens.thirdpartyintegrations.facebook;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class FacebookHelper {
	public Facebook facebook = null;
	private ProgressDialog waitDialog;
	/**
	 * Text shown in every error pop-up, from both dialog listeners and after a failed post.
	 */
	String mError = "Error occured posting on your wall \n check your internet connection...";
	public FacebookConstantsAbs mFacebookConstants;

	private AsyncFacebookRunner mAsyncFacebookRunner;
	private SharedPreferences prefs;
	private TFAMainGameActivity mMainActivity;
	private TFASharedPreferencesManager mSharedPreferencesManager;
	/**
	 * Starts as the constants' message and is replaced by each facebookPostToWall call;
	 * fbPostToWall sends it as the message field.
	 */
	String mMessage;

	public FacebookHelper(TFAMainGameActivity pActivity,
			FacebookConstantsAbs pConstants) {
		mMainActivity = pActivity;
		// fbPostToWall later uses this manager to add the coin reward.
		mSharedPreferencesManager = pActivity.getSharedPreferencesManagerAPST();
		this.mFacebookConstants = pConstants;
		this.mMessage = pConstants.getMessageToPost();
		
		initialize(mMainActivity, this.mFacebookConstants);
		Log.d(this.mFacebookConstants.getLoggerTag(),
				"SocialNetworkManager -> Instantiated!");
	}

	public void initialize(TFAMainGameActivity pActivity, FacebookConstantsAbs pConstants) {
		mMainActivity = pActivity;
		// Each call replaces the client and its runner with new ones built from the constants' app
		// key.
		this.facebook = new Facebook(pConstants.getApplicationKey());
		this.mAsyncFacebookRunner = new AsyncFacebookRunner(this.facebook);
	}


	public void facebookPostToWall(String pMessage) {
		mMessage = pMessage;
		mMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The client is given the activity so it can run sign-in; its outcome reaches the
				// listener after the activity result is forwarded.
				facebook.authorize(mMainActivity,
						new String[] { "read_stream", "publish_stream" },
						new AuthenticationDialogListener());
			}
		});
	}

	// Now post data to the wall
	public boolean fbPostToWall() {
		// The request runs synchronously on the calling thread, which must not be the UI thread.
		// Exceptions are only logged, so no coins are added when it throws. Answers whether the
		// post went through and the coins were added.
		Bundle parameters = new Bundle();
		Log.d("TAG", mFacebookConstants.getMessageToPost());
		parameters.putString("message", mMessage);
		parameters.putString("link", mFacebookConstants.getPostingURL());
		parameters.putString("name", mFacebookConstants.getPostName());
		parameters.putString("picture", mFacebookConstants.getPostImageURL());
		parameters.putString("caption",
				mFacebookConstants.getPostImageCaption());
		parameters.putString("attachment",
				mFacebookConstants.getPostImageCaption());

		try {
			// A Graph API POST to me/feed publishes on the signed-in user's own wall and returns
			// the raw response text.
			String response = facebook.request("me/feed", parameters, "POST");
			// A response with an "id" field counts as success and adds 500 to the stored coin
			// count.
			if (response.contains("\"id\"")) {
				mSharedPreferencesManager.addXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS", 500);
				return true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}




	/**
	 * The builder is made on the calling thread, but the dialog is shown through runOnUiThread.
	 */
	private void showPopUp(String message) {

		final AlertDialog.Builder errDialog = new AlertDialog.Builder(
				mMainActivity).setTitle("Error").setMessage(message)
				.setPositiveButton("Ok", null);

		mMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				errDialog.show();
			}
		});

	}

	/**
	 * The dialog cannot be dismissed by back or an outside tap, only by its Ok button, whose
	 * handler does nothing beyond the default close.
	 */
	private void showPostPopUp(String message) {

		final AlertDialog.Builder errDialog = new AlertDialog.Builder(
				mMainActivity).setTitle("Posted Succesfully")
				.setMessage(message)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

					}
				});

		mMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				errDialog.setCancelable(false);
				errDialog.show();
			}
		});
	}

	/**
	 * Logs the returned post id, or a cancel when none is present; errors also show the mError
	 * pop-up.
	 */
	class WallPostDialogListener implements Facebook.DialogListener {

		public void onComplete(Bundle values) {
			final String postId = values.getString("post_id");
			if (postId != null) {
				Log.d(mFacebookConstants.getLoggerTag(),
						"onComplete -> " + postId);
			} else {
				Log.d(mFacebookConstants.getLoggerTag(),
						"onComplete -> Wall post cancelled!");
			}
		}

		public void onFacebookError(FacebookError e) {
			Log.d(mFacebookConstants.getLoggerTag(),
					"onFacebookError -> Failed to post to wall!");
			e.printStackTrace();
			showPopUp(mError);
		}

		public void onError(DialogError e) {
			Log.d(mFacebookConstants.getLoggerTag(),
					"onError -> Failed to post to wall!");
			showPopUp(mError);
		}

		@Override
		public void onCancel() {
			Log.d(mFacebookConstants.getLoggerTag(),
					"onCancel -> Wall post cancelled!");
		}

	}

	/**
	 * Both this method and onActivityResultFacebook pass the activity result straight to the
	 * client.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	public void onActivityResultFacebook(int requestCode, int resultCode,
			Intent data) {
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	public class AuthenticationDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			Log.d(mFacebookConstants.getLoggerTag(),
					"On complete -> Authentication successful.");
			// fbPostToWall blocks, so it runs on its own thread; the toast, or the error pop-up
			// when the post failed, and the scene change follow on the UI thread.
			new Thread(new Runnable() {
				public void run() {
					final boolean posted = fbPostToWall();
					mMainActivity.runOnUiThread(new Runnable() {
						public void run() {
							if (posted) {
								Toast.makeText(
										mMainActivity,
										"Feed posted on your wall\n500 COINS added successfully.",
										Toast.LENGTH_LONG).show();
							} else {
								showPopUp(mError);
							}
							mMainActivity.setScene(1);
						}
					});
				}
			}).start();
		}

		public void onFacebookError(FacebookError error) {
			// Every Facebook error shows a popup; an invalid_key error also resets the auth code.
			if (error.getMessage().equals("invalid_key")) {
				Facebook.DEFAULT_AUTH_ACTIVITY_CODE = -1;
			}
			showPopUp(mError);
		}

		public void onError(DialogError e) {
			Log.d(mFacebookConstants.getLoggerTag(),
					"onError -> On dialog error" + e.toString());

			showPopUp(mError);
		}

		/**
		 * A cancelled sign-in is only logged, with no pop-up, post or scene change.
		 */
		public void onCancel() {
			Log.d(mFacebookConstants.getLoggerTag(),
					"onCancel -> On dialog cancelled!");
		}
	}

}
