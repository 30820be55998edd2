/*
 * Stand-in for Google Play games services' SnapshotContents: the bytes of a saved game.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotContents {

	byte[] data = new byte[0];

	public boolean writeBytes(byte[] content) {
		data = content.clone();
		return true;
	}

	public byte[] readFully() {
		return data.clone();
	}
}
