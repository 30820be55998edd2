/*
 * Stand-in for the Facebook SDK's direct share: the content is posted to the graph (a link to
 * "/me/feed", each photo to "/me/photos") and the callback hears of success with the new post's id.
 */
package com.facebook.share;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public final class ShareApi {

	public static void share(ShareContent content, final FacebookCallback<Sharer.Result> callback) {
		GraphRequest.Callback report = response -> callback.onSuccess(
				new Sharer.Result(response.getJSONObject().optString("id")));
		// This stub handles only link and photo shares, whereas the Facebook SDK's ShareApi also
		// shares video and Open Graph content.
		if (content instanceof ShareLinkContent) {
			ShareLinkContent link = (ShareLinkContent) content;
			Bundle post = new Bundle();
			post.putString("link", String.valueOf(link.getContentUrl()));
			post.putString("name", link.getContentTitle());
			post.putString("description", link.getContentDescription());
			new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/feed", post, HttpMethod.POST, report)
					.executeAsync();
			return;
		}
		SharePhotoContent photos = (SharePhotoContent) content;
		for (SharePhoto photo : photos.getPhotos()) {
			Bundle post = new Bundle();
			post.putString("caption", photo.getCaption());
			post.putString("ref", photos.getRef());
			if (photo.getImageUrl() != null) {
				post.putString("url", photo.getImageUrl().toString());
			}
			Bitmap image = photo.getBitmap();
			if (image != null) {
				post.putString("image", image.getWidth() + "x" + image.getHeight());
			}
			new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/photos", post, HttpMethod.POST, report)
					.executeAsync();
		}
	}
}
