package org.cocos2d.nodes;

import android.graphics.Typeface;

/** cocos2d-android stand-in: it keeps its text and typeface (a .ttf in assets, else a family) and draws nothing. */
public class CCLabel extends CCSprite {
	String string;
	Typeface typeface;

	public static CCLabel makeLabel(String string, String fontname, float fontsize) {
		CCLabel label = new CCLabel();
		label.string = string;
		label.typeface = fontname.endsWith(".ttf") ? Typeface.createFromAsset(CCDirector.director.getActivity().getAssets(), fontname)
			: Typeface.create(fontname, Typeface.NORMAL);
		return label;
	}

	public void setString(String s) { string = s; }
	public String getString() { return string; }
}
