/*
 * Stand-in for the AppNext ad network's interstitial (an ad service, not rebuilt). loadAd reports
 * loaded through the callback; showAd shows a plain full-screen placeholder with the configured
 * button and reports closed when it is dismissed.
 */
package com.appnext.ads.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {

	private final Context context;
	private final InterstitialConfig config;
	private OnAdLoaded loaded;
	private OnAdClosed closed;

	public Interstitial(Context context, String placementId, InterstitialConfig config) {
		this.context = context;
		this.config = config;
	}

	public void setOnAdLoadedCallback(OnAdLoaded loaded) {
		this.loaded = loaded;
	}

	public void setOnAdErrorCallback(OnAdError error) {
	}

	public void setOnAdClosedCallback(OnAdClosed closed) {
		this.closed = closed;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> loaded.adLoaded());
	}

	public void showAd() {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		Button button = new Button(context);
		button.setText(config.buttonText);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.rgb(21, 101, 192));
		button.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(button);
		dialog.setCancelable(config.backButtonCanClose);
		dialog.setOnDismissListener(d -> closed.onAdClosed());
		dialog.show();
	}
}
