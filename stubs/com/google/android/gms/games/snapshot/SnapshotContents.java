/*
 * Stand-in for Play Games' SnapshotContents: the bytes of an opened snapshot, kept on commit.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotContents {
	private byte[] data;

	SnapshotContents(byte[] data) {
		this.data = data;
	}

	public boolean writeBytes(byte[] content) {
		data = content.clone();
		return true;
	}

	public byte[] readFully() {
		return data.clone();
	}
}
