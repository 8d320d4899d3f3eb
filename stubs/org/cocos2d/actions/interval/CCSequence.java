package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** cocos2d-android stand-in: its actions run one after the other. */
public class CCSequence extends CCAction {
	CCAction[] actions;
	int index;

	CCSequence(CCAction[] a) { actions = a; }
	public static CCSequence actions(CCAction... a) { return new CCSequence(a); }

	@Override
	public void start(CCNode node) {
		super.start(node);
		actions[index = 0].start(node);
	}

	@Override
	public boolean step(float dt) {
		// Leftover time is dropped; the library passes it on.
		if (actions[index].step(dt) && ++index < actions.length)
			actions[index].start(target);
		return index == actions.length;
	}
}
