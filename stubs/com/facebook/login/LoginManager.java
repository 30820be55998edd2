/*
 * Stand-in for the Facebook SDK's login (a sign-in service, not rebuilt). A login succeeds at once:
 * on the main thread the current AccessToken gets the permissions granted so far, the current
 * Profile is set (profile trackers hear of it), and the answer reaches the
 * registered callback through the callback manager, as the login screen's result would.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class LoginManager {

	private static final LoginManager INSTANCE = new LoginManager();
	private CallbackManager callbackManager;

	public static LoginManager getInstance() {
		return INSTANCE;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callbackManager = callbackManager;
		callbackManager.registerCallback(callback);
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		logIn(permissions);
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		logIn(permissions);
	}

	private void logIn(final Collection<String> permissions) {
		new Handler(Looper.getMainLooper()).post(() -> {
			Set<String> granted = new HashSet<>(permissions);
			AccessToken old = AccessToken.getCurrentAccessToken();
			if (old != null) {
				granted.addAll(old.getPermissions());
			}
			AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), granted));
			if (Profile.getCurrentProfile() == null) {
				Profile.setCurrentProfile(new Profile());
			}
			callbackManager.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
		});
	}
}
