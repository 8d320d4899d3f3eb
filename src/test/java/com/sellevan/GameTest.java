/*
 * Robolectric tests that play the game through MainActivity. Each test starts the activity, taps
 * the engine's view in screen pixels through Start, and advances the main looper so the director's
 * 16 ms frames run. Tap points such as (320, 700) match the 640 by 960 layout only on a screen of
 * that size.
 */
package com.sellevan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.*;
import org.cocos2d.types.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.android.vending.billing.Store;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.games.Games;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	View view;

	@Before
	public void start()
	{
		view = Start.start();
	}

	CCNode layer()
	{
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	boolean played(int id)
	{
		return shadowOf(Global.g_soundPool).wasResourcePlayed(id);
	}

	/** Menu Play, the first tap and one tick of the run. */
	GameScene run()
	{
		Start.tap(view, 320, 700);
		GameScene game = (GameScene) layer();
		Start.tap(view, 0, 0);
		// 40 ms spans at least two of the director's 16 ms frames.
		Start.pass(40);
		return game;
	}

	/** The game-over screen's labels and badge. */
	String gameOver(int score)
	{
		GameScene game = run();
		// Setting the score directly lets the end screen be checked for any score without playing.
		Global.g_nScore = score;
		game.gameOver();
		String shown = "";
		// Collects each label's text followed by a space, then the image name of any sprite whose
		// image starts with "reward", in child order.
		for(CCNode node : layer().getChildren())
			if(node instanceof CCLabel)
				shown += ((CCLabel) node).getString() + " ";
			else if(node instanceof CCSprite && ((CCSprite) node).getImage().startsWith("reward"))
				shown += ((CCSprite) node).getImage();
		return shown;
	}

	String best()
	{
		// Child 1 comes after the background sprite that MenuScene adds first.
		return ((CCShadowLabel) layer().getChildren().get(1)).m_lbtMain.getString();
	}

	@Test
	public void startShowsMenuAndShadowLabel()
	{
		assertTrue(layer() instanceof MenuScene);
		assertEquals("0", best());
		CCShadowLabel label = (CCShadowLabel) layer().getChildren().get(1);
		label.setString("7");
		assertEquals("7", label.m_lbtShadow.getString());
		assertEquals("7", best());
	}

	@Test
	public void playWaitsForFirstTap()
	{
		Start.tap(view, 320, 700);
		assertTrue(played(R.raw.sfx_btn));
		GameScene game = (GameScene) layer();
		CCSprite block = game.m_aryObstacles.get(0);
		assertEquals(ccColor3B.ccRED, block.getColor());
		Start.pass(500);
		assertEquals(0, block.getPosition().x, 0);
		Start.tap(view, 0, 0);
		assertFalse(game.m_spTaplogo.getVisible());
		Start.pass(40);
		assertEquals("0", game.m_lbScore.getString());
		assertTrue(block.getPosition().x < 0);
	}

	@Test
	public void twoJumpsAtMostAndLandingScoresOnce()
	{
		GameScene game = run();
		// m_fDX is zeroed before the taps; a third tap must not count, so m_nTap stays at 2.
		game.m_fDX = 0;
		for(int i = 0; i < 3; i++)
			Start.tap(view, 0, 0);
		assertEquals(2, game.m_nTap);
		assertTrue(played(R.raw.sfx_jump));
		while(game.m_nTap > 0)
			Start.pass(16);
		assertEquals(1, Global.g_nScore);
		assertTrue(played(R.raw.sfx_score));
		assertEquals(game.m_aryObstacles.get(0).getPosition().y, game.m_spHero.getPosition().y, 0);
		assertEquals("land_0.png", game.m_spHero.getImage());
		// A further second on the block must not score the same landing again.
		Start.pass(1000);
		assertEquals(1, Global.g_nScore);
		assertTrue(game.m_spHero.getImage().startsWith("man_"));
	}

	@Test
	public void blocksEnterEvery50TicksAndLeave()
	{
		GameScene game = run();
		game.m_fDX = 0;
		// Starting at 2 counts run()'s two frames: after these 18 calls, the next onTimer is tick
		// 21. It must add a second block with tag 100 at an x from 640 up to 740, and 50 more
		// ticks add a third.
		for(int i = 2; i < 20; i++)
			game.onTimer(0);
		assertEquals(1, game.m_aryObstacles.size());
		game.onTimer(0);
		CCSprite block = game.m_aryObstacles.get(1);
		assertEquals(100, block.getTag());
		assertTrue(block.getPosition().x >= 640 && block.getPosition().x < 740);
		for(int i = 0; i < 50; i++)
			game.onTimer(0);
		assertEquals(3, game.m_aryObstacles.size());
		// At x -641 the next tick must remove the block from both the list and the layer.
		block.setPosition(CGPoint.ccp(-641, 0));
		game.onTimer(0);
		assertFalse(game.m_aryObstacles.contains(block) || game.getChildren().contains(block));
	}

	@Test
	public void crashDropsToGameOver()
	{
		GameScene game = run();
		// A block moved to (0, 300) must crash the run within 40 ms, with the hit sound and
		// touches turned off.
		game.m_aryObstacles.get(0).setPosition(CGPoint.ccp(0, 300));
		Start.pass(40);
		assertTrue(played(R.raw.sfx_hit));
		assertFalse(game.isTouchEnabled());
		Start.pass(200);
		assertEquals(50, game.m_spHero.getPosition().x, 0.1);
		assertTrue(game.m_spHero.getImage().startsWith("fall_"));
		Start.pass(2000);
		assertTrue(layer() instanceof EndLayer);
	}

	@Test
	public void walkingOffFallsToGameOver()
	{
		run();
		Start.pass(3000);
		assertTrue(layer() instanceof EndLayer);
		assertFalse(played(R.raw.sfx_hit));
	}

	@Test
	public void gameOverShowsScoresBadgeAndAd()
	{
		int ads = Chartboost.interstitialsShown;
		// Each string is score, best and badge. Lower scores keep best 30; 10 earns no badge, 20
		// to 50 gives reward0, 51 to 500 gives reward1 and 501 gives reward2.
		assertEquals("30 30 reward0.png", gameOver(30));
		assertEquals(ads + 1, Chartboost.interstitialsShown);
		assertEquals(0, Global.g_nScore);
		assertEquals("20 30 reward0.png", gameOver(20));
		assertEquals("10 30 ", gameOver(10));
		assertEquals("50 50 reward0.png", gameOver(50));
		assertEquals("51 51 reward1.png", gameOver(51));
		assertEquals("500 500 reward1.png", gameOver(500));
		assertEquals("501 501 reward2.png", gameOver(501));
	}

	@Test
	public void replayAndHome()
	{
		gameOver(1);
		// On the end screen, (320, 700) must replay and (120, 850) must go home.
		Start.tap(view, 320, 700);
		assertTrue(layer() instanceof GameScene);
		gameOver(1);
		Start.tap(view, 120, 850);
		assertTrue(layer() instanceof MenuScene);
	}

	@Test
	public void leaderboardGetsBestOnItsBoard()
	{
		gameOver(12);
		// (320, 850) must start FirstActivity, which submits the best score to its board and opens
		// that board; Back then finishes it.
		Start.tap(view, 320, 850);
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class, shadowOf(Global.MainActivity).getNextStartedActivity()).setup().get();
		String board = first.getString(R.string.leaderboard);
		assertEquals(12L, (long) Games.Leaderboards.scores.get(board));
		assertEquals(board, shadowOf(first).getNextStartedActivity().getStringExtra("board"));
		first.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(first.isFinishing());
	}

	@Test
	public void shareSendsCapture()
	{
		gameOver(1);
		// (520, 850) must write a capture named thief.png to storage and send it with ACTION_SEND
		// inside a chooser.
		Start.tap(view, 520, 850);
		File capture = new File(Environment.getExternalStorageDirectory() + "/thief.png");
		assertTrue(capture.length() > 0);
		Intent send = shadowOf(Global.MainActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(capture), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void captureSwapsRedAndBlueAndFlipsRows()
	{
		// The proxy answers every call by writing 0xFF332211 at index 0 of the seventh argument,
		// taken as the pixel buffer; that is GL's bottom row. The 1 by 2 capture must show it in
		// the bitmap's last row, with red and blue swapped.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> ((IntBuffer) a[6]).put(0, 0xFF332211));
		assertEquals(0xFF112233, EndLayer.SavePixels(0, 0, 1, 2, gl).getPixel(0, 1));
	}

	@Test
	public void adsRemovedOnlyOnceBoughtAndKept()
	{
		gameOver(1);
		// (520, 700) must fail to remove ads until markBought and succeed after it. After a new
		// start, the saved flag must stop game over from showing an ad.
		Start.tap(view, 520, 700);
		assertFalse(Global.g_bRemoveAds);
		Store.markBought(Global.featureRemoveAds);
		Start.tap(view, 520, 700);
		int ads = Chartboost.interstitialsShown;
		view = Start.start();
		gameOver(1);
		assertEquals(ads, Chartboost.interstitialsShown);
	}

	@Test
	public void bestScoreKeptForNextStart()
	{
		// After a new start, the menu and the end screen must show the saved best.
		gameOver(42);
		view = Start.start();
		assertEquals("42", best());
		assertEquals("1 42 ", gameOver(1));
	}
}
