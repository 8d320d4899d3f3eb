/*
 * Holds the game's shared state in static fields, plus helpers that build sprites, buttons and
 * labels. init must run once before anything else, and only after the director has its view, since
 * it reads the window size from it. It fills the scale factors, animations and sound pool that the
 * other methods use. The best score and the ad flag persist in the "gameinfo" preferences.
 */
package com.sellevan;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

import com.chartboost.sdk.Chartboost;

/**
 * Shared game state and helpers. The layout is 640 by 960; getX and getY turn its coordinates into
 * screen ones, getY counting from the top.
 */
public class Global
{
	/**
	 * Set by init; before that, the preference and sound calls that go through it throw
	 * NullPointerException.
	 */
	public static MainActivity MainActivity;
	public static final String featureRemoveAds = "remove_ads";
	public static final int ZORDER_LABEL = 10;
	public static float G_SWIDTH, G_SHEIGHT, G_SCALEX, G_SCALEY, g_fScaleR;
	public static int g_nScore, g_nMaxScore;
	public static boolean g_bRemoveAds;
	public static CCAnimation g_frmHero, g_frmLanding, g_frmRotate, g_frmFalling;
	static SoundPool g_soundPool;
	/**
	 * Maps a resource id to the id SoundPool.load returned; an id that init did not load gives
	 * null, which the unboxing in playEffect turns into a NullPointerException.
	 */
	static HashMap<Integer, Integer> g_mapSound = new HashMap<Integer, Integer>();

	/** Sizes the game, loads the saved game info, builds the hero's animations and the sounds. */
	public static void init(MainActivity _activity)
	{
		MainActivity = _activity;
		CGSize size = CCDirector.sharedDirector().winSize();
		G_SWIDTH = size.width;
		G_SHEIGHT = size.height;
		// Example: a 1080 by 1920 screen gives 1.6875 and 2.0.
		G_SCALEX = G_SWIDTH/640;
		G_SCALEY = G_SHEIGHT/960;
		// In that example this is 1.6875, the factor that scales evenly without exceeding either
		// axis.
		g_fScaleR = Math.min(G_SCALEX, G_SCALEY);

		SharedPreferences pref = MainActivity.getSharedPreferences("gameinfo", Context.MODE_PRIVATE);
		g_nMaxScore = pref.getInt("maxscore", 0);
		g_bRemoveAds = pref.getBoolean("removeads", false);

		g_frmHero = newAnimation("man_0", "man_1");
		g_frmLanding = newAnimation("land_0", "land_1");
		g_frmRotate = newAnimation("hero_rotate");
		g_frmFalling = newAnimation("fall_0", "fall_1");

		// At most four sounds play at once. Loads are asynchronous, so an effect played before its
		// load ends can be silent.
		g_soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		for(int id : new int[] {R.raw.sfx_btn, R.raw.sfx_jump, R.raw.sfx_score, R.raw.sfx_hit})
			g_mapSound.put(id, g_soundPool.load(MainActivity, id, 1));
	}

	static CCAnimation newAnimation(String... _frames)
	{
		CCAnimation anim = CCAnimation.animation("", 0.1f);
		for(String frame : _frames)
			anim.addFrame(frame + ".png");
		return anim;
	}

	/**
	 * Saves both values with commit, which writes before returning; callers change the static
	 * values first.
	 */
	public static void updateGameInfo()
	{
		MainActivity.getSharedPreferences("gameinfo", Context.MODE_PRIVATE).edit()
			.putInt("maxscore", g_nMaxScore).putBoolean("removeads", g_bRemoveAds).commit();
	}

	public static float getX(float _x)
	{
		// For example, 320 on a 1080-wide screen gives 540.
		return _x*G_SCALEX;
	}

	public static float getY(float _y)
	{
		// Layout y runs down from the top and the engine's y runs up: 300 on a 1920-high screen
		// gives 1920 - 600 = 1320.
		return G_SHEIGHT - _y*G_SCALEY;
	}

	public static void playEffect(int _id)
	{
		// Full volume on both sides, priority 0, no loop, normal rate.
		g_soundPool.play(g_mapSound.get(_id), 1, 1, 0, 0, 1);
	}

	public static void showFullAds()
	{
		if(!g_bRemoveAds)
			Chartboost.showInterstitial("Default");
	}

	/** Mode 0 stretches the node to the screen; mode 1 scales it evenly, keeping its shape. */
	public static void setScale(CCNode _node, int _mode)
	{
		// Any mode other than 0 scales evenly.
		if(_mode == 0)
		{
			_node.setScaleX(G_SCALEX);
			_node.setScaleY(G_SCALEY);
		}
		else
			_node.setScale(g_fScaleR);
	}

	public static CCSprite newSprite(String _name, float _x, float _y, CCNode _parent, int _z, int _mode)
	{
		// The position is used as given, so convert layout values with getX and getY first.
		CCSprite sprite = CCSprite.sprite(_name + ".png");
		sprite.setPosition(CGPoint.ccp(_x, _y));
		setScale(sprite, _mode);
		_parent.addChild(sprite, _z);
		return sprite;
	}

	/** With _bSelected the button shows name_sel.png while pressed. */
	public static CCMenuItemImage newButton(String _name, float _x, float _y, Object _target, String _selector, boolean _bSelected, int _mode)
	{
		CCMenuItemImage item = CCMenuItemImage.item(_name + ".png", _name + (_bSelected ? "_sel" : "") + ".png", _target, _selector);
		item.setPosition(CGPoint.ccp(_x, _y));
		setScale(item, _mode);
		return item;
	}

	/**
	 * The size and the position are used as given; nothing here scales the label.
	 */
	public static CCLabel newLabel_noScale(String _text, float _x, float _y, String _font, int _size, ccColor3B _color, CCNode _parent)
	{
		CCLabel label = CCLabel.makeLabel(_text, _font, _size);
		label.setPosition(CGPoint.ccp(_x, _y));
		label.setColor(_color);
		_parent.addChild(label);
		return label;
	}
}
