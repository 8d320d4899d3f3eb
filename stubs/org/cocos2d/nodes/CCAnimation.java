package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

/** cocos2d-android stand-in: its frames' images and the delay between them. */
public class CCAnimation {
	public final List<String> frames = new ArrayList<String>();
	public float delay;

	public static CCAnimation animation(String name, float delay) {
		CCAnimation a = new CCAnimation();
		a.delay = delay;
		return a;
	}

	public void addFrame(String filename) { frames.add(filename); }
}
