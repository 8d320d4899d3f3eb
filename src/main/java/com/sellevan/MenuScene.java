/*
 * Start screen layer: the constructor builds the background, the best score and the Play button.
 * Play replaces the running scene with a new one holding a GameScene.
 */
package com.sellevan;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Start screen: the background, the best score and a Play button.
 */
public class MenuScene extends CCLayer
{
	public MenuScene()
	{
		Global.newSprite("bg", Global.G_SWIDTH/2, Global.G_SHEIGHT/2, this, 0,0);
		// The best score is read once, when the menu is built.
		new CCShadowLabel(String.format("%d",Global.g_nMaxScore), Global.G_SWIDTH/2, Global.getY(300), "Roboto-Light.ttf", ccColor3B.ccWHITE, ccColor3B.ccBLACK, 80, this);

		CCMenu menu = CCMenu.menu(Global.newButton("play", Global.G_SWIDTH/2, Global.getY(700), this, "onPlay", true, 1));
		// With the menu at the origin, each item's own position is its screen position.
		menu.setPosition(CGPoint.ccp(0,0));
		addChild(menu,0);
	}

	public void onPlay(Object sender)
	{
		Global.playEffect(R.raw.sfx_btn);
		CCScene scene = CCScene.node();
		scene.addChild(new GameScene());
		CCDirector.sharedDirector().replaceScene(scene);
	}
}
