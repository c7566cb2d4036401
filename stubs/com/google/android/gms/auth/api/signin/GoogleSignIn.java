/*
 * Stand-in for Google Sign-In, not the service: the account that the sign-in screen's result carries is kept as
 * the signed-in account until sign-out. Android plays no sign-in screen here: whoever answers the sign-in intent
 * (a test) puts the account's id in the result under EXTRA_ACCOUNT_ID; a result without one is a cancelled
 * sign-in.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
	public static final String EXTRA_ACCOUNT_ID = "googleSignInAccount";
	static final int SIGN_IN_REQUIRED = 4;
	static final int SIGN_IN_CANCELLED = 12501;

	static GoogleSignInAccount signedInAccount;

	private GoogleSignIn() {
	}

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return signedInAccount;
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String accountId = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_ID);
		if (accountId == null) {
			return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
		}
		signedInAccount = new GoogleSignInAccount(accountId);
		return Tasks.forResult(signedInAccount);
	}
}
