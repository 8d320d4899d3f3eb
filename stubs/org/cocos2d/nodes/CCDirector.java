package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/** cocos2d-android stand-in: it steps the running scene every 1/60 s on the main looper and renders nothing. */
public class CCDirector {
	static final CCDirector director = new CCDirector();
	/** Draws nothing: glReadPixels leaves the buffer as it was. */
	public static GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> null);
	View view;
	CCNode running;
	final Handler handler = new Handler(Looper.getMainLooper());
	final Runnable frame = new Runnable() {
		public void run() {
			// Fixed 16 ms steps; the library passes the measured frame time.
			if (running != null)
				running.tick(0.016f);
			handler.postDelayed(this, 16);
		}
	};

	public static CCDirector sharedDirector() { return director; }

	public void attachInView(View v) {
		view = v;
		handler.removeCallbacks(frame);
		handler.postDelayed(frame, 16);
	}

	public Activity getActivity() { return (Activity) view.getContext(); }

	public CGSize winSize() {
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		return CGSize.make(dm.widthPixels, dm.heightPixels);
	}

	public void runWithScene(CCScene scene) { running = scene; }
	/**
	 * Only swaps the scene; the library also calls onExit and onEnter.
	 */
	public void replaceScene(CCScene scene) { running = scene; }
	public CCScene getRunningScene() { return (CCScene) running; }
	public CGPoint convertToGL(CGPoint p) { return CGPoint.ccp(p.x, winSize().height - p.y); }
}
