/*
 * Stand-in for Play Games saved games, not the service: the last committed version of each snapshot name is kept
 * in memory (saved). A version that another device committed over it and that is not yet resolved waits in
 * conflicting (a test puts it there): opening the name then answers a conflict between the two, opening a
 * version's metadata answers that version, and resolveConflict keeps the snapshot it is given. While offline (a
 * test sets it) opening a name fails.
 */
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
	public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
	public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";
	public static final Map<String, Snapshot> saved = new HashMap<>();
	public static final Map<String, Snapshot> conflicting = new HashMap<>();
	public static boolean offline;

	public static class DataOrConflict<T> {
		private final T data;
		private final SnapshotConflict conflict;

		DataOrConflict(T data, SnapshotConflict conflict) {
			this.data = data;
			this.conflict = conflict;
		}

		public boolean isConflict() {
			return conflict != null;
		}

		public T getData() {
			return data;
		}

		public SnapshotConflict getConflict() {
			return conflict;
		}
	}

	public static class SnapshotConflict {
		private final String conflictId;
		private final Snapshot snapshot;
		private final Snapshot conflictingSnapshot;

		SnapshotConflict(String conflictId, Snapshot snapshot, Snapshot conflictingSnapshot) {
			this.conflictId = conflictId;
			this.snapshot = snapshot;
			this.conflictingSnapshot = conflictingSnapshot;
		}

		public String getConflictId() {
			return conflictId;
		}

		public Snapshot getSnapshot() {
			return snapshot;
		}

		public Snapshot getConflictingSnapshot() {
			return conflictingSnapshot;
		}
	}

	public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
		if (offline) {
			return Tasks.forException(new IOException("Offline"));
		}
		Snapshot current = saved.get(name);
		Snapshot other = conflicting.get(name);
		if (current != null && other != null) {
			String conflictId = other.getMetadata().getSnapshotId();
			return Tasks.forResult(new DataOrConflict<>(null, new SnapshotConflict(conflictId, copy(current), copy(other))));
		}
		if (current != null) {
			return Tasks.forResult(new DataOrConflict<>(copy(current), null));
		}
		if (!createIfNotFound) {
			return Tasks.forException(new IllegalStateException("No snapshot named " + name));
		}
		return Tasks.forResult(new DataOrConflict<>(new Snapshot(new SnapshotMetadata(name, ""), new byte[0]), null));
	}

	public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
		String name = metadata.getUniqueName();
		for (Snapshot version : new Snapshot[] {saved.get(name), conflicting.get(name)}) {
			if (version != null && version.getMetadata().getSnapshotId().equals(metadata.getSnapshotId())) {
				return Tasks.forResult(new DataOrConflict<>(copy(version), null));
			}
		}
		return Tasks.forException(new IllegalStateException("No snapshot version " + metadata.getSnapshotId()));
	}

	public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
		return Tasks.forResult(keep(snapshot, change.getDescription()).getMetadata());
	}

	/**
	 * Nothing is tracked as open in this stub, so this only completes; Play Games also closes the
	 * snapshot, while here its written bytes are dropped only because nothing but commitAndClose
	 * and resolveConflict stores them.
	 */
	public Task<Void> discardAndClose(Snapshot snapshot) {
		return Tasks.forResult(null);
	}

	public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
		String name = snapshot.getMetadata().getUniqueName();
		Snapshot other = conflicting.get(name);
		if (other == null || !other.getMetadata().getSnapshotId().equals(conflictId)) {
			return Tasks.forException(new IllegalStateException("No conflict " + conflictId));
		}
		conflicting.remove(name);
		return Tasks.forResult(new DataOrConflict<>(copy(keep(snapshot, snapshot.getMetadata().getDescription())), null));
	}

	private static Snapshot keep(Snapshot snapshot, String description) {
		String name = snapshot.getMetadata().getUniqueName();
		Snapshot version = new Snapshot(new SnapshotMetadata(name, description), snapshot.getSnapshotContents().readFully());
		saved.put(name, version);
		return version;
	}

	private static Snapshot copy(Snapshot snapshot) {
		return new Snapshot(snapshot.getMetadata(), snapshot.getSnapshotContents().readFully());
	}
}
