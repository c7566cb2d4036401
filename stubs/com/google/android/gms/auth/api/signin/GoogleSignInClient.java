/*
 * Stand-in for Google Sign-In's client: the sign-in screen's intent, silent sign-in with the kept account, and
 * sign-out, which forgets it.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN);
	}

	public Task<GoogleSignInAccount> silentSignIn() {
		if (GoogleSignIn.signedInAccount == null) {
			return Tasks.forException(new ApiException(GoogleSignIn.SIGN_IN_REQUIRED));
		}
		return Tasks.forResult(GoogleSignIn.signedInAccount);
	}

	public Task<Void> signOut() {
		GoogleSignIn.signedInAccount = null;
		return Tasks.forResult(null);
	}
}
