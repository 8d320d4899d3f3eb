/*
 * Hosts the game. onCreate attaches the engine's GL view to the director before Global.init,
 * because init reads the window size from that view, and then starts a scene holding the menu
 * layer. The other methods open the leaderboard activity, share a picture and buy ad removal.
 */
package com.sellevan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

import com.android.vending.billing.Store;

/**
 * The launcher: it shows the engine's view, readies Global and opens the menu.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CCGLSurfaceView glView = new CCGLSurfaceView(this);
		setContentView(glView);
		CCDirector.sharedDirector().attachInView(glView);

		Global.init(this);
		CCScene scene = CCScene.node();
		scene.addChild(new MenuScene());
		CCDirector.sharedDirector().runWithScene(scene);
	}

	public void onShowLeaderboard()
	{
		startActivity(new Intent(this, FirstActivity.class));
	}

	public void sendFacebookAttach(String _name)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		// _name is appended to the storage path as is, so it must begin with a separator, as
		// "/thief.png" does.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + _name)));
		startActivity(Intent.createChooser(intent, null));
	}

	public void pleasePurchase(String _feature)
	{
		// Only a true result removes ads and saves that; a false result changes nothing.
		if(Store.purchase(_feature))
		{
			Global.g_bRemoveAds = true;
			Global.updateGameInfo();
		}
	}
}
