/*
 * Stand-in for Google Play games services' SnapshotMetadataChange: the cover image and the
 * description that a commit gives a saved game.
 */
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public class SnapshotMetadataChange {

	Bitmap coverImage;
	String description;

	public static class Builder {

		private final SnapshotMetadataChange change = new SnapshotMetadataChange();

		public Builder setCoverImage(Bitmap coverImage) {
			change.coverImage = coverImage;
			return this;
		}

		public Builder setDescription(String description) {
			change.description = description;
			return this;
		}

		public SnapshotMetadataChange build() {
			return change;
		}
	}
}
