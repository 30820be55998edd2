/*
 * Stand-in for Google Play games services (a sign-in service, not rebuilt). It keeps in memory
 * what the game sends: the unlocked achievements, the best score of each leaderboard and the saved
 * games, so that a run can see them.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final Players Players = new Players();
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Snapshots Snapshots = new Snapshots();

	public static void signOut(GoogleApiClient client) {
		client.disconnect();
	}

	public static final class Players {

		private final Player player = new Player("Player");

		public Player getCurrentPlayer(GoogleApiClient client) {
			return client.isConnected() ? player : null;
		}
	}

	public static final class Achievements {

		public final Set<String> unlocked = new LinkedHashSet<>();

		public Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
		}
	}

	public static final class Leaderboards {

		public final Map<String, Long> scores = new LinkedHashMap<>();

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			scores.merge(leaderboardId, score, Math::max);
		}
	}
}
