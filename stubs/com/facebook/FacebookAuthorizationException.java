/*
 * Stand-in for the Facebook SDK's failed-login exception.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
