/*
 * Stand-in for Google Play games services' saved games: the player's saved games are kept by name
 * in memory. open gives a copy of the saved game (an empty one when there is none yet);
 * commitAndClose keeps it.
 */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;
import java.util.Map;

public class Snapshots {

	public final Map<String, Snapshot> saved = new HashMap<>();

	public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name,
			boolean createIfNotFound) {
		Snapshot snapshot = new Snapshot(name);
		Snapshot old = saved.get(name);
		if (old != null) {
			snapshot.contents.writeBytes(old.contents.data);
		}
		return new PendingResult<>(new OpenSnapshotResult(snapshot));
	}

	public void commitAndClose(GoogleApiClient client, Snapshot snapshot,
			SnapshotMetadataChange change) {
		snapshot.coverImage = change.coverImage;
		snapshot.description = change.description;
		saved.put(snapshot.name, snapshot);
	}

	public static class OpenSnapshotResult {

		private final Snapshot snapshot;

		OpenSnapshotResult(Snapshot snapshot) {
			this.snapshot = snapshot;
		}

		public Snapshot getSnapshot() {
			return snapshot;
		}
	}
}
