package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/** cocos2d-android stand-in: it keeps its image's name and pixel size (from the PNG in assets) and draws nothing. */
public class CCSprite extends CCNode {
	String image;
	ccColor3B color = ccColor3B.ccWHITE;
	int opacity = 255;

	protected CCSprite() {}
	public CCSprite(String filepath) { setImage(filepath); }
	public static CCSprite sprite(String filepath) { return new CCSprite(filepath); }

	public void setImage(String filepath) {
		try (DataInputStream in = new DataInputStream(CCDirector.director.getActivity().getAssets().open(filepath))) {
			in.skipBytes(16); // the PNG signature, then IHDR's length and type
			contentSize = CGSize.make(in.readInt(), in.readInt());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		image = filepath;
	}

	public String getImage() { return image; }
	public void setColor(ccColor3B c) { color = c; }
	public ccColor3B getColor() { return color; }
	public void setOpacity(int o) { opacity = o; }
	public int getOpacity() { return opacity; }
}
