package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

/** cocos2d-android stand-in: it shows the frames in turn, a delay each. */
public class CCAnimate extends CCAction {
	CCAnimation animation;

	CCAnimate(CCAnimation a) { animation = a; duration = a.frames.size() * a.delay; }
	public static CCAnimate action(CCAnimation a) { return new CCAnimate(a); }

	/**
	 * Stays on the last frame; cocos2d restores the original.
	 */
	@Override
	protected void update(float t) {
		int n = animation.frames.size();
		((CCSprite) target).setImage(animation.frames.get(Math.min(n - 1, (int) (t * n))));
	}
}
