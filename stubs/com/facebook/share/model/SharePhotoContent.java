/*
 * Stand-in for the Facebook SDK's photo share.
 */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent extends ShareContent {

	private final List<SharePhoto> photos = new ArrayList<>();
	private String ref;

	public List<SharePhoto> getPhotos() {
		return photos;
	}

	public String getRef() {
		return ref;
	}

	public static class Builder {

		private final SharePhotoContent content = new SharePhotoContent();

		public Builder addPhoto(SharePhoto photo) {
			content.photos.add(photo);
			return this;
		}

		public Builder setRef(String ref) {
			content.ref = ref;
			return this;
		}

		/**
		 * Later addPhoto calls here change content already built, unlike the SDK's new copy.
		 */
		public SharePhotoContent build() {
			return content;
		}
	}
}
