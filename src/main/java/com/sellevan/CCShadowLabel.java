/*
 * Draws text with a drop shadow by stacking two labels with the same text, font and size on a
 * sprite. The main label is offset upward from the shadow label, and setString keeps both texts
 * the same.
 */
package com.sellevan;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class CCShadowLabel extends CCSprite 
{
	CCLabel m_lbtShadow;
	CCLabel m_lbtMain;
	public CCShadowLabel(String _text,float _x,float _y,String _font,ccColor3B _mclr, ccColor3B _sclr, int _size,CCNode parent)
	{
		super("transparent.png");
		m_lbtShadow = Global.newLabel_noScale(_text, getBoundingBox().size.width/2, getBoundingBox().size.height/2, _font, _size,_sclr, this);
		// The main label sits 5/Global.g_fScaleR higher than the shadow label, so the shadow copy
		// shows below the main text.
		m_lbtMain = Global.newLabel_noScale(_text, getBoundingBox().size.width/2, getBoundingBox().size.height/2 +5/Global.g_fScaleR, _font, _size, _mclr, this);
		Global.setScale(this, 1);
		this.setPosition(CGPoint.ccp(_x,_y));
		parent.addChild(this, Global.ZORDER_LABEL);
	}

	/**
	 * Both labels must get the same text, or the shadow would stop matching the main text.
	 */
	public void setString(String _s)
	{
		m_lbtShadow.setString(_s);
		m_lbtMain.setString(_s);
	}

}
