/*
 * Stand-in for Google Sign-In's client: the sign-in screen's intent, silent sign-in with the kept account, which
 * answers on the main looper's next turn as the service does, and sign-out, which forgets it.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN);
	}

	public Task<GoogleSignInAccount> silentSignIn() {
		TaskCompletionSource<GoogleSignInAccount> answer = new TaskCompletionSource<>();
		GoogleSignInAccount account = GoogleSignIn.signedInAccount;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (account == null) {
				answer.setException(new ApiException(GoogleSignIn.SIGN_IN_REQUIRED));
			} else {
				answer.setResult(account);
			}
		});
		return answer.getTask();
	}

	public Task<Void> signOut() {
		GoogleSignIn.signedInAccount = null;
		return Tasks.forResult(null);
	}
}
