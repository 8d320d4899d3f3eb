/*
 * Runs one round of a side-scrolling jumping game. A 0.02 s timer does nothing until the first
 * touch. After that, each tick moves every obstacle left by m_fDX, moves the hero and an invisible
 * collision sprite by the vertical speed m_fDY, scores a landing, adds a block every 50 ticks, and
 * ends the round on a side hit or a fall. Up to two jumps are allowed between landings. A side hit
 * hands control to onFalling, which drops the hero until gameOver replaces the scene with
 * EndLayer.
 */
package com.sellevan;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class GameScene extends CCLayer
{ 
	float m_fDX;
	/**
	 * Vertical step per tick. A jump makes it positive, gravity lowers it, and standing on a block
	 * resets it to 0.
	 */
	float m_fDY;
	/**
	 * Ticks since the last jump or landing. Gravity grows with it, so falls speed up.
	 */
	int m_nPastTime;
	CCSprite m_spHero; 
	CCAction m_actRun;
	CCAction m_actRotate;
	ArrayList<CCSprite> m_aryObstacles = new ArrayList<CCSprite>();
	/**
	 * Hidden sprite that moves up and down with the hero. Landing and crash tests use its box, not
	 * the hero's, which spins during jumps.
	 */
	CCSprite m_spTmp;
	CCLabel m_lbScore;
	/**
	 * Set by a jump and cleared by the next scoring landing, so standing still never scores again.
	 */
	boolean m_bScorable;
	CCSprite m_spTaplogo;

	public GameScene(){
		this.setIsTouchEnabled(true);

		initVar();
		createBack();
		createMenu();
	}

	boolean m_bStart;

	public void initVar()
	{		
		m_bStart = false;
		m_actRun = CCRepeatForever.action(CCAnimate.action(Global.g_frmHero));
		m_fDX = 15*Global.G_SCALEX/Global.g_fScaleR;
		// Starting at 30 makes the first new block spawn 20 ticks after play begins.
		m_nCnt = 30;
		m_bScorable = true;		
	}

	public void createBack()
	{
		Global.newSprite("bg", Global.G_SWIDTH/2, Global.G_SHEIGHT/2, this, -1,0);

		m_spHero = Global.newSprite("man_0", Global.getX(100), Global.getY(800), this, 1,1);
		m_spHero.runAction(m_actRun);
		m_spHero.setScale(0.6f*Global.G_SCALEX);
		m_spHero.setAnchorPoint(CGPoint.ccp(0.5f,0.0f));
		m_spTaplogo = Global.newSprite("tap_logo", Global.getX(100), Global.getY(700), this, 0,1);
		m_spTaplogo.setAnchorPoint(CGPoint.ccp(0,0));

		// The start platform carries tag 100 like spawned blocks, so the hero can land on it, and
		// it scrolls away with them.
		CCSprite sprt = Global.newSprite("sprBlock", Global.getX(0), Global.getY(800), this,0,0);
		sprt.setAnchorPoint(CGPoint.ccp(0,1));
		sprt.setTag(100);
		sprt.setScale(2*Global.G_SCALEX);
		sprt.setColor(ccColor3B.ccRED);
		m_aryObstacles.add(sprt);

		m_spTmp = Global.newSprite("hero_rotate", Global.getX(100), sprt.getPosition().y, this, 1,1);
		m_spTmp.setScale(0.3f*Global.G_SCALEX);
		m_spTmp.setAnchorPoint(CGPoint.ccp(0.5f,-0.1f));
		m_spTmp.setOpacity(0);

		m_lbScore = CCLabel.makeLabel(String.format("%d",Global.g_nScore), "Roboto", 50*Global.G_SCALEX);
		m_lbScore.setPosition(CGPoint.ccp(Global.getX(610),Global.getY(50)));
		m_lbScore.setAnchorPoint(CGPoint.ccp(1,0.5f));
		m_lbScore.setColor(ccColor3B.ccBLACK);
		addChild(m_lbScore, 5);

		// Starts at -1. m_bScorable starts true, so the first scoring landing raises the score to
		// 0.
		Global.g_nScore = -1;
		schedule("onTimer", 0.02f);

	}

	public void createMenu(){

	}

	int m_nCnt;
	int m_nTap;
	public void onTimer(float dt){
		if(m_bStart == false)
			return;

		m_nCnt++;
		// Gravity. After a jump with m_nPastTime 0, the speed drops by 0.05·n(n-1)/2 after n
		// ticks. A jump speed of 20 therefore peaks near tick 29.
		m_fDY -= 0.05 * m_nPastTime;
		m_nPastTime++;

		// Runs backwards because a block may be removed from the list inside the loop.
		for(int ii = m_aryObstacles.size()-1; ii >= 0; ii--)
		{
			CCSprite sprt = m_aryObstacles.get(ii);
			sprt.setPosition(CGPoint.ccpAdd(sprt.getPosition(), CGPoint.ccp(-m_fDX,0)));

			if(sprt.getTag() == 100 && onSurface(sprt, m_spTmp.getBoundingBox())){	
				if(m_bScorable == true){
					Global.g_nScore++;
					Global.playEffect(R.raw.sfx_score);
					m_bScorable = false;
				}
				m_fDY = 0;
				m_nPastTime = 10;
				// m_nTap above 0 means the hero was in the air. The code snaps both sprites to the
				// block top, plays the landing frames and then calls onStart. Resetting m_nTap
				// allows two jumps again.
				if(m_nTap > 0){
					m_spHero.stopAllActions();
					m_spHero.setRotation(0);
					m_spHero.setAnchorPoint(CGPoint.ccp(0.5f, 0.0f));
					m_spHero.setPosition(CGPoint.ccp(m_spHero.getPosition().x,sprt.getPosition().y));
					m_spTmp.setPosition(CGPoint.ccp(m_spTmp.getPosition().x,sprt.getPosition().y));
					m_spHero.runAction(CCSequence.actions(CCAnimate.action(Global.g_frmLanding),CCCallFuncN.action (this, "onStart")));
					m_nTap = 0;
				}

			}

			// Any overlap with a whole block box is a crash. Touches and timers stop, the layer
			// shakes with shrinking turns, the hero is pushed back and onFalling takes over. The
			// return skips the rest of this tick.
			if(CGRect.intersects(sprt.getBoundingBox(),m_spTmp.getBoundingBox()))
			{
				Global.playEffect(R.raw.sfx_hit);
				m_spHero.stopAllActions();
				setIsTouchEnabled(false);
				this.unscheduleAllSelectors();
				this.runAction(CCSequence.actions(
						CCRotateBy.action(0.05f, 2.0f),
						CCRotateBy.action(0.05f, -2.0f),
						CCRotateBy.action(0.05f, 1.0f),
						CCRotateBy.action(0.05f, -1.0f),
						CCRotateBy.action(0.05f, 0.5f),
						CCRotateBy.action(0.05f, -0.5f),
						CCRotateBy.action(0.05f, 0.3f),
						CCRotateBy.action(0.05f, -0.3f),
						CCRotateBy.action(0.05f, 0.1f),
						CCRotateBy.action(0.05f, -0.1f)
						));
				m_nPastTime = 0;
				m_fDY = 0;
				m_spHero.setRotation(0);
				m_spHero.runAction(CCMoveTo.action(0.1f, CGPoint.ccp(m_spHero.getPosition().x - 50*Global.G_SCALEX/Global.g_fScaleR, m_spHero.getPosition().y)));
				m_spHero.runAction(CCRepeatForever.action(CCAnimate.action(Global.g_frmFalling)));
				schedule("onFalling", 0.01f);
				return;	
			}

			if(sprt.getPosition().x < -Global.G_SWIDTH)
			{
				m_aryObstacles.remove(sprt);
				sprt.removeFromParentAndCleanup(true);
			}
		}

		m_spHero.setPosition(CGPoint.ccpAdd(m_spHero.getPosition(), CGPoint.ccp(0, m_fDY)));
		m_spTmp.setPosition(CGPoint.ccpAdd(m_spTmp.getPosition(), CGPoint.ccp(0, m_fDY)));

		// Below y -50 the hero has fallen out of view and the round ends.
		if(m_spHero.getPosition().y < -50){
			setIsTouchEnabled(false);
			gameOver();
		}

		// Every 50 ticks a block spawns. diff is 0..149, so the top lies (diff-120) scaled units
		// from mid-screen, that is -120..29. posX is 640..739 in getX units. The width scale is
		// 0.8, 0.9, 1.0 or 1.1, and each colour channel is 100..254.
		if(m_nCnt == 50)
		{
			m_nCnt = 0;			
			int diff = (int)(Math.random()*1000)%150;	
			int posX = (int)(Math.random()*1000)%100 + 640;
			float nScaleC = ((int)(Math.random()*1000)%4)* 0.1f + 0.8f;
			ccColor3B clr = ccColor3B.ccc3((int)(Math.random()*155)+100, (int)(Math.random()*155)+100,(int)(Math.random()*155)+100);

			CCSprite sprtDown = Global.newSprite("sprBlock", Global.getX(posX), Global.G_SHEIGHT/2 + (diff-120)*Global.G_SCALEY/Global.g_fScaleR, this,0,0);
			// With a top-left anchor and a tall Y scale, the block hangs down from its position,
			// so position.y is its surface.
			sprtDown.setAnchorPoint(CGPoint.ccp(0,1));
			sprtDown.setScaleX(nScaleC*Global.G_SCALEX);
			sprtDown.setScaleY(10*Global.G_SCALEY);
			sprtDown.setColor(clr);
			sprtDown.setTag(100);
			m_aryObstacles.add(sprtDown);
		}

		m_lbScore.setString(String.format("%d",Global.g_nScore));
	}

	/**
	 * Gravity is twice that of onTimer, and only the hero moves. The timer stays scheduled until
	 * gameOver.
	 */
	public void onFalling(float dt){
		m_fDY -= 0.1 * m_nPastTime;
		m_nPastTime++;
		m_spHero.setPosition(CGPoint.ccpAdd(m_spHero.getPosition(), CGPoint.ccp(0, m_fDY))); 

		if(m_spHero.getPosition().y < -50){
			this.gameOver();
			return;
		}
	}	

	public void gameOver()
	{
		// Stops onTimer and onFalling before the scene swap.
		this.unscheduleAllSelectors();
		CCScene scene = CCScene.node();
		scene.addChild(new EndLayer());
		CCDirector.sharedDirector().replaceScene(scene);	
	}

	/**
	 * Runs when the landing frames end and restarts the running loop.
	 */
	public void onStart(Object sender)
	{
		m_spHero.stopAllActions();
		m_spHero.setRotation(0);
		m_spHero.runAction(CCRepeatForever.action(CCAnimate.action(Global.g_frmHero)));

	}

	/**
	 * Builds a strip as wide as the block and 30 scaled units tall, starting at the block's
	 * top-left anchor point, and tests it against _rt.
	 */
	public boolean onSurface(CCSprite obstacle,CGRect _rt){
		return CGRect.intersects(CGRect.make(obstacle.getPosition().x, obstacle.getPosition().y, obstacle.getBoundingBox().size.width, 30.0f*Global.G_SCALEY/Global.g_fScaleR), _rt);
	}

	@Override	
	public boolean ccTouchesBegan(MotionEvent event) {     
		CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
		touchLocation = CCDirector.sharedDirector().convertToGL(touchLocation);
		// The first touch only starts the round and hides the tap prompt. It does not jump.
		if(m_bStart == false)
		{
			m_bStart = true;
			m_spTaplogo.setVisible(false);
		}
		else
		{
			if(m_nTap < 2){
				Global.playEffect(R.raw.sfx_jump);
				m_bScorable = true;
				m_spHero.stopAllActions();
				// Only the first jump moves the anchor to the middle, so the spin turns about the
				// centre. A landing restores the bottom anchor.
				if(m_nTap == 0)
					m_spHero.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));

				// Lifting both sprites by 40 scaled units moves the collision box off the surface
				// strip, so the next tick does not count a landing at once.
				m_spHero.setPosition(CGPoint.ccpAdd(m_spHero.getPosition(), CGPoint.ccp(0, 40*Global.G_SCALEY/Global.g_fScaleR)));				
				m_spTmp.setPosition(CGPoint.ccpAdd(m_spTmp.getPosition(), CGPoint.ccp(0, 40*Global.G_SCALEY/Global.g_fScaleR)));				
				m_spHero.runAction(CCSequence.actions(CCSpawn.actions(CCAnimate.action(Global.g_frmRotate), CCRotateBy.action(1, 1080)),CCRotateTo.action(0, 0),CCAnimate.action(Global.g_frmLanding)));	
				m_nTap++;
				m_nPastTime = 0;
				// m_nPastTime is set to 0 so gravity in onTimer starts from nothing against this
				// upward speed.
				m_fDY = 20*Global.G_SCALEX/Global.g_fScaleR;
			}

		}

		return super.ccTouchesBegan(event);        
	}

	public void dealloc()
	{
		this.stopAllActions();
	}
}
