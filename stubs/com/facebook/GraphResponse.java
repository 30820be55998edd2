/*
 * Stand-in for the Facebook SDK's Graph response: the answered object, or none and an error.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

	private final JSONObject json;

	GraphResponse(JSONObject json) {
		this.json = json;
	}

	public JSONObject getJSONObject() {
		return json;
	}

	public String getRawResponse() {
		return json != null ? json.toString() : "{\"error\":{\"message\":\"Unsupported request\"}}";
	}
}
