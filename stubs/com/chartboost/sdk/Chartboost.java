package com.chartboost.sdk;

/** Stand-in for the Chartboost ad service (not rebuilt here): it shows nothing and counts the full-screen ads asked for. */
public class Chartboost {
	public static int interstitialsShown;

	public static void showInterstitial(String location) { interstitialsShown++; }
}
