/*
 * Stand-in for Google Sign-In's account: its id, which the Play Games stand-ins use as the player id.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
	private final String id;

	public GoogleSignInAccount(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
