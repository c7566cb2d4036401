/*
 * Tracks which saved-game names are open in one shared map from name to a completion source, and
 * wraps SnapshotsClient calls so the map stays in step with them. Both open methods claim the name
 * before calling the client and fail at once if it is already claimed. The three closing methods
 * release the name when their client task completes, whether it succeeded or failed. waitForClosed
 * hands out the release signal, so a caller can chain a new open after the previous close.
 */
package org.cocos2dx.cpp;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a saved game from being opened while it is open. Opening a snapshot by name or by metadata marks its name
 * open; commitAndClose, discardAndClose and resolveConflict close it again, and an open that fails or answers a
 * conflict leaves nothing open. waitForClosed answers once the name is closed.
 */
public class SnapshotCoordinator {
	private static final SnapshotCoordinator theInstance = new SnapshotCoordinator();

	/**
	 * A name is a key exactly while it is open, and the value's task completes with null when the
	 * name is closed. Every read and write of the map runs under the instance lock.
	 */
	private final Map<String, TaskCompletionSource<Result>> openSnapshots = new HashMap<String, TaskCompletionSource<Result>>();

	public static SnapshotCoordinator getInstance() {
		return theInstance;
	}

	/**
	 * A name that is not open gets an already-completed task. An open name gets the task that
	 * setClosed will complete.
	 */
	public synchronized Task<Result> waitForClosed(String snapshotName) {
		TaskCompletionSource<Result> closed = openSnapshots.get(snapshotName);
		if (closed == null) {
			return Tasks.forResult(null);
		}
		return closed.getTask();
	}

	public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient snapshotsClient, String snapshotName, boolean createIfNotFound) {
		// The name is claimed before the client is called, so two opens of the same name cannot
		// both get past this check.
		if (!setOpen(snapshotName)) {
			return Tasks.forException(new IllegalStateException(snapshotName + " is already open"));
		}
		return closeUnlessOpened(snapshotName, snapshotsClient.open(snapshotName, createIfNotFound));
	}

	public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient snapshotsClient, SnapshotMetadata metadata) {
		String snapshotName = metadata.getUniqueName();
		if (!setOpen(snapshotName)) {
			return Tasks.forException(new IllegalStateException(snapshotName + " is already open"));
		}
		return closeUnlessOpened(snapshotName, snapshotsClient.open(metadata));
	}

	public Task<SnapshotMetadata> commitAndClose(SnapshotsClient snapshotsClient, Snapshot snapshot, SnapshotMetadataChange change) {
		// The name is released when the commit completes, even if it fails, so a failed commit
		// does not leave it claimed.
		return closeWhenDone(snapshot.getMetadata().getUniqueName(), snapshotsClient.commitAndClose(snapshot, change));
	}

	public Task<Void> discardAndClose(SnapshotsClient snapshotsClient, Snapshot snapshot) {
		if (snapshot == null) {
			return Tasks.forException(new IllegalArgumentException("No snapshot to discard"));
		}
		return closeWhenDone(snapshot.getMetadata().getUniqueName(), snapshotsClient.discardAndClose(snapshot));
	}

	public Task<SnapshotsClient.DataOrConflict<Snapshot>> resolveConflict(SnapshotsClient snapshotsClient, String conflictId, Snapshot snapshot) {
		return closeWhenDone(snapshot.getMetadata().getUniqueName(), snapshotsClient.resolveConflict(conflictId, snapshot));
	}

	/**
	 * The check and the insert happen under one lock; that is what makes the claim exclusive.
	 */
	private synchronized boolean setOpen(String snapshotName) {
		if (openSnapshots.containsKey(snapshotName)) {
			return false;
		}
		openSnapshots.put(snapshotName, new TaskCompletionSource<Result>());
		return true;
	}

	/**
	 * The source is removed under the lock but completed outside it, so listeners triggered by
	 * setResult do not run while the lock is held. Closing a name that is not open does nothing.
	 */
	private void setClosed(String snapshotName) {
		TaskCompletionSource<Result> closed;
		synchronized (this) {
			closed = openSnapshots.remove(snapshotName);
		}
		if (closed != null) {
			closed.setResult(null);
		}
	}

	private <T> Task<T> closeWhenDone(final String snapshotName, Task<T> task) {
		return task.addOnCompleteListener(new OnCompleteListener<T>() {
			@Override
			public void onComplete(Task<T> done) {
				setClosed(snapshotName);
			}
		});
	}

	private Task<SnapshotsClient.DataOrConflict<Snapshot>> closeUnlessOpened(final String snapshotName, Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
		return task.addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
			@Override
			public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> done) {
				// A successful open without a conflict keeps the name claimed until a closing
				// call. A failure or a conflict releases it here. For example, an open that fails
				// while offline removes the name, so the next open of that name can claim it
				// again. resolveConflict later calls setClosed on a name that is no longer there,
				// which does nothing.
				if (!done.isSuccessful() || done.getResult().isConflict()) {
					setClosed(snapshotName);
				}
			}
		});
	}
}
