package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

/** cocos2d-android stand-in: a node that takes touches once enabled. */
public class CCLayer extends CCNode {
	boolean isTouchEnabled;

	public void setIsTouchEnabled(boolean enabled) { isTouchEnabled = enabled; }
	public boolean isTouchEnabled() { return isTouchEnabled; }
	public boolean ccTouchesBegan(MotionEvent event) { return false; }
}
