/*
 * Stand-in for Google Play games services' Snapshot: a saved game, by name.
 */
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public class Snapshot {

	final String name;
	final SnapshotContents contents = new SnapshotContents();
	public Bitmap coverImage;
	public String description;

	Snapshot(String name) {
		this.name = name;
	}

	public SnapshotContents getSnapshotContents() {
		return contents;
	}
}
