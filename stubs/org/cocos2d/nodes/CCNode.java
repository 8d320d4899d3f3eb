package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/** cocos2d-android stand-in: a tree of placed nodes that runs its actions and scheduled selectors. It draws nothing. */
public class CCNode {
	CGPoint position = CGPoint.ccp(0, 0), anchorPoint = CGPoint.ccp(0.5f, 0.5f);
	CGSize contentSize = CGSize.make(0, 0);
	float scaleX = 1, scaleY = 1, rotation;
	boolean visible = true;
	int tag;
	CCNode parent;
	final List<CCNode> children = new ArrayList<CCNode>();
	final List<CCAction> actions = new ArrayList<CCAction>();
	/** selector: interval, time since its last call */
	final Map<String, float[]> timers = new LinkedHashMap<String, float[]>();

	public void addChild(CCNode child) { addChild(child, 0); }

	/**
	 * z is ignored and children keep insertion order; the library keeps them sorted by z.
	 */
	public void addChild(CCNode child, int z) {
		child.parent = this;
		children.add(child);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		parent.children.remove(this);
		if (cleanup) {
			stopAllActions();
			unscheduleAllSelectors();
		}
	}

	public List<CCNode> getChildren() { return children; }
	public void setPosition(CGPoint p) { position = p; }
	public CGPoint getPosition() { return position; }
	public void setAnchorPoint(CGPoint p) { anchorPoint = p; }
	public void setScale(float s) { scaleX = scaleY = s; }
	public void setScaleX(float s) { scaleX = s; }
	public void setScaleY(float s) { scaleY = s; }
	public void setRotation(float r) { rotation = r; }
	public float getRotation() { return rotation; }
	public void setVisible(boolean v) { visible = v; }
	public boolean getVisible() { return visible; }
	public void setTag(int t) { tag = t; }
	public int getTag() { return tag; }

	/**
	 * Rotation is ignored; the library's box follows the node's full transform.
	 */
	public CGRect getBoundingBox() {
		float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * w, position.y - anchorPoint.y * h, w, h);
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() { actions.clear(); }
	public void schedule(String selector, float interval) { timers.put(selector, new float[] { interval, 0 }); }
	public void unscheduleAllSelectors() { timers.clear(); }

	/** One frame. */
	void tick(float dt) {
		for (CCAction a : new ArrayList<CCAction>(actions))
			if (actions.contains(a) && a.step(dt))
				actions.remove(a);
		for (String s : new ArrayList<String>(timers.keySet())) {
			float[] t = timers.get(s);
			if (t != null && (t[1] += dt) >= t[0]) {
				call(this, s, float.class, t[1]);
				t[1] = 0;
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children))
			child.tick(dt);
	}

	/** Calls target.selector(arg). */
	public static void call(Object target, String selector, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(selector, type).invoke(target, arg);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
		}
	}
}
