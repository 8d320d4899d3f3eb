package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/** cocos2d-android stand-in: a down inside an item's box activates the item. */
public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemImage... items) {
		CCMenu menu = new CCMenu();
		menu.setIsTouchEnabled(true);
		for (CCMenuItemImage item : items)
			menu.addChild(item);
		return menu;
	}

	/**
	 * Activates on the down; the library waits for the lift inside the item.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		for (CCNode item : getChildren())
			if (CGRect.intersects(item.getBoundingBox(), CGRect.make(p.x, p.y, 0, 0))) {
				((CCMenuItemImage) item).activate();
				return true;
			}
		return false;
	}
}
