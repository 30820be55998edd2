package com.games.apps.main;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.games.unitygames.R;

/**
 * The publisher's own ("self") ads: the banner in the overlay's upper or lower web view, and the
 * full-screen self interstitial. Both pages come from the self_ads_url setting, with the app id,
 * the ad id, the build (gp) and the ad type as parameters. The state and the views are static,
 * since the engine loads through a new Ad_Manager and shows through showSelfIntertital.
 */
public class Ad_Manager {

	public static String gp = "";
	// "1" shows the banner, "0" hides it
	public static String visibility = "1";
	public static boolean isInterstitalLoad = false;
	static WebView interstitialWeb;
	private static MainPanelActivity activity;
	private static Ad_Manager instance;

	public static Ad_Manager getAdInstance(Context context) {
		activity = (MainPanelActivity) context;
		if (instance == null) {
			instance = new Ad_Manager();
		}
		return instance;
	}

	public void start_Ads() {
		activity.upper_web = activity.findViewById(R.id.upper_web);
		activity.lower_web = activity.findViewById(R.id.lower_web);
		Utility.configure_WebViews(activity.upper_web);
		Utility.configure_WebViews(activity.lower_web);
		showAdsNow();
	}

	/**
	 * Shows the banner at the edge that AD_ALIGN picks and the side that GRAVITY picks, or hides it
	 * when visibility is "0". The page loads again only when its address has changed.
	 */
	public void showAdsNow() {
		boolean up = MainPanelActivity.AD_ALIGN == MainPanelActivity.UP;
		WebView banner = up ? activity.upper_web : activity.lower_web;
		(up ? activity.lower_web : activity.upper_web).setVisibility(View.GONE);
		if (!"1".equals(visibility)) {
			banner.setVisibility(View.GONE);
			return;
		}
		int gravity = MainPanelActivity.GRAVITY;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				gravity == MainPanelActivity.GLEFT ? RelativeLayout.TRUE : 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				gravity == MainPanelActivity.GRIGHT ? RelativeLayout.TRUE : 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL,
				gravity == MainPanelActivity.CENTER ? RelativeLayout.TRUE : 0);
		banner.setLayoutParams(params);
		banner.setVisibility(View.VISIBLE);
		String url = pageUrl("banner");
		if (!url.equals(banner.getUrl())) {
			banner.loadUrl(url);
		}
	}

	public void stop_Ads() {
		activity.upper_web.stopLoading();
		activity.lower_web.stopLoading();
	}

	// a loaded interstitial waits until it has been shown
	public void loadSelfIntertital() {
		if (isInterstitalLoad) {
			return;
		}
		interstitialWeb = new WebView(activity);
		Utility.configure_WebViews(interstitialWeb);
		interstitialWeb.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				isInterstitalLoad = true;
			}
		});
		interstitialWeb.loadUrl(pageUrl("interstitial"));
	}

	// full screen over the game until the close button or back closes it; shown on the UI thread,
	// since the engine calls from its own
	public static void showSelfIntertital() {
		isInterstitalLoad = false;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				FrameLayout frame = new FrameLayout(activity);
				frame.addView(interstitialWeb);
				Button close = new Button(activity);
				close.setText("Close");
				close.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				frame.addView(close, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
				dialog.setContentView(frame);
				dialog.show();
			}
		});
	}

	private static String pageUrl(String type) {
		return Uri.parse(activity.getString(R.string.self_ads_url)).buildUpon()
				.appendQueryParameter("appid", Splash._APP_ID)
				.appendQueryParameter("adid", Splash._ADID)
				.appendQueryParameter("gp", gp)
				.appendQueryParameter("type", type).build().toString();
	}
}
