package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** cocos2d-android stand-in: it runs on its target over its duration, stepped by the director's frames. */
public class CCAction {
	protected CCNode target;
	protected float duration, elapsed;

	public void start(CCNode node) {
		target = node;
		elapsed = 0;
	}

	/** Tells whether the action has ended. */
	public boolean step(float dt) {
		elapsed += dt;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
		return elapsed >= duration;
	}

	/** t runs from 0 to 1. */
	protected void update(float t) {}
}
