/*
 * Stand-in for the Facebook SDK's shared photo: a bitmap or an image address, with a caption.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class SharePhoto {

	private Bitmap bitmap;
	private Uri imageUrl;
	private String caption;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Uri getImageUrl() {
		return imageUrl;
	}

	public String getCaption() {
		return caption;
	}

	public static class Builder {

		private final SharePhoto photo = new SharePhoto();

		public Builder setBitmap(Bitmap bitmap) {
			photo.bitmap = bitmap;
			return this;
		}

		public Builder setImageUrl(Uri imageUrl) {
			photo.imageUrl = imageUrl;
			return this;
		}

		/**
		 * This stub ignores the flag, unlike the Facebook SDK, whose SharePhoto keeps it.
		 */
		public Builder setUserGenerated(boolean userGenerated) {
			return this;
		}

		public Builder setCaption(String caption) {
			photo.caption = caption;
			return this;
		}

		public SharePhoto build() {
			return photo;
		}
	}
}
