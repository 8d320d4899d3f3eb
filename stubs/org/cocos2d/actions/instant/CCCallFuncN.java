package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** cocos2d-android stand-in: it calls target's selector(Object) with the node. */
public class CCCallFuncN extends CCAction {
	Object receiver;
	String selector;

	CCCallFuncN(Object r, String s) { receiver = r; selector = s; }
	public static CCCallFuncN action(Object target, String selector) { return new CCCallFuncN(target, selector); }

	/**
	 * Fires on its first step; the library calls at start.
	 */
	@Override
	protected void update(float t) { CCNode.call(receiver, selector, Object.class, target); }
}
