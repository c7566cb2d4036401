/*
 * Stand-in for Play Games players: the current player's id is the signed-in account's id, answered on the main
 * looper's next turn as the service does.
 */
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class PlayersClient {
	private final String playerId;

	PlayersClient(String playerId) {
		this.playerId = playerId;
	}

	public Task<String> getCurrentPlayerId() {
		TaskCompletionSource<String> answer = new TaskCompletionSource<>();
		new Handler(Looper.getMainLooper()).post(() -> answer.setResult(playerId));
		return answer.getTask();
	}
}
