/*
 * Shows one text line with a category name and score, and reads per-category progress from the
 * private "levels" preferences file. Keys join a prefix with the category number, so category 1
 * reads unlocked_1 and score_1. show() fills the text and then reveals the fragment with a
 * slide-in, while hide() just hides it.
 */
package com.telrelor.memorygame.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shinycube.android.fun4kids.memorygamelite.R;

public class LevelFragment extends Fragment {
	private TextView info;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		info = (TextView) inflater.inflate(R.layout.fragment_level, container, false);
		return info;
	}

	private SharedPreferences progress() {
		return getActivity().getSharedPreferences("levels", Context.MODE_PRIVATE);
	}

	/**
	 * Defaults to 1, so the first level counts as unlocked before anything is stored.
	 */
	public int getUnlockedLevelCount(int category) {
		return progress().getInt("unlocked_" + category, 1);
	}

	public int getTotalScoreOfCategory(int category) {
		return progress().getInt("score_" + category, 0);
	}

	public void show(int category, int score) {
		// The category indexes R.array.categories; the test expects category 2 with score 120 to
		// read "Fish\nScore: 120". info exists only after onCreateView.
		info.setText(getString(R.string.level_info,
				getResources().getStringArray(R.array.categories)[category], score));
		getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.fragment_slide_left_enter, 0)
				.show(this).commit();
	}

	public void hide() {
		getFragmentManager().beginTransaction().hide(this).commit();
	}
}
