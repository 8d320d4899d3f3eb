/*
 * Signs the player in to the games service and shows a leaderboard. On create it shows the
 * leaderboard at once if the player is already signed in, and otherwise starts sign-in. A
 * successful sign-in comes back to onShowLeaderboard. Showing the board first submits
 * Global.g_nMaxScore. When the player is signed out, both showing and submitting alert the user
 * and start sign-in again.
 */
package com.sellevan;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class FirstActivity extends BaseGameActivity {
	private static final String TAG="Chartboost";
	/**
	 * RC_UNUSED is the request code sent with the leaderboard intent.
	 */
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	final boolean ENABLE_DEBUG = true;
	String YOUR_LEADERBOARD_ID = "LEADERBOARD_ID_PLACEHOLDER";
	public boolean bShowLeaderboard = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		enableDebugLog(ENABLE_DEBUG,TAG);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thief);

		if(isSignedIn() == true){
			onShowLeaderboard();
		}else{
			SignIn();
		}
		
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	this.finish(); 
        	// The activity is asked to finish, and false is returned instead of passing the key on
        	// to the superclass.
        	return false;
        }
        else 
        	return super.onKeyDown(keyCode, event); 
    } 	
    
    public void onShowLeaderboard() 
    { 
    	// onSignInSucceeded calls this method again, so a sign-in started from here ends with the
    	// leaderboard shown.
    	if(isSignedIn() == true){			
    		onSubmitScore(Global.g_nMaxScore);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard)), RC_UNUSED); 
    	}else{
    		showAlert(getString(R.string.signing_in));
    		SignIn();
    	}
    }
    
    public void onSubmitScore(int value)
    {
    	if(isSignedIn() == true) { 
    		Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard), value); 
    	}else{
    		showAlert(getString(R.string.signing_in));
    		SignIn();
    	}    	
    }

	/**
	 * Checks only the package name. A name that begins with "com.google.example." fails, and
	 * SignIn then shows an alert instead of signing in.
	 */
	boolean verifyPlaceholderIdsReplaced() {
		boolean failed = false;

		if (getPackageName().startsWith("com.google.example.")) {
			Log.e(TAG, "*** Sample setup problem: " + "package name cannot be com.google.example.*. Use your own " + "package name.");
			failed = true;
		}

		return !failed;
	}

	public void SignIn(){
		if (!verifyPlaceholderIdsReplaced()) { 
			showAlert("Sample not set up correctly. See README."); 
		}else{
			beginUserInitiatedSignIn();
		}
	}
	@Override
	public void onSignInFailed() {
		System.out.println("SignIn Failed!");
	}

	@Override
	public void onSignInSucceeded() {
		System.out.println("SignIn Successed!");
		onShowLeaderboard();
	}
}
