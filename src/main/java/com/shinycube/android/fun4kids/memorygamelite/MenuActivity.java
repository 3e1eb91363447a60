/*
 * Hosts the menu screens as four fragments stacked in one container and wires them together before
 * any is shown. onCreate builds one SoundEffect shared by the settings and category fragments,
 * gives the category fragment references to the other fragments, the root view and this activity,
 * then adds all four with only the menu left visible. Back presses close settings first, then go
 * from levels back to categories, and otherwise fall through to the default. The public show/hide
 * pairs toggle decorative views by id for callers holding this activity.
 */
package com.shinycube.android.fun4kids.memorygamelite;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telrelor.memorygame.fragments.CategoryFragment;
import com.telrelor.memorygame.fragments.LevelFragment;
import com.telrelor.memorygame.fragments.MenuFragment;
import com.telrelor.memorygame.fragments.SettingsFragment;
import com.telrelor.tools.SoundEffect;

public class MenuActivity extends FragmentActivity {
	MenuFragment menu = new MenuFragment();
	CategoryFragment category = new CategoryFragment();
	LevelFragment levels = new LevelFragment();
	SettingsFragment settings = new SettingsFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null drops any saved fragment state, so the transaction below is the only source
		// of fragments.
		super.onCreate(null);
		setContentView(R.layout.activity_menu);
		SoundEffect sound = new SoundEffect(this, App.BUTTON_EFFECT);
		// All wiring must happen before the commit, because SettingsFragment reads its sound in
		// onCreateView and would meet a null reference otherwise.
		menu.setCategory(category);
		settings.setSound(sound);
		category.setSettingsFragment(settings);
		category.setMenuActivity(this);
		category.setRoot(findViewById(R.id.menuRoot));
		category.setSound(sound);
		category.setMenu(menu);
		category.setLevels(levels);

		// Fragments added later sit on top in the same container; every one except the menu is
		// hidden in the same transaction, so only the menu appears first.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.menuRoot, levels).hide(levels)
				.add(R.id.menuRoot, category).hide(category)
				.add(R.id.menuRoot, settings).hide(settings)
				.add(R.id.menuRoot, menu).commit();
	}

	@Override
	public void onBackPressed() {
		// Settings is checked first because it can overlay the other screens.
		if (!settings.isHidden()) {
			settings.hide();
		} else if (!levels.isHidden()) {
			levels.hide();
			category.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden decoration also gives up its layout space.
	 */
	private void setShown(int decoration, boolean shown) {
		findViewById(decoration).setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public void showClouds() { setShown(R.id.clouds, true); }
	public void hideClouds() { setShown(R.id.clouds, false); }
	public void showLeafs() { setShown(R.id.leafs, true); }
	public void hideLeafs() { setShown(R.id.leafs, false); }
	public void showFishes() { setShown(R.id.fishes, true); }
	public void hideFishes() { setShown(R.id.fishes, false); }
	public void showDog() { setShown(R.id.dog, true); }
	public void hideDog() { setShown(R.id.dog, false); }
	public void hidePlaine() { setShown(R.id.plaine, false); }
	public void showCandy() { setShown(R.id.candy, true); }
	public void hideCandy() { setShown(R.id.candy, false); }
	public void showPlaines() { setShown(R.id.plaines, true); }
	public void hidePlaines() { setShown(R.id.plaines, false); }
	public void showDucks() { setShown(R.id.ducks, true); }
	public void hideDucks() { setShown(R.id.ducks, false); }
}
