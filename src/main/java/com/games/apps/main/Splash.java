package com.games.apps.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup.LayoutParams;

import com.games.unitygames.R;

/**
 * Puts the splash screen over the game's view until the engine hides it, and keeps the app's data
 * and the notifications' due times in SharedPreferences.
 */
public class Splash {

	public static String _APP_ID = "";
	public static String _ADID = "";
	// key of the flag that is "true" while the game is in the foreground
	public static final String _isAppInForground = "isAppInForground";
	private static final String APP_PREFS = "app_data";
	private static final String NOTIFICATION_PREFS = "notification_data";

	// the ids that the engine stored last time serve until it sets them again
	public void onCreate(Activity activity) {
		_APP_ID = getAppDataFromPrefs(activity, "AppId", _APP_ID);
		_ADID = getAppDataFromPrefs(activity, "_adid", _ADID);
		activity.addContentView(activity.getLayoutInflater().inflate(R.layout.splash, null),
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public static void setAppDataToPrefs(Context ctx, String key, String value) {
		ctx.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getAppDataFromPrefs(Context ctx, String key, String defValue) {
		return ctx.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void setAppNotificationDataToPrefs(Context ctx, String key, String value) {
		notificationPrefs(ctx).edit().putString(key, value).apply();
	}

	// null when nothing is stored under the key
	public static String getAppNotificationDataFromPrefs(Context ctx, String key) {
		return notificationPrefs(ctx).getString(key, null);
	}

	public static void deleteAppNotificationDataFromPrefs(Context ctx, String key) {
		notificationPrefs(ctx).edit().remove(key).apply();
	}

	private static SharedPreferences notificationPrefs(Context ctx) {
		return ctx.getSharedPreferences(NOTIFICATION_PREFS, Context.MODE_PRIVATE);
	}
}
