/*
 * main runs the one test through JUnit and turns its outcome into the exit code. show prints each
 * step with the state it left and only the engine messages sent since the step before.
 */
package com.games.apps.main;

import android.view.View;

import com.facebook.GraphRequest;
import com.games.unitygames.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;

/**
 * The start: plays the engine's part. It starts MainPanelActivity under Robolectric, calls a few
 * engine-facing methods as Unity does, and prints what came back and what the activity shows.
 */
public class ExampleMain extends GameHost {

	public static void main(String[] args) {
		// A value given on the command line is kept; otherwise Robolectric is told not to use its
		// preinstrumented Android jars.
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		System.exit(JUnitCore.runClasses(ExampleMain.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void playTheEngine() throws Exception {
		start(null);
		show("started", "splash shown: " + shown(R.id.splashlayout));
		activity.set_AppId("demo-app");
		activity.setAdLayout(MainPanelActivity.UP, MainPanelActivity.GRIGHT);
		activity.hideSplashView();
		idle();
		show("set_AppId, setAdLayout(UP, GRIGHT), hideSplashView", "splash shown: "
				+ shown(R.id.splashlayout) + ", top banner: " + activity.upper_web.getUrl());
		activity.onSignInButtonClicked();
		idle();
		show("onSignInButtonClicked", "isLogin: " + activity.isLogin());
		// Saves level=3 under slot1 and loads the same name back; only the messages sent to the
		// engine show the outcome.
		activity.saveGameState("slot1", "level=3", null, "after level 3");
		idle();
		activity.loadGameState("slot1");
		idle();
		show("saveGameState, loadGameState", "");
		// Login and the friend list both read the profile and its one friend from the Graph data
		// put under /me.
		GraphRequest.GRAPH.put("/me", new JSONObject("{id:'1', first_name:'Ann', last_name:'Lee', gender:'female',"
				+ " email:'ann@example.com', friends:{data:[{id:'2', name:'Bob'}]}}"));
		activity.loginNow();
		idle();
		activity.getFriendList();
		idle();
		show("loginNow, getFriendList", "isConnectedFacebook: " + activity.isConnectedFacebook()
				+ ", friends: " + String.join(", ", activity.arrayofFriends));
		activity.setupNotification("Come back", "Your lives are full", 60, 1, false, true, false,
				false, true, "");
		// The notification has id 1 and is due in 60 seconds, so the seconds left are asked for by
		// that id.
		show("setupNotification in 60 s", "seconds left: " + activity.getCallBackOfNotification(1));
	}

	private String shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE ? "yes" : "no";
	}

	/**
	 * Index in sent() of the first message not yet printed.
	 */
	private static int seen;

	private static void show(String call, String state) {
		System.out.println("> " + call + (state.isEmpty() ? "" : "\n  " + state));
		for (String message : sent().subList(seen, sent().size())) {
			System.out.println("  to the engine: " + message);
		}
		seen = sent().size();
	}
}
