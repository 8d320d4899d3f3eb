package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the app store's billing (not rebuilt here): nothing is paid, so an item is bought only after a test's own markBought. */
public class Store {
	static final Set<String> bought = new HashSet<String>();

	public static boolean purchase(String item) { return bought.contains(item); }
	public static void markBought(String item) { bought.add(item); }
}
