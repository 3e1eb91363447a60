/*
 * Robolectric tests that drive MenuActivity by clicking views and advancing the paused main
 * looper. They check fragment visibility, text built from preferences, backgrounds, toasts, played
 * sounds and the store intent. Helpers read state through shadows and reflection, and soundPlayed
 * reaches into the category fragment's SoundEffect pool.
 */
package com.shinycube.android.fun4kids.memorygamelite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	private MenuActivity activity;

	/**
	 * Builds a fresh activity and clicks play, so each caller starts on the category screen.
	 */
	private void start() {
		activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
		click(R.id.playButton);
	}

	/**
	 * Runs main-looper tasks due within ms; wait(0) runs those already due, such as committed
	 * fragment transactions.
	 */
	private void wait(int ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private void click(int id) {
		view(id).performClick();
		// Fragment commits are asynchronous, so the looper is run before any assertion.
		wait(0);
	}

	private boolean soundPlayed() {
		// Reflection reads the private fields sound and pool, so renaming either breaks this
		// helper.
		Object sound = ReflectionHelpers.getField(activity.category, "sound");
		return shadowOf((SoundPool) ReflectionHelpers.getField(sound, "pool"))
				.wasResourcePlayed(App.BUTTON_EFFECT);
	}

	private int image(int id) {
		View v = view(id);
		// ImageViews report their drawable, other views their background; getCreatedFromResId
		// returns the resource id it came from.
		return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable()
				: v.getBackground()).getCreatedFromResId();
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	@Test
	public void startOpensMenuAndPlayOpensCategories() {
		activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
		click(R.id.fishButton);
		assertTrue(activity.menu.isActive() && activity.category.isHidden()
				&& activity.levels.isHidden());
		click(R.id.playButton);
		assertFalse(activity.menu.isActive() || activity.category.isHidden());
	}

	@Test
	public void categoryScreenShowsProgressLocksAndDefaultLook() {
		// Preferences are seeded before start so the category screen reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("levels", 0).edit()
				.putInt("unlocked_1", 4).putInt("unlocked_2", 7).commit();
		start();
		// Expected "147": category 0 has no key and gets the default 1, while categories 1 and 2
		// read the stored 4 and 7.
		assertEquals("147", text(R.id.textView1) + text(R.id.textView2) + text(R.id.textView3));
		TextView count = (TextView) view(R.id.textView2);
		assertNotEquals(Typeface.DEFAULT, count.getTypeface());
		assertEquals(activity.getResources().getColor(R.color.category_text),
				count.getCurrentTextColor());
		// Matches CATEGORY_CONTROL: the third entry is true and the fourth false.
		assertEquals(View.INVISIBLE, view(R.id.lockView3).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.lockView4).getVisibility());
		assertEquals(App.defaultBg, image(R.id.menuRoot));
		assertEquals(View.VISIBLE, view(R.id.clouds).getVisibility());
		assertEquals(View.GONE, view(R.id.fishes).getVisibility());
		int frame = image(R.id.animation);
		// After 50 ms the animation view must show a different frame, which proves the frame
		// animation is running.
		wait(50);
		assertNotEquals(frame, image(R.id.animation));
	}

	@Test
	public void enabledCategoryOpensLevelThenSwitchesLookAfterWait() {
		RuntimeEnvironment.getApplication().getSharedPreferences("levels", 0).edit()
				.putInt("score_2", 120).commit();
		start();
		click(R.id.fishButton);
		assertTrue(activity.category.isHidden() && soundPlayed());
		assertEquals("Fish\nScore: 120", text(R.id.levelInfo));
		// The background stays default at first and only changes after the 700 ms wait.
		assertEquals(App.defaultBg, image(R.id.menuRoot));
		wait(700);
		assertEquals(R.drawable.background2, image(R.id.menuRoot));
		assertEquals(View.VISIBLE, view(R.id.fishes).getVisibility());
		assertEquals(View.GONE, view(R.id.clouds).getVisibility());
	}

	@Test
	public void disabledCategoryOnlyShowsToast() {
		start();
		// A category whose CATEGORY_CONTROL flag is false must show the lite toast, open no level
		// and play no sound.
		click(R.id.dogButton);
		wait(700);
		assertEquals(activity.getString(com.telrelor.framework.R.string.unavailable_in_lite),
				ShadowToast.getTextOfLatestToast());
		assertTrue(activity.levels.isHidden() && !activity.category.isHidden() && !soundPlayed());
		assertEquals(App.defaultBg, image(R.id.menuRoot));
	}

	@Test
	public void backReturnsToCategoriesAndShowLastLevelReopens() {
		start();
		click(R.id.ladyBugButton);
		activity.onBackPressed();
		wait(0);
		assertTrue(activity.levels.isHidden() && !activity.category.isHidden());
		// No score_ key is stored for this category, so the info line falls back to score 0.
		activity.category.showLastLevel();
		wait(0);
		assertFalse(activity.levels.isHidden());
		assertEquals("Lady bug\nScore: 0", text(R.id.levelInfo));
	}

	@Test
	public void soundSettingIsKeptAcrossStarts() {
		start();
		click(R.id.settingsButton);
		assertTrue(soundPlayed() && !activity.settings.isHidden());
		// This first toggle turns sound off, and the second start must read the stored false.
		click(R.id.soundCheckBox);
		activity.onBackPressed();
		wait(0);
		assertTrue(activity.settings.isHidden());
		start();
		click(R.id.transportButton);
		assertFalse(soundPlayed());
		// Turns sound back on within the new activity, whose new pool starts with nothing played.
		click(R.id.soundCheckBox);
		activity.category.showLastLevel();
		assertTrue(soundPlayed());
	}

	@Test
	public void fullVersionButtonOpensStorePage() {
		start();
		click(R.id.fullVersionButton1);
		// filterEquals compares action and data URI, so this checks the store link itself.
		assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ "com.shinycube.android.fun4kids.kidsmemorygameplus"))
				.filterEquals(shadowOf(activity).getNextStartedActivity()));
	}
}
