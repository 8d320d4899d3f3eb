/*
 * Unlike the cocos2d-android GL view, this renders nothing and passes on only touch-downs.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/** cocos2d-android stand-in: it draws nothing and gives each down to the running scene's touch-enabled layers. */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) { super(context); }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			touch(CCDirector.sharedDirector().getRunningScene(), event);
		return true;
	}

	void touch(CCNode node, MotionEvent event) {
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
			((CCLayer) node).ccTouchesBegan(event);
		for (CCNode child : new ArrayList<CCNode>(node.getChildren()))
			touch(child, event);
	}
}
