package org.cocos2d.types;

/** cocos2d-android stand-in. */
public class ccColor3B {
	public static final ccColor3B ccWHITE = ccc3(255, 255, 255), ccBLACK = ccc3(0, 0, 0), ccRED = ccc3(255, 0, 0);
	public int r, g, b;

	public static ccColor3B ccc3(int r, int g, int b) {
		ccColor3B c = new ccColor3B();
		c.r = r;
		c.g = g;
		c.b = b;
		return c;
	}
}
