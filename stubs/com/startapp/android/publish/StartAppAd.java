/*
 * Stand-in for the StartApp ad network's interstitial (an ad service, not rebuilt). loadAd reports
 * an ad received and makes it ready; showAd shows a plain full-screen placeholder on the main
 * thread, reports it displayed and, once it is tapped or dismissed, hidden.
 */
package com.startapp.android.publish;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class StartAppAd extends Ad {

	private final Context context;
	private boolean ready;

	public StartAppAd(Context context) {
		this.context = context;
	}

	public void loadAd(final AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ready = true;
			listener.onReceiveAd(this);
		});
	}

	public boolean isReady() {
		return ready;
	}

	public boolean showAd(final AdDisplayListener listener) {
		if (!ready) {
			listener.adNotDisplayed(this);
			return false;
		}
		ready = false;
		// like the network's own ad screen, callable from any thread: it shows on the main one
		new Handler(Looper.getMainLooper()).post(() -> {
			final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			TextView view = new TextView(context);
			view.setText("StartApp ad");
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.WHITE);
			view.setBackgroundColor(Color.rgb(46, 125, 50));
			view.setOnClickListener(v -> dialog.dismiss());
			dialog.setContentView(view);
			dialog.setOnDismissListener(d -> listener.adHidden(this));
			dialog.show();
			listener.adDisplayed(this);
		});
		return true;
	}

	// the placeholder closes itself, so the activity's lifecycle needs nothing more here
	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
