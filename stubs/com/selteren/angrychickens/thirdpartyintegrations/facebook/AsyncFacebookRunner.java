// Stand-in for the Facebook SDK's AsyncFacebookRunner (outside service, not served): only wraps a Facebook client.
package com.selteren.angrychickens.thirdpartyintegrations.facebook;

public class AsyncFacebookRunner {
	public AsyncFacebookRunner(Facebook facebook) {
	}
}
