// Stand-in for the Facebook SDK's DialogError (outside service, not served): a dialog failure.
package com.selteren.angrychickens.thirdpartyintegrations.facebook;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
