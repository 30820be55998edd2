/*
 * Saves the game's bytes under a saved-game name and reads them back as a string, both through the
 * Play games snapshot API on the caller's client. Each call opens the named snapshot, creating it
 * when none has that name, and reports only through its one-method listener from inside the
 * asynchronous result callback. Nothing is returned to the caller, and no order between saves and
 * loads is kept here.
 */
package com.games.apps.main;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Saves and loads the game's state as a Google Play games saved game, by name.
 */
public class GameState {

	public interface GameSavedListener {
		void onGameSavedListener();
	}

	public interface GameLoadListener {
		void onGameLoadListener(String value);
	}

	public void writeSnapshot(Context context, final GoogleApiClient client, String code,
			final byte[] data, final Bitmap cover, final String description,
			final GameSavedListener listener) {
		Games.Snapshots.open(client, code, true).setResultCallback(
				new ResultCallback<Snapshots.OpenSnapshotResult>() {
					@Override
					public void onResult(Snapshots.OpenSnapshotResult result) {
						Snapshot snapshot = result.getSnapshot();
						snapshot.getSnapshotContents().writeBytes(data);
						Games.Snapshots.commitAndClose(client, snapshot,
								new SnapshotMetadataChange.Builder().setCoverImage(cover)
										.setDescription(description).build());
						// Runs once commitAndClose has been issued; the commit's own result is not
						// waited for.
						listener.onGameSavedListener();
					}
				});
	}

	// decoded with the platform charset, as saveGameState encodes it
	public void loadFromSnapshot(Context context, GoogleApiClient client, String code,
			final GameLoadListener listener) {
		Games.Snapshots.open(client, code, true).setResultCallback(
				new ResultCallback<Snapshots.OpenSnapshotResult>() {
					@Override
					public void onResult(Snapshots.OpenSnapshotResult result) {
						// readFully gives the whole snapshot as bytes, and those bytes become the
						// listener's string.
						listener.onGameLoadListener(new String(result.getSnapshot()
								.getSnapshotContents().readFully()));
					}
				});
	}
}
