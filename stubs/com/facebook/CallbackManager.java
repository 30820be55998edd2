/*
 * Stand-in for the Facebook SDK's callback manager: the login screen's answer reaches the activity's
 * onActivityResult with LOGIN_REQUEST_CODE, and the activity hands it here. RESULT_CANCELED is a
 * cancelled login, an "error" extra a failed one, anything else a login that succeeded.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {

	public static final int LOGIN_REQUEST_CODE = 64206;
	private FacebookCallback<LoginResult> login;

	public void registerCallback(FacebookCallback<LoginResult> login) {
		this.login = login;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != LOGIN_REQUEST_CODE || login == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			login.onCancel();
		} else if (data != null && data.hasExtra("error")) {
			login.onError(new FacebookAuthorizationException(data.getStringExtra("error")));
		} else {
			login.onSuccess(new LoginResult());
		}
		return true;
	}

	public static class Factory {

		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
