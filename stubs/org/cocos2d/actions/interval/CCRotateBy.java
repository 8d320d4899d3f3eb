package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** cocos2d-android stand-in. */
public class CCRotateBy extends CCAction {
	float from, angle;

	CCRotateBy(float t, float a) { duration = t; angle = a; }
	public static CCRotateBy action(float t, float a) { return new CCRotateBy(t, a); }

	@Override
	public void start(CCNode node) {
		super.start(node);
		from = node.getRotation();
	}

	@Override
	protected void update(float t) { target.setRotation(from + angle * t); }
}
