/*
 * Checks MainPanelActivity's start-up, splash, stored ids, exit and helper methods, using GameHost
 * to start it under Robolectric as the game would.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.games.unitygames.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class CoreTest extends GameHost {

	@Test
	public void startShowsSplashAndOverlayWithClientAndArrays() {
		start(null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.splashlayout).getVisibility());
		assertNotNull(activity.mPlusOneButton);
		assertNotNull(activity.findViewById(R.id.fblayout));
		// The achievement named HighScore is reported as 1 right after start, and the sign-in
		// click leaves the client logged in.
		assertEquals(1, activity.checkForAchievements("HighScore"));
		activity.onSignInButtonClicked();
		assertTrue(activity.isLogin());
	}

	@Test
	public void hideSplashView() {
		start(null).hideSplashView();
		// The splash counts as gone only after idle lets the main looper run, so the hide is not
		// assumed to be immediate.
		idle();
		assertEquals(View.GONE, activity.findViewById(R.id.splashlayout).getVisibility());
	}

	@Test
	public void createGifSplashShowsThePageInTheSplash() throws Exception {
		// The call comes from an engine thread, and the page is the last child added to the splash
		// layout.
		fromEngine(start(null)::createGifSplash);
		FrameLayout splash = activity.findViewById(R.id.splashlayout);
		WebView page = (WebView) splash.getChildAt(splash.getChildCount() - 1);
		assertEquals("file:///android_asset/splash.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void appIdAndAdIdAreStoredAndServeTheNextStart() {
		start(null).set_AppId("app-7");
		activity.set_ADID("ad-9");
		// Clearing the statics makes the new Splash.onCreate read the ids back from the
		// preferences, under the keys AppId and _adid that set_AppId and set_ADID must have
		// written.
		Splash._APP_ID = Splash._ADID = "";
		new Splash().onCreate(activity);
		assertEquals("app-7", Splash._APP_ID);
		assertEquals("ad-9", Splash._ADID);
	}

	@Test
	public void exitStoresTheFlagStartsTheServiceAndFinishes() {
		start(null).exit_Activity();
		idle();
		// The foreground flag is stored as false, so Game_MainService's receiver will go on to
		// show notifications.
		assertEquals("false", Splash.getAppDataFromPrefs(activity, Splash._isAppInForground, null));
		assertEquals(Game_MainService.class.getName(),
				shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void networkIsFastOnWifiAndLteOnly() {
		start(null);
		// Wi-Fi is fast whatever the subtype, so 0 serves here; LTE is in the fast list, and EDGE
		// falls through to the default.
		assertTrue(network(ConnectivityManager.TYPE_WIFI, 0));
		assertTrue(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
		assertFalse(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
	}

	private boolean network(int type, int subType) {
		// Makes the given network the connected active one, then asks the activity whether it is
		// fast.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo
				.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
		return activity.isNetworkFast();
	}

	@Test
	public void resourceIdByName() {
		assertEquals(R.drawable.small, MainPanelActivity.getResourseIdByName("com.games.unitygames", "drawable", "small"));
		// An unknown name gives 0 rather than an exception.
		assertEquals(0, MainPanelActivity.getResourseIdByName("com.games.unitygames", "drawable", "missing"));
	}
}
