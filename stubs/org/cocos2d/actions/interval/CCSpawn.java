package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** cocos2d-android stand-in: its actions run together. */
public class CCSpawn extends CCAction {
	CCAction[] actions;

	CCSpawn(CCAction[] a) { actions = a; }
	public static CCSpawn actions(CCAction... a) { return new CCSpawn(a); }

	@Override
	public void start(CCNode node) {
		for (CCAction a : actions)
			a.start(node);
	}

	@Override
	public boolean step(float dt) {
		boolean done = true;
		for (CCAction a : actions)
			done &= a.step(dt);
		return done;
	}
}
