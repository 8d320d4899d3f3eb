package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** cocos2d-android stand-in. */
public class CCMoveTo extends CCAction {
	CGPoint from, to;

	CCMoveTo(float t, CGPoint p) { duration = t; to = p; }
	public static CCMoveTo action(float t, CGPoint p) { return new CCMoveTo(t, p); }

	@Override
	public void start(CCNode node) {
		super.start(node);
		from = node.getPosition();
	}

	@Override
	protected void update(float t) { target.setPosition(CGPoint.ccp(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t)); }
}
