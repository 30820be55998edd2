/*
 * Stand-in for the Facebook SDK's profile of the logged-in user; setting another one tells the
 * profile trackers.
 */
package com.facebook;

import java.util.ArrayList;

public class Profile {

	private static Profile current;

	public static Profile getCurrentProfile() {
		return current;
	}

	public static void setCurrentProfile(Profile profile) {
		Profile old = current;
		current = profile;
		if (old != profile) {
			for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.TRACKERS)) {
				tracker.onCurrentProfileChanged(old, profile);
			}
		}
	}
}
