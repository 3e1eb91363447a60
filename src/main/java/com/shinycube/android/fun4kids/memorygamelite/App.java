/*
 * Static resource ids shared by the menu screens: bird animation frames, one background and one
 * enable flag per category, the button sound and the default background.
 */
package com.shinycube.android.fun4kids.memorygamelite;

public class App {
	public static int[] menuBirdAnimation = { R.drawable.bird1, R.drawable.bird2,
			R.drawable.bird3, R.drawable.bird4 };

	/**
	 * Indexed by category number, with as many entries as CATEGORY_CONTROL; the tests expect
	 * category 2 to switch the root view to background2.
	 */
	public static int[] CATEGORY_BACKGROUNDS = { R.drawable.background0,
			R.drawable.background1, R.drawable.background2, R.drawable.background3,
			R.drawable.background4, R.drawable.background5, R.drawable.background6,
			R.drawable.background7, R.drawable.background8 };

	/**
	 * One entry a category; this lite build leaves only the first three enabled.
	 */
	public static boolean[] CATEGORY_CONTROL = { true, true, true, false, false,
			false, false, false, false };

	public static int BUTTON_EFFECT = R.raw.button;

	public static int defaultBg = R.drawable.background_default;
}
