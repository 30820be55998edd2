/*
 * Stand-in for the Facebook SDK's access token: the current token holds the permissions granted
 * so far.
 */
package com.facebook;

import java.util.Set;

public class AccessToken {

	private static AccessToken current;
	private final String token;
	private final Set<String> permissions;

	public AccessToken(String token, Set<String> permissions) {
		this.token = token;
		this.permissions = permissions;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		current = accessToken;
	}

	// the stand-in's tokens do not expire
	public static void refreshCurrentAccessTokenAsync() {
	}

	public String getToken() {
		return token;
	}

	public Set<String> getPermissions() {
		return permissions;
	}
}
