package com.games.apps.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts MainPanelActivity as the game does, after the installer has signed the package. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {

	ActivityController<MainPanelActivity> controller;
	MainPanelActivity activity;

	@Before
	public void clearStandIns() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
		GraphRequest.GRAPH.clear();
		Games.Achievements.unlocked.clear();
		Games.Leaderboards.scores.clear();
		Games.Snapshots.saved.clear();
		Ad_Manager.visibility = "1";
		Ad_Manager.isInterstitalLoad = false;
	}

	@After
	public void destroy() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	MainPanelActivity start(Bundle saved) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("0a1b2c") };
		controller = Robolectric.buildActivity(MainPanelActivity.class).create(saved).start().resume().visible();
		activity = controller.get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Makes a call as the engine does, from a thread of its own, then lets the main thread run. */
	static void fromEngine(Runnable call) throws InterruptedException {
		Thread engine = new Thread(call);
		engine.start();
		engine.join();
		idle();
	}

	/** The message of the alert shown last. */
	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** What went back to the engine, as "method: message". */
	static List<String> sent() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg.substring("Engine.".length()));
		}
		return messages;
	}
}
