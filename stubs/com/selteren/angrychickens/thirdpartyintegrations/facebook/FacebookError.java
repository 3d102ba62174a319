// Stand-in for the Facebook SDK's FacebookError (outside service, not served): an error reported by the client.
package com.selteren.angrychickens.thirdpartyintegrations.facebook;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
