/*
 * Builds the game-over screen. On construction it requests a full-screen ad, draws the background,
 * the last score and the best score, shows a badge for the score, clears the score and adds the
 * button menu. The buttons start a new round, go home, open the leaderboard, share a screenshot or
 * start an ad-removal purchase. Sharing reads the current frame from the GL context, swaps the red
 * and blue channels, flips it vertically into a Bitmap, saves it as a PNG in external storage and
 * passes that name to the activity.
 */
package com.sellevan;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class EndLayer extends CCLayer
{
	public EndLayer(){
		Global.showFullAds();
		this.setIsTouchEnabled(true);
		createBack();
		createMenu();
	}
	public void createBack()
	{
		Global.newSprite("bg", Global.G_SWIDTH/2, Global.G_SHEIGHT/2, this, 0,0);		
		Global.newSprite("sprOver", Global.G_SWIDTH/2, Global.getY(150), this, 0,0);
		Global.newSprite("sprScore", Global.G_SWIDTH/2, Global.getY(350), this, 0,0);
		CCLabel lbScore = CCLabel.makeLabel(String.format("%d",Global.g_nScore), "Roboto", 50*Global.G_SCALEX/Global.g_fScaleR);
		lbScore.setPosition(CGPoint.ccp(Global.getX(150),Global.getY(320)));
		lbScore.setColor(ccColor3B.ccBLACK);
		// Anchor (0, 0.5) left-aligns the number at getX(150), so longer scores grow to the right,
		// and centres it vertically on the row.
		lbScore.setAnchorPoint(CGPoint.ccp(0,0.5f));
		addChild(lbScore, 0);
		
		// The record check runs before the high-score label is built, so a new best shows at once.
		// A tie is not a new record, and updateGameInfo runs only when the best score changes.
		if(Global.g_nScore > Global.g_nMaxScore)
		{
			Global.g_nMaxScore = Global.g_nScore;
			Global.updateGameInfo();
		}
		
		CCLabel lbHighScore = CCLabel.makeLabel(String.format("%d",Global.g_nMaxScore), "Roboto-Light.ttf", 50*Global.G_SCALEX/Global.g_fScaleR);
		lbHighScore.setPosition(CGPoint.ccp(Global.getX(150),Global.getY(430)));
		lbHighScore.setColor(ccColor3B.ccBLACK);
		lbHighScore.setAnchorPoint(CGPoint.ccp(0,0.5f));
		addChild(lbHighScore, 0);
		
		// 11 to 50 gives reward0, 51 to 500 gives reward1, above 500 gives reward2, and 10 or
		// less gives no badge.
		if(Global.g_nScore > 500)
			Global.newSprite("reward2", Global.getX(440), Global.getY(375), this, 0,0);
		else if(Global.g_nScore > 50)
			Global.newSprite("reward1", Global.getX(440), Global.getY(375), this, 0,0);
		else if(Global.g_nScore > 10)			
			Global.newSprite("reward0", Global.getX(440), Global.getY(375), this, 0,0);

		// The score is cleared only after both labels and the badge have read it. GameScene later
		// sets its own starting value of -1.
		Global.g_nScore = 0;
	}

	/**
	 * Kept as a field, unlike the other buttons, so it can still be reached after createMenu
	 * returns.
	 */
	CCMenuItemImage iNoADS;
	public void createMenu()
	{
		// The string names a handler method on this layer, so renaming onPlay, onHome, onScore,
		// onShare or onPurchase means changing the matching string here.
		CCMenuItemImage iPlay = Global.newButton("play", Global.G_SWIDTH/2, Global.getY(700), this, "onPlay", true, 1);
		CCMenuItemImage iHome = Global.newButton("home", Global.getX(120), Global.getY(850), this, "onHome", true, 1);
		CCMenuItemImage iScore = Global.newButton("overScore", Global.G_SWIDTH/2, Global.getY(850), this, "onScore", true, 1);
		CCMenuItemImage iShare = Global.newButton("share", Global.G_SWIDTH - Global.getX(120), Global.getY(850), this, "onShare", true, 1);
		iNoADS = Global.newButton("noads", Global.G_SWIDTH - Global.getX(120), Global.getY(700), this, "onPurchase", true, 1);

		// Placing the menu at (0,0) makes the item positions above act as screen coordinates, not
		// offsets from the menu's default position.
		CCMenu menu = CCMenu.menu(iPlay, iHome, iScore, iShare, iNoADS);
		menu.setPosition(CGPoint.ccp(0,0));
		addChild(menu,0);
	}
	
    public void onPurchase(Object sender){
    	Global.MainActivity.pleasePurchase(Global.featureRemoveAds);
    }
    
    /**
     * A new GameScene is built each time, and its constructor resets all round state.
     */
    public void onPlay(Object sender)
    {	
		Global.playEffect(R.raw.sfx_btn);
    	CCScene scene = CCScene.node();
    	scene.addChild(new GameScene());
    	CCDirector.sharedDirector().replaceScene(scene);		
    }

    public void onScore(Object sender)
    {    	
		Global.playEffect(R.raw.sfx_btn);
		Global.MainActivity.onShowLeaderboard();
    }

   
    /**
     * The screenshot covers the whole screen from (0,0). It is written before the share call,
     * which gets the same name, so the two strings must match.
     */
    public void onShare(Object sender)
    {    	
		Global.playEffect(R.raw.sfx_btn);
		SavePNG(0,0,(int)Global.G_SWIDTH, (int)Global.G_SHEIGHT,"/thief.png", CCDirector.gl);	
		Global.MainActivity.sendFacebookAttach("/thief.png");
    }

    public void onHome(Object sender)
    {    	
		Global.playEffect(R.raw.sfx_btn);
    	CCScene scene = CCScene.node();
    	scene.addChild(new MenuScene());
    	CCDirector.sharedDirector().replaceScene(scene);		
    }
	/**
	 * Reads a w by h block of the current frame buffer as RGBA bytes into an int array. It
	 * reorders each pixel and returns the result as an ARGB_8888 Bitmap. It uses two arrays of w*h
	 * ints.
	 */
	public static Bitmap SavePixels(int x, int y, int w, int h, GL10 gl)
	{   
	    int b[]=new int[w*h];                
	    int bt[]=new int[w*h];               
	    IntBuffer ib=IntBuffer.wrap(b);      
	    ib.position(0);                    
	    // Position 0 makes the read data start at b[0].
	    gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);    

	    // swap red and blue channels and flip the image vertically
	    for(int i=0; i<h; i++)
	    {    
	        for(int j=0; j<w; j++)
	        {         
	                        // Example: pix 0xAA112233 gives pb 0x11 and pr 0x330000, so pix1 is
	                        // 0xAA332211. The lowest and third bytes trade places, and the mask
	                        // 0xff00ff00 keeps the top and second bytes.
	                        int pix=b[i*w+j];                  
	                        int pb=(pix>>16)&0xff;             
	                        int pr=(pix<<16)&0x00ff0000;       
	                        int pix1=(pix&0xff00ff00) | pr | pb;
	                        // GL returns rows bottom-up, so row i is stored as row h-1-i.
	                        bt[(h-i-1)*w+j]=pix1;              
	        }                                                
	    }
	    return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Exceptions are printed and not rethrown, so the caller cannot tell whether the file was
	 * written. onShare goes on to the share call either way.
	 */
	public static void SavePNG(int x, int y, int w, int h, String name, GL10 gl)
	{    
	    Bitmap bmp=SavePixels(x,y,w,h,gl);                         
	    try 
	    {    
	        // The name is joined straight onto the storage path string, so it must begin with a
	        // separator, as "/thief.png" does.
	        FileOutputStream fos=new FileOutputStream(Environment.getExternalStorageDirectory().toString()+name);
	        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
	        // Flush and close are tried separately, so a flush error still lets close run.
	        try {    fos.flush();} 
	        	catch(IOException e) {    e.printStackTrace();}
	        try {    fos.close();} 
	        	catch(IOException e) {    e.printStackTrace();}
	    } 
	        	catch(FileNotFoundException e) {    e.printStackTrace();}
	}
}
