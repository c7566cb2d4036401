/*
 * Plays the cloud save and load flows end to end. Each test signs in, calls a save or load entry
 * point and answers the confirmation dialog through answer(). It then checks the toast, the
 * snapshot stored in SnapshotsClient.saved, or what the load-status methods report. The conflict
 * tests put a second version in SnapshotsClient.conflicting, pick one on SelectSnapshotActivity
 * and feed its result back to the activity. They then save once more to check that the snapshot
 * was closed again.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.cyrotro.firstfantasy1.R;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CloudSaveTest extends ActivityTestBase {
	/**
	 * The snapshot name the activity saves under; leaveConflict and the read-back checks use the
	 * same key.
	 */
	static final String NAME = "Snapshot-0";

	@Test
	public void savedGameLoadsBack() {
		start();
		signIn("player-7");
		activity.SaveDataForCloud("level=7");
		answer(AlertDialog.BUTTON_POSITIVE, "Save your game to the cloud?");
		assertEquals("Saved to the cloud.", ShadowToast.getTextOfLatestToast());
		activity.LoadDataForCloud();
		answer(AlertDialog.BUTTON_POSITIVE, "Load your game from the cloud? Progress on this device will be replaced.");
		// CheckLoadDataForCloud reports a finished load once and then 0, while LoadDataSuccess
		// keeps answering the loaded text.
		assertEquals("1", activity.CheckLoadDataForCloud());
		assertEquals("0", activity.CheckLoadDataForCloud());
		assertEquals("level=7", activity.LoadDataSuccess());
	}

	@Test
	public void declinedDialogsNeitherSaveNorLoadAndSignedOutAsksToSignIn() {
		start();
		activity.SaveDataForCloud("level=7");
		// While signed out, saving launches the sign-in screen instead of showing a dialog.
		assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(activity).getNextStartedActivity().getAction());
		signIn("player-7");
		activity.SaveDataForCloud("level=7");
		assertEquals("NO", answer(AlertDialog.BUTTON_NEGATIVE, "Save your game to the cloud?"));
		assertTrue(SnapshotsClient.saved.isEmpty());
		activity.LoadDataForCloud();
		answer(AlertDialog.BUTTON_NEGATIVE, "Load your game from the cloud? Progress on this device will be replaced.");
		assertEquals("0", activity.CheckLoadDataForCloud());
		// When nothing was loaded, the data reads as nothing_data.
		assertEquals("nothing_data", activity.LoadDataSuccess());
	}

	@Test
	public void loadThatCannotOpenEndsAsFailed() {
		start();
		signIn("player-7");
		SnapshotsClient.offline = true;
		activity.LoadDataForCloud();
		answer(AlertDialog.BUTTON_POSITIVE, "Load your game from the cloud? Progress on this device will be replaced.");
		// An open that fails still dismisses the loading dialog and marks the load as finished,
		// with no data.
		assertNull(activity.mLoadingDialog);
		assertEquals("1", activity.CheckLoadDataForCloud());
		assertEquals("nothing_data", activity.LoadDataSuccess());
	}

	@Test
	public void loadConflictLoadsThePickedVersion() {
		start();
		signIn("player-7");
		activity.SaveDataForCloud("mine");
		answer(AlertDialog.BUTTON_POSITIVE, "Save your game to the cloud?");
		leaveConflict("theirs");
		activity.LoadDataForCloud();
		answer(AlertDialog.BUTTON_POSITIVE, "Load your game from the cloud? Progress on this device will be replaced.");
		pick(1);
		assertEquals("theirs", activity.LoadDataSuccess());
		assertTrue(SnapshotsClient.conflicting.isEmpty());
		// This save succeeds only if the snapshot name was released after the conflict; a name
		// still open would refuse the next open.
		assertSavesAgain("after");
	}

	@Test
	public void saveConflictSavesOverThePickedVersion() {
		start();
		signIn("player-7");
		activity.SaveDataForCloud("mine");
		answer(AlertDialog.BUTTON_POSITIVE, "Save your game to the cloud?");
		leaveConflict("theirs");
		activity.SaveDataForCloud("newer");
		answer(AlertDialog.BUTTON_POSITIVE, "Save your game to the cloud?");
		// Position 0 is this device's version, and the save then writes newer over the resolved
		// snapshot.
		pick(0);
		assertEquals("Saved to the cloud.", ShadowToast.getTextOfLatestToast());
		assertEquals("newer", new String(SnapshotsClient.saved.get(NAME).getSnapshotContents().readFully()));
		assertSavesAgain("after");
	}

	private void leaveConflict(String data) {
		SnapshotsClient.conflicting.put(NAME, new Snapshot(new SnapshotMetadata(NAME, "other device"), data.getBytes()));
	}

	/** Plays the selection screen that the conflict opened: it lists both versions and the player picks one. */
	private void pick(int position) {
		Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
		SelectSnapshotActivity selectActivity = Robolectric.buildActivity(SelectSnapshotActivity.class, select).setup().get();
		ListView list = selectActivity.findViewById(R.id.snapshot_list);
		assertEquals("other device", list.getItemAtPosition(1));
		// The click runs onItemClick, which sets the result and finishes. That result intent is
		// then passed back to the activity as Android would deliver it.
		list.performItemClick(null, position, position);
		assertEquals(Activity.RESULT_OK, shadowOf(selectActivity).getResultCode());
		shadowOf(activity).receiveResult(select, Activity.RESULT_OK, shadowOf(selectActivity).getResultIntent());
	}

	private void assertSavesAgain(String data) {
		activity.SaveDataForCloud(data);
		answer(AlertDialog.BUTTON_POSITIVE, "Save your game to the cloud?");
		assertEquals(data, new String(SnapshotsClient.saved.get(NAME).getSnapshotContents().readFully()));
	}

	/** Clicks a button of the cloud dialog and answers its label. */
	private String answer(int button, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage());
		String label = dialog.getButton(button).getText().toString();
		dialog.getButton(button).performClick();
		// Idling lets the work started by the button finish before the caller checks its effect.
		idle();
		return label;
	}
}
