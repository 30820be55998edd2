/*
 * Robolectric tests of the Google Play Games side of MainPanelActivity: sign-in and sign-out,
 * failed connections with and without a resolution, achievements, leaderboard scores, the
 * achievements and leaderboards screens, saved games and the layout of the +1 button. Each step
 * idles the main looper afterwards, because the work it posts there runs only then.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.games.unitygames.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

public class PlayGamesTest extends GameHost {

	/** The engine reaches private methods too. */
	private void engine(String name, Object... args) throws Exception {
		// Every declared method with that name is invoked, so all overloads get the same
		// arguments. One whose parameters do not match makes Method.invoke throw
		// IllegalArgumentException.
		for (Method method : MainPanelActivity.class.getDeclaredMethods()) {
			if (method.getName().equals(name)) {
				// Without this, invoking a private method throws IllegalAccessException.
				method.setAccessible(true);
				method.invoke(activity, args);
			}
		}
		// Idling lets the work the invoked method posted to the main looper run before the test
		// checks the result.
		idle();
	}

	/**
	 * Idles after the click so that callbacks posted to the main looper have run before the test
	 * checks the login state.
	 */
	private void signIn() {
		activity.onSignInButtonClicked();
		idle();
	}

	@Test
	public void signInThenOut() {
		start(null);
		signIn();
		assertTrue(activity.isLogin());
		activity.onSignOutButtonClicked();
		assertFalse(activity.isLogin());
	}

	@Test
	public void connectionFailureStartsItsResolutionOrShowsTheMessage() {
		// Not signing in, and with no resolution, so the failure only shows the generic sign-in
		// error text.
		start(null).onConnectionFailed(new ConnectionResult(4, null));
		assertEquals(activity.getString(R.string.signin_other_error), alert());
		PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
		signIn();
		// After a sign-in click, a failure that carries a resolution starts it for result with
		// request code 9001.
		activity.onConnectionFailed(new ConnectionResult(4, resolution));
		ShadowActivity.IntentSenderRequest started = shadowOf(activity).getLastIntentSenderRequest();
		assertEquals(resolution.getIntentSender(), started.intentSender);
		assertEquals(9001, started.requestCode);
		signIn();
		// After another click, a failure without a resolution shows a dialog; the test expects
		// exactly one dialog shown so far.
		activity.onConnectionFailed(new ConnectionResult(4, null));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void achievementsUnlockSignedInAndWaitWhileSignedOut() throws Exception {
		start(null);
		// Unlocking while signed out unlocks nothing right away.
		engine("CallUnlockAchievements", "HighScore");
		assertTrue(Games.Achievements.unlocked.isEmpty());
		destroy();
		start(null);
		signIn();
		engine("CallUnlockAchievements", "FirstWin");
		// After a restart and sign-in, unlocking FirstWin also unlocks the earlier HighScore, with
		// first_win coming first. So the pending unlock outlives the destroyed activity.
		assertEquals(Arrays.asList("achievement_first_win", "achievement_high_score"),
				Arrays.asList(Games.Achievements.unlocked.toArray()));
	}

	@Test
	public void scoreGoesToTheNamedBoardOnly() throws Exception {
		start(null);
		signIn();
		// A score of 120 for "Weekly" must reach only leaderboard_weekly, stored as the long 120.
		engine("submitScoreOnGBoard", 120, "Weekly");
		assertEquals(Map.of("leaderboard_weekly", 120L), Games.Leaderboards.scores);
	}

	@Test
	public void screensOpenWhenSignedInElseTheDialogShows() throws Exception {
		start(null);
		// Signed out, each screen request shows its own not-available message instead.
		fromEngine(activity::onShowAchievementsRequested);
		assertEquals(activity.getString(R.string.achievements_not_available), alert());
		fromEngine(activity::onShowLeaderboardsRequested);
		assertEquals(activity.getString(R.string.leaderboards_not_available), alert());
		signIn();
		activity.onShowAchievementsRequested();
		// Signed in, the achievements screen starts with the VIEW_ACHIEVEMENTS action, and the
		// leaderboards screen with request code 5001.
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		activity.onShowLeaderboardsRequested();
		assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void savedGameLoadsBackTheSameText() {
		start(null);
		signIn();
		// Saving and then loading the same slot must send back the identical text, including the
		// non-ASCII character. The engine receives "onSaved: Saved" first and then "onLoadGame: "
		// plus the text.
		activity.saveGameState("slot", "level=3;name=Zoë", null, "after level 3");
		idle();
		activity.loadGameState("slot");
		idle();
		assertEquals(Arrays.asList("onSaved: Saved", "onLoadGame: level=3;name=Zoë"), sent());
	}

	@Test
	public void plusOneLayoutGoesToTheChosenCorner() {
		// Corner 3 with margins 10 and 20 gives bottom-right alignment, with a right margin of 10
		// and a bottom margin of 20.
		start(null).intailizeGPlusButton(3, 10, 20);
		idle();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.pluslayout)
				.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(10, params.rightMargin);
		assertEquals(20, params.bottomMargin);
	}
}
