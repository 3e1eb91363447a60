/*
 * Start screen whose whole inflated view acts as the play button: a click hides this fragment and
 * shows the category fragment, which must be supplied through setCategory first.
 */
package com.telrelor.memorygame.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shinycube.android.fun4kids.memorygamelite.R;

public class MenuFragment extends Fragment implements View.OnClickListener {
	private CategoryFragment category;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View play = inflater.inflate(R.layout.fragment_menu, container, false);
		play.setOnClickListener(this);
		return play;
	}

	public void onClick(View v) {
		getFragmentManager().beginTransaction().hide(this).commit();
		category.show();
	}

	public void setCategory(CategoryFragment category) {
		this.category = category;
	}

	/**
	 * True while this fragment is not hidden.
	 */
	public boolean isActive() {
		return !isHidden();
	}
}
