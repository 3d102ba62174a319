// Stand-in for the Facebook SDK's Facebook client (outside service, not served): no real sign-in here; keeps a local session and local posts.
package com.selteren.angrychickens.thirdpartyintegrations.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class Facebook {
	public static int DEFAULT_AUTH_ACTIVITY_CODE = 32665;

	private static final List<Bundle> posts = new ArrayList<Bundle>();
	private static int sessions;
	private final String appId;
	private String accessToken;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	/** Creates a local session at once (no app id: "invalid_key") and tells the listener on this thread. */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		if (appId == null || appId.isEmpty()) {
			listener.onFacebookError(new FacebookError("invalid_key"));
			return;
		}
		synchronized (Facebook.class) {
			accessToken = "local-" + (++sessions);
		}
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		// Nothing is pending: authorize completes at once.
	}

	/** Keeps the post (params plus "graph_path") and answers {"id":"<n>"}, n counting from 1. */
	public String request(String graphPath, Bundle params, String httpMethod)
			throws FileNotFoundException, MalformedURLException, IOException {
		if (accessToken == null)
			throw new IOException("No session");
		Bundle post = new Bundle(params);
		post.putString("graph_path", graphPath);
		int id;
		synchronized (posts) {
			posts.add(post);
			id = posts.size();
		}
		return "{\"id\":\"" + id + "\"}";
	}

	/** The posts kept so far, oldest first. */
	public static List<Bundle> getPosts() {
		synchronized (posts) {
			return new ArrayList<Bundle>(posts);
		}
	}
}
