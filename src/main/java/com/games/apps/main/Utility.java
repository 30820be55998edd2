package com.games.apps.main;

import android.graphics.Color;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Logging, and the set-up of the web views that show the splash and the ad pages.
 */
public class Utility {

	private static final String TAG = "MainPanel";

	public static void logV(String msg) {
		Log.v(TAG, "" + msg);
	}

	public static void logI(String msg) {
		Log.i(TAG, "" + msg);
	}

	public static void logback(String msg) {
		Log.d(TAG, "" + msg);
	}

	// scripts run, the page shows through where it has no background, and links open in the view
	public static void configure_WebViews(WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(new WebViewClient());
	}
}
