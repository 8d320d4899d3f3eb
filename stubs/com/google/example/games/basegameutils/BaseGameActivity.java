package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for Play Games' BaseGameActivity (sign-in is not rebuilt here): a sign-in succeeds at once. */
public abstract class BaseGameActivity extends Activity {
	boolean signedIn;

	public void enableDebugLog(boolean enabled, String tag) {}
	public boolean isSignedIn() { return signedIn; }
	public Object getApiClient() { return this; }

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	public abstract void onSignInFailed();
	public abstract void onSignInSucceeded();
	public void showAlert(String message) { new AlertDialog.Builder(this).setMessage(message).show(); }
}
