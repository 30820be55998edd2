/*
 * Stand-in for the Facebook SDK's game request dialog: the request goes to all the user's friends
 * in the graph ("/me" "friends" "data"), is posted to "/me/apprequests", and the callback hears of
 * its recipients.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.share.model.GameRequestContent;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {

	private FacebookCallback<Result> callback;

	public GameRequestDialog(Activity activity) {
	}

	/**
	 * This stub ignores the callback manager and calls the callback directly. The Facebook SDK
	 * routes the dialog's result through the callback manager's onActivityResult.
	 */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		this.callback = callback;
	}

	public void show(final GameRequestContent content) {
		GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), (me, response) -> {
			if (me == null) {
				callback.onError(new FacebookException(response.getRawResponse()));
				return;
			}
			final List<String> recipients = new ArrayList<>();
			JSONArray friends = me.optJSONObject("friends") != null
					? me.optJSONObject("friends").optJSONArray("data") : null;
			for (int i = 0; friends != null && i < friends.length(); i++) {
				recipients.add(friends.optJSONObject(i).optString("id"));
			}
			Bundle request = new Bundle();
			request.putString("message", content.getMessage());
			request.putString("to", TextUtils.join(",", recipients));
			new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/apprequests", request, HttpMethod.POST,
					answer -> callback.onSuccess(new Result(recipients)))
					.executeAsync();
		}).executeAsync();
	}

	public static class Result {

		private final List<String> recipients;

		Result(List<String> recipients) {
			this.recipients = recipients;
		}

		public List<String> getRequestRecipients() {
			return recipients;
		}
	}
}
