/*
 * Stand-in for the Unity engine's UnityPlayer (the engine is not part of this project).
 * It keeps the current activity and logs each message sent back to the engine, so that a run
 * can read what went back.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + ": " + message);
	}
}
