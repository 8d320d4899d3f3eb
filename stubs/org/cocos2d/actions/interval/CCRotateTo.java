package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** cocos2d-android stand-in: a rotation by what is left to the angle. */
public class CCRotateTo extends CCRotateBy {
	float to;

	CCRotateTo(float t, float a) { super(t, 0); to = a; }
	public static CCRotateTo action(float t, float a) { return new CCRotateTo(t, a); }

	@Override
	public void start(CCNode node) {
		super.start(node);
		angle = to - from;
	}
}
