/*
 * Stand-in for the Facebook SDK's game request.
 */
package com.facebook.share.model;

public class GameRequestContent {

	private String message;

	public String getMessage() {
		return message;
	}

	public static class Builder {

		private final GameRequestContent content = new GameRequestContent();

		public Builder setMessage(String message) {
			content.message = message;
			return this;
		}

		/**
		 * Returns the builder's own instance, unlike the SDK, which builds a new copy.
		 */
		public GameRequestContent build() {
			return content;
		}
	}
}
