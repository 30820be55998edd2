/*
 * Checks the banner and interstitial paths that MainPanelActivity drives through Ad_Manager: the
 * placement and hiding of the banner web views, and which interstitial appears for each value of
 * the static interstital_id. Each test sets that id before start, since a static value would carry
 * over from an earlier test.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends GameHost {

	@Test
	public void setAdLayoutPutsTheBannerAtTheChosenEdgeAndSide() {
		start(null).set_AppId("app-7");
		// UP picks upper_web, so lower_web must be gone and the rules must align right without
		// centering; the banner's address carries the app id through pageUrl's appid parameter.
		activity.setAdLayout(MainPanelActivity.UP, MainPanelActivity.GRIGHT);
		idle();
		assertEquals(View.GONE, activity.lower_web.getVisibility());
		assertEquals(View.VISIBLE, activity.upper_web.getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) activity.upper_web.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(0, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertTrue(shadowOf(activity.upper_web).getLastLoadedUrl().contains("appid=app-7"));
	}

	@Test
	public void hideAdsHidesThenShows() {
		// With the default layout the banner is lower_web, which is why these assertions check
		// that view.
		start(null).hideAds(true);
		idle();
		assertEquals(View.GONE, activity.lower_web.getVisibility());
		activity.hideAds(false);
		idle();
		assertEquals(View.VISIBLE, activity.lower_web.getVisibility());
	}

	@Test
	public void selfInterstitialShowsThroughTheHandlerOrTheEngine() throws Exception {
		MainPanelActivity.interstital_id = 2;
		start(null);
		fromEngine(() -> activity.loadInterstital(false));
		WebView page = Ad_Manager.interstitialWeb;
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("type=interstitial"));
		// The page counts as finished only when the test calls its client, which sets
		// isInterstitalLoad.
		shadowOf(page).getWebViewClient().onPageFinished(page, "");
		// Real time passes before the main looper runs, and then the dialog must be up; showing
		// clears isInterstitalLoad and puts the page in the dialog's window.
		Thread.sleep(3200);
		idle();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		assertTrue(page.isAttachedToWindow());
		assertFalse(Ad_Manager.isInterstitalLoad);
		shown.dismiss();
		// The second round loads through IntializeIntertital and shows at once through
		// showInterstitialAds.
		fromEngine(activity::IntializeIntertital);
		page = Ad_Manager.interstitialWeb;
		shadowOf(page).getWebViewClient().onPageFinished(page, "");
		fromEngine(() -> activity.showInterstitialAds(false));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(page.isAttachedToWindow());
	}

	@Test
	public void networkInterstitialIsStartAppWhenReadyElseAppNext() throws Exception {
		MainPanelActivity.interstital_id = 1;
		start(null);
		fromEngine(() -> activity.showInterstitialAds(false));
		// The first show gives a dialog reading StartApp ad, and the second gives one reading
		// Install For Free.
		assertEquals("StartApp ad", shownText());
		fromEngine(() -> activity.showInterstitialAds(false));
		assertEquals("Install For Free", shownText());
	}

	@Test
	public void noNetworkInterstitialForId0() throws Exception {
		MainPanelActivity.interstital_id = 0;
		start(null).loadInterstital(false);
		idle();
		shadowOf(Ad_Manager.interstitialWeb).getWebViewClient().onPageFinished(Ad_Manager.interstitialWeb, "");
		// With id 0, not even the finished self page produces a dialog.
		fromEngine(() -> activity.showInterstitialAds(false));
		assertNull(ShadowDialog.getLatestDialog());
	}

	private static String shownText() {
		Dialog shown = ShadowDialog.getLatestDialog();
		return ((TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}
}
