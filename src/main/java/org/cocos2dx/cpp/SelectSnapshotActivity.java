/*
 * Shows a list of saved-game descriptions and returns the chosen entry to its caller as the
 * activity result. onCreate reads the metadata list from the starting intent and keeps it in a
 * field. onItemClick indexes that same list by the clicked position, so rows and metadata stay in
 * the same order. The conflict id and retry count pass through unchanged, so the caller can resume
 * the conflict it started.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrotro.firstfantasy1.R;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.util.ArrayList;

/**
 * Lists the saved games it is given ("snapshotmetaList") and returns the one the player picks as "snapshotmeta",
 * with the "conflictId" and "retrycount" it was started with.
 */
public class SelectSnapshotActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Filled in onCreate; a clicked row's position is an index into this list.
	 */
	private ArrayList<SnapshotMetadata> snapshotMetadataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_snapshot);
		// The starting intent must carry this extra, or the loop below has nothing to iterate and
		// throws.
		snapshotMetadataList = getIntent().getParcelableArrayListExtra("snapshotmetaList");
		ArrayList<String> descriptions = new ArrayList<String>();
		for (SnapshotMetadata metadata : snapshotMetadataList) {
			descriptions.add(metadata.getDescription());
		}
		ListView snapshotList = findViewById(R.id.snapshot_list);
		snapshotList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, descriptions));
		snapshotList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent result = new Intent();
		result.putExtra("snapshotmeta", snapshotMetadataList.get(position));
		result.putExtra("conflictId", getIntent().getStringExtra("conflictId"));
		// When the caller sent no retry count, the result carries
		// AppActivity.MAX_SNAPSHOT_RESOLVE_RETRIES.
		result.putExtra("retrycount", getIntent().getIntExtra("retrycount", AppActivity.MAX_SNAPSHOT_RESOLVE_RETRIES));
		setResult(RESULT_OK, result);
		finish();
	}
}
