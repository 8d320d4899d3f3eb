package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/** cocos2d-android stand-in: activation calls target's selector(Object sender). */
public class CCMenuItemImage extends CCSprite {
	/**
	 * Never shown; the library shows it while pressed.
	 */
	CCSprite selected;
	Object target;
	String selector;

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		CCMenuItemImage item = new CCMenuItemImage();
		item.setImage(normalImage);
		item.selected = sprite(selectedImage);
		item.target = target;
		item.selector = selector;
		return item;
	}

	public void activate() { CCNode.call(target, selector, Object.class, this); }
}
