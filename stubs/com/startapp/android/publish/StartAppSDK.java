/*
 * Stand-in for the StartApp ad network's SDK (an ad service, not rebuilt): initializing does nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
