/*
 * A JUnit test that doubles as a command-line runner. main stores its arguments in the start.steps
 * property and runs this class; its run test starts MainActivity under Robolectric, replays the
 * steps and prints the visible node tree after each one. start, tap and pass also serve as
 * GameTest's helpers.
 */
package com.sellevan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs MainActivity with Robolectric as its host. Steps: "tap X Y" at screen pixel X, Y (y down),
 * "wait MS" on the main looper. The screen is printed after the start and each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	public static void main(String[] args)
	{
		System.setProperty("start.steps", String.join(" ", args));
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		// The exit code is 0 only when every test passed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run()
	{
		View view = start();
		print();
		// With no steps the split gives one empty word, which matches nothing. Unknown words are
		// skipped without printing.
		String[] steps = System.getProperty("start.steps", "").split(" ");
		for(int i = 0; i < steps.length; i++)
		{
			// Each ++i takes the next word, so "tap" needs two numbers after it.
			if(steps[i].equals("tap"))
				tap(view, Float.parseFloat(steps[++i]), Float.parseFloat(steps[++i]));
			else if(steps[i].equals("wait"))
				pass(Long.parseLong(steps[++i]));
			else
				continue;
			print();
		}
	}

	/** Returns the content view, the engine's GL view. */
	static View start()
	{
		return ((ViewGroup) Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content)).getChildAt(0);
	}

	static void tap(View view, float x, float y)
	{
		// A down and then an up at the same point, both at time 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void pass(long ms)
	{
		// Runs every looper task due within ms, including the director's frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void print()
	{
		CCNode scene = CCDirector.sharedDirector().getRunningScene();
		System.out.println("== " + scene.getChildren().get(0).getClass().getSimpleName());
		print(scene, 0, 0);
	}

	static void print(CCNode node, float x, float y)
	{
		// A hidden node hides its whole subtree.
		if(!node.getVisible())
			return;
		CGRect box = node.getBoundingBox();
		// Each node's box is offset by the box origins of its ancestors.
		x += box.origin.x;
		y += box.origin.y;
		// Prints the distance of the top edge from the top of the screen: on a 960-high screen, a
		// box at y 800 that is 100 high prints 60.
		if(node instanceof CCSprite && ((CCSprite) node).getOpacity() > 0)
			System.out.printf("%s %s at %.0f,%.0f %.0fx%.0f%n", node.getClass().getSimpleName(), node instanceof CCLabel ? ((CCLabel) node).getString() : ((CCSprite) node).getImage(),
				x, Global.G_SHEIGHT - y - box.size.height, box.size.width, box.size.height);
		for(CCNode child : node.getChildren())
			print(child, x, y);
	}
}
