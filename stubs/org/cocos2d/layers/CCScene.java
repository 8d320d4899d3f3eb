package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/** cocos2d-android stand-in. */
public class CCScene extends CCNode {
	public static CCScene node() { return new CCScene(); }
}
