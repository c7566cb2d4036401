/*
 * Stand-in for Play Games' SnapshotMetadata: the name, the id of this version (new for each committed version)
 * and its description. It is handed on in intents, so it is Parcelable.
 */
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class SnapshotMetadata implements Parcelable {
	private final String uniqueName;
	private final String snapshotId;
	private final String description;

	public SnapshotMetadata(String uniqueName, String description) {
		this(uniqueName, UUID.randomUUID().toString(), description);
	}

	private SnapshotMetadata(String uniqueName, String snapshotId, String description) {
		this.uniqueName = uniqueName;
		this.snapshotId = snapshotId;
		this.description = description;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public String getSnapshotId() {
		return snapshotId;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns this same object, unlike Play Games, whose freeze gives an immutable copy; every
	 * field here is final anyway.
	 */
	public SnapshotMetadata freeze() {
		return this;
	}

	@Override
	public String toString() {
		return uniqueName + "/" + snapshotId + " " + description;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(uniqueName);
		out.writeString(snapshotId);
		out.writeString(description);
	}

	public static final Creator<SnapshotMetadata> CREATOR = new Creator<SnapshotMetadata>() {
		@Override
		public SnapshotMetadata createFromParcel(Parcel in) {
			return new SnapshotMetadata(in.readString(), in.readString(), in.readString());
		}

		@Override
		public SnapshotMetadata[] newArray(int size) {
			return new SnapshotMetadata[size];
		}
	};
}
