/*
 * Shows the menu's category picker. It has nine category buttons, each with a label for its
 * unlocked level count and a lock image, plus a settings button and a looping bird animation. The
 * host passes in the level, menu, settings and sound objects, the activity and the activity's root
 * layout through the setters. A tap, ignored while the menu reports itself active, records the
 * category and may switch the activity's background and decorations. It then either hides this
 * fragment and opens that category's level list, or shows a toast when CATEGORY_CONTROL marks the
 * category unavailable.
 */
package com.telrelor.memorygame.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelor.framework.FullVersionButton;
import com.telrelor.tools.FrameSequenceAnimationForMS;
import com.telrelor.tools.SoundEffect;
import com.telrelor.tools.Task;
import com.shinycube.android.fun4kids.memorygamelite.App;
import com.shinycube.android.fun4kids.memorygamelite.MenuActivity;
import com.shinycube.android.fun4kids.memorygamelite.R;

public class CategoryFragment extends Fragment {
	private RelativeLayout mainRoot;
	private RelativeLayout root;
	private ImageButton settingsButton;
	private LevelFragment levels;
	private MenuFragment menu;
	private MenuActivity menuActivity;

	/**
	 * Index 0–8 of the last tapped category button. It also picks the background and decoration
	 * set through a modulo, and showLastLevel reopens it; it is 0 until the first tap.
	 */
	private int lastSelectedCategory = 0;

	private Typeface tf;

	private FullVersionButton full;
	private ImageView animation;
	private FrameSequenceAnimationForMS animationHandler;

	private SettingsFragment settingsFragment;
	private FragmentTransaction ft;

	private TextView objectsLevelInfo;
	private TextView colorLevelInfo;
	private TextView foodLevelInfo;
	private TextView lettersLevelInfo;

	private SoundEffect sound;

	private ImageButton transport;
	private ImageButton ladyBug;
	private ImageButton fish;
	private ImageButton duck;
	private ImageButton dog;
	private ImageButton object;
	private ImageButton birds;
	private ImageButton candy;
	private ImageButton animal;

	/**
	 * Built from fields that are still null, so every entry starts null until initButtonListener
	 * stores the view found under the matching id in buttonResources.
	 */
	private ImageButton[] buttons = { transport, ladyBug, fish, duck, dog,
			object, birds, candy, animal };
	/**
	 * The three id arrays are parallel: index i in buttons, labels and locks belongs to the same
	 * category, and this order defines the category number passed to levels.
	 */
	private int[] buttonResources = { R.id.transportButton, R.id.ladyBugButton,
			R.id.fishButton, R.id.duckButton, R.id.dogButton,
			R.id.objectButton, R.id.birdsButton, R.id.candyButton,
			R.id.animalButton };

	private int[] textResources = { R.id.textView1, R.id.textView2,
			R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6,
			R.id.textView7, R.id.textView8, R.id.textView9 };

	private int[] lockResources = { R.id.lockView1, R.id.lockView2,
			R.id.lockView3, R.id.lockView4, R.id.lockView5, R.id.lockView6,
			R.id.lockView7, R.id.lockView8, R.id.lockView9 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_category2, container,
				false);

		full = view.findViewById(R.id.fullVersionButton1);
		full.setRightTop();
		full.setFullVersionPackage("com.shinycube.android.fun4kids.kidsmemorygameplus");

		root = view.findViewById(R.id.root);

		// Loaded on each view creation and applied to the count labels in show.
		tf = Typeface.createFromAsset(view.getContext().getAssets(),
				"font/Public Gothic Vintage.ttf");

		animation = view.findViewById(R.id.animation);
		// Plays App.menuBirdAnimation in the animation view with 50 as its timing argument; show
		// restarts it and hide stops it.
		animationHandler = new FrameSequenceAnimationForMS(animation,
				App.menuBirdAnimation, 50);
		animationHandler.setInfinitive(true);

		settingsButton = view.findViewById(R.id.settingsButton);

		initListeners(view);

