/*
 * Stand-in for the Facebook SDK's Graph requests, answered on the main thread from an in-memory
 * graph that plays Facebook's side. A run puts its data (the user at "/me" with its "friends",
 * scores at "/{app id}/scores", ...) into GRAPH. A GET answers the object stored at its path. A
 * POST stores its parameters there: a score is set on the user and answered {"success":true};
 * anything else becomes a new object, added to the path's "data", and is answered with its "id".
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {

	public static final Map<String, JSONObject> GRAPH = new HashMap<>();
	private static int lastId;
	private final String path;
	private final HttpMethod method;
	private final Callback callback;
	private Bundle parameters;

	public GraphRequest(AccessToken accessToken, String path, Bundle parameters, HttpMethod method,
			Callback callback) {
		this.path = path;
		this.parameters = parameters;
		this.method = method;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken,
			final GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, "/me", null, HttpMethod.GET,
				response -> callback.onCompleted(response.getJSONObject(), response));
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(new GraphResponse(answer())));
	}

	private JSONObject answer() {
		if (method == HttpMethod.GET) {
			return GRAPH.get(path);
		}
		try {
			JSONObject fields = new JSONObject();
			for (String key : parameters.keySet()) {
				fields.put(key, parameters.get(key));
			}
			if (path.endsWith("/scores")) {
				GRAPH.put(path, fields);
				return new JSONObject().put("success", true);
			}
			String id = String.valueOf(++lastId);
			GRAPH.put("/" + id, fields.put("id", id));
			if (!GRAPH.containsKey(path)) {
				GRAPH.put(path, new JSONObject().put("data", new JSONArray()));
			}
			GRAPH.get(path).getJSONArray("data").put(fields);
			return new JSONObject().put("id", id);
		} catch (JSONException e) {
			return null;
		}
	}

	public interface Callback {

		void onCompleted(GraphResponse response);
	}

	public interface GraphJSONObjectCallback {

		void onCompleted(JSONObject object, GraphResponse response);
	}
}
