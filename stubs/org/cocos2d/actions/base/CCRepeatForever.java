package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** cocos2d-android stand-in. */
public class CCRepeatForever extends CCAction {
	CCAction other;

	CCRepeatForever(CCAction a) { other = a; }
	public static CCRepeatForever action(CCAction a) { return new CCRepeatForever(a); }

	@Override
	public void start(CCNode node) {
		super.start(node);
		other.start(node);
	}

	@Override
	public boolean step(float dt) {
		// Overshoot time is dropped; the library re-steps it.
		if (other.step(dt))
			other.start(target);
		return false;
	}
}
