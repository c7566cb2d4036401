/*
 * Stand-in for Play Games achievements: unlocked ids are kept in memory; the achievements screen is an intent.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class AchievementsClient {
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final Set<String> unlocked = new LinkedHashSet<>();

	public void unlock(String achievementId) {
		unlocked.add(achievementId);
	}

	public Task<Intent> getAchievementsIntent() {
		return Tasks.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS));
	}
}