		return view;
	}

	/**
	 * All setters must run before any tap or show call. menu, levels, sound and settingsFragment
	 * are used without null checks, and mainRoot and menuActivity are checked only in the tap
	 * path.
	 */
	public void setSettingsFragment(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	public void setMenuActivity(MenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}

	public void setRoot(RelativeLayout root) {
		this.mainRoot = root;
	}

	public void setSound(SoundEffect sound) {
		this.sound = sound;
	}

	public void setMenu(MenuFragment menu) {
		this.menu = menu;
	}

	public void setLevels(LevelFragment levels) {
		this.levels = levels;
	}

	/**
	 * id is both the index into the parallel arrays and the category number stored on tap.
	 */
	private void initButtonListener(final int id, final View view) {
		buttons[id] = view.findViewById(buttonResources[id]);
		buttons[id].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps are dropped entirely while the menu fragment reports itself active.
				if (!menu.isActive()) {
					lastSelectedCategory = id;

					if (mainRoot != null) {
						// Switches the menu decorations and background to match the selected category
						Runnable runnable = new Runnable() {
							// Each branch takes the category modulo the background count, shows
							// one decoration set and hides the rest. With five backgrounds, candy
							// (index 7) gives 7 % 5 = 2, so only fishes show and background entry
							// 2 is used.
							public void run() {
								if ((lastSelectedCategory % App.CATEGORY_BACKGROUNDS.length) == 0) {
									if (menuActivity != null) {
										menuActivity.hideClouds();
										menuActivity.hideLeafs();
										menuActivity.hideFishes();
										menuActivity.hideDog();
										menuActivity.hideCandy();

										menuActivity.showPlaines();
										menuActivity.hideDucks();
									}
								} else if ((lastSelectedCategory % App.CATEGORY_BACKGROUNDS.length) == 1) {
									if (menuActivity != null) {
										menuActivity.showClouds();
										menuActivity.hideLeafs();
										menuActivity.hideFishes();
										menuActivity.hideDog();
										menuActivity.hidePlaine();
										menuActivity.hideCandy();

										menuActivity.hidePlaines();
										menuActivity.hideDucks();
									}
								} else if ((lastSelectedCategory % App.CATEGORY_BACKGROUNDS.length) == 2) {
									if (menuActivity != null) {
										menuActivity.hideClouds();
										menuActivity.hideLeafs();
										menuActivity.showFishes();
										menuActivity.hideDog();
										menuActivity.hidePlaine();
										menuActivity.hideCandy();

										menuActivity.hidePlaines();
										menuActivity.hideDucks();
									}
								} else if ((lastSelectedCategory % App.CATEGORY_BACKGROUNDS.length) == 3) {
									if (menuActivity != null) {
										menuActivity.hideClouds();
										menuActivity.hideLeafs();
										menuActivity.hideFishes();
										menuActivity.hideDog();
										menuActivity.hidePlaine();
										menuActivity.hideCandy();

										menuActivity.hidePlaines();
										menuActivity.showDucks();
									}
								} else if ((lastSelectedCategory % App.CATEGORY_BACKGROUNDS.length) == 4) {
									if (menuActivity != null) {
										menuActivity.hideClouds();
										menuActivity.hideLeafs();
										menuActivity.hideFishes();
										menuActivity.showDog();
										menuActivity.hidePlaine();
										menuActivity.hideCandy();

										menuActivity.hidePlaines();
										menuActivity.hideDucks();
									}
								} else if ((lastSelectedCategory % App.CATEGORY_BACKGROUNDS.length) == 5) {
									if (menuActivity != null) {
										menuActivity.showClouds();
										menuActivity.hideLeafs();
										menuActivity.hideFishes();
										menuActivity.hideDog();
										menuActivity.hidePlaine();
										menuActivity.hideCandy();

										menuActivity.hidePlaines();
										menuActivity.hideDucks();
									}
								} else if ((lastSelectedCategory % App.CATEGORY_BACKGROUNDS.length) == 6) {
									if (menuActivity != null) {
										menuActivity.hideClouds();
										menuActivity.hideLeafs();
										menuActivity.hideFishes();
										menuActivity.hideDog();
										menuActivity.hidePlaine();
										menuActivity.hideCandy();

										menuActivity.hidePlaines();
										menuActivity.hideDucks();
									}
								} else if ((lastSelectedCategory % App.CATEGORY_BACKGROUNDS.length) == 7) {
									if (menuActivity != null) {
										menuActivity.hideClouds();
										menuActivity.hideLeafs();
										menuActivity.hideFishes();
										menuActivity.hideDog();
										menuActivity.hidePlaine();
										menuActivity.showCandy();

										menuActivity.hidePlaines();
										menuActivity.hideDucks();
									}
								} else if ((lastSelectedCategory % App.CATEGORY_BACKGROUNDS.length) == 8) {
									if (menuActivity != null) {
										menuActivity.hideClouds();
										menuActivity.hideLeafs();
										menuActivity.hideFishes();
										menuActivity.hideDog();
										menuActivity.hidePlaine();
										menuActivity.hideCandy();

										menuActivity.hidePlaines();
										menuActivity.hideDucks();
									}
								} else {
									if (menuActivity != null) {
										menuActivity.showClouds();
										menuActivity.showLeafs();
									}
								}

								// Set after the decorations, using the same remainder that chose
								// the branch above.
								mainRoot.setBackgroundResource(App.CATEGORY_BACKGROUNDS[lastSelectedCategory
										% App.CATEGORY_BACKGROUNDS.length]);
							}
						};

						// The visual switch happens only for available categories. The runnable is
						// handed to Task and run once through execute1Time instead of being called
						// inline.
						if (App.CATEGORY_CONTROL[lastSelectedCategory
								% App.CATEGORY_CONTROL.length]) {
							Task timer = new Task(runnable, 0, 700);
							timer.execute1Time();
						}
					}

					// Available categories hide this fragment and open the level list. Unavailable
					// ones keep this fragment on screen and show a long toast, without playing the
					// button sound.
					if (App.CATEGORY_CONTROL[lastSelectedCategory
							% App.CATEGORY_CONTROL.length]) {
						hide();

						// id equals lastSelectedCategory at this point, so the score and the
						// category passed to show agree.
						int score = levels
								.getTotalScoreOfCategory(id);
						levels.show(lastSelectedCategory, score);

						sound.playSound(App.BUTTON_EFFECT);
					} else {
						Toast.makeText(
								view.getContext(),
								getString(com.telrelor.framework.R.string.unavailable_in_lite),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	/**
	 * Reopens the level list for the last tapped category, or category 0 if none was tapped, with
	 * its current total score. Unlike a tap, this skips the availability check and the background
	 * switch.
	 */
	public void showLastLevel() {
		int totalScore = levels
				.getTotalScoreOfCategory(lastSelectedCategory);
		levels.show(lastSelectedCategory, totalScore);
		sound.playSound(App.BUTTON_EFFECT);
	}

	private void initListeners(View view) {
		// The empty listener makes the root clickable, so it consumes taps instead of letting them
		// reach views beneath this fragment.
		root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sound.playSound(App.BUTTON_EFFECT);
				// Only plays the sound and asks the settings fragment to show; this fragment stays
				// visible.
				settingsFragment.show();
			}
		});

		// Binds all nine buttons, one per entry of buttonResources; the loop index becomes each
		// button's category.
		for (int i = 0; i < buttonResources.length; i++) {
			initButtonListener(i, view);
		}
	}

	public int getLastSelectedCategory() {
		return lastSelectedCategory;
	}

	/**
	 * Resets the menu to its default look before sliding this fragment in. It restarts the bird
	 * animation, restores the default background with only clouds shown, and refreshes the labels
	 * and locks.
	 */
	public void show() {
		animationHandler.stop();
		animation.setVisibility(View.VISIBLE);
		animationHandler.start();

		mainRoot.setBackgroundResource(App.defaultBg);
		menuActivity.showClouds();
		menuActivity.hideLeafs();
		menuActivity.hideFishes();
		menuActivity.hideDog();
		menuActivity.hidePlaine();
		menuActivity.hideCandy();

		menuActivity.hidePlaines();
		menuActivity.hideDucks();

		// The views are looked up through the activity, so this fragment must be attached. Each
		// label gets the typeface, the category colour and the unlocked level count for index i,
		// turned into text by string concatenation.
		for (int i = 0; i < textResources.length; i++) {
			TextView text = getActivity().findViewById(
					textResources[i]);
			text.setTypeface(tf);
			text.setTextColor(getActivity().getResources().getColor(
					R.color.category_text));
			text.setText(levels.getUnlockedLevelCount(i) + "");
		}

		for (int i = 0; i < lockResources.length; i++) {
			ImageView lock = getActivity().findViewById(
					lockResources[i]);

			// Locks are only ever made visible here; a lock whose CATEGORY_CONTROL entry is true
			// keeps the visibility it already has. The index wraps modulo the control array's
			// length.
			if (!App.CATEGORY_CONTROL[i % App.CATEGORY_CONTROL.length]) {
				lock.setVisibility(View.VISIBLE);
			}
		}

		ft = getFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_bottom_to_enter,
				R.anim.fragment_slide_top_to_bottom);
		ft.show(this);
		// Any exception from commit, such as the one thrown once the activity has saved its state,
		// is discarded so show returns normally.
		try {
			ft.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Stops the bird animation and slides this fragment out to the left. The tap handler calls it
	 * before the level list is shown.
	 */
	public void hide() {
		animationHandler.stop();

		ft = getFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
		ft.hide(this);
		// Commit exceptions are discarded here as in show.
		try {
			ft.commit();
		} catch (Exception e) {
		}
	}
}
