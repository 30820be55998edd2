package com.games.apps.main;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.unity3d.player.UnityPlayer;

import java.util.regex.Pattern;

/**
 * The background part that exit_Activity starts. While it runs it receives the "NOTIFYME_GAME"
 * alarms that setupNotification schedules and, when the game is not in the foreground, shows the
 * notification that "notifykey" describes through the activity's BuildNotification.
 */
public class Game_MainService extends Service {

	private final BroadcastReceiver notifyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("true".equals(Splash.getAppDataFromPrefs(context, Splash._isAppInForground, "false"))) {
				return;
			}
			// id, title, text, sound, lights, vibrate, defaultSound, extension, as setupNotification
			// joins them
			String[] key = intent.getStringExtra("notifykey").split(Pattern.quote("=??="), -1);
			((MainPanelActivity) UnityPlayer.currentActivity).BuildNotification(key[1], key[2],
					null, Integer.parseInt(key[0]), Boolean.parseBoolean(key[3]),
					Boolean.parseBoolean(key[4]), Boolean.parseBoolean(key[5]),
					Boolean.parseBoolean(key[6]), key[7]);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(notifyReceiver, new IntentFilter("NOTIFYME_GAME"));
	}

	// the notifications are built through the game's activity, so the service is not restarted
	// without it
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(notifyReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
