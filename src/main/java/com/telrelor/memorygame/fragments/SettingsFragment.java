/*
 * Settings panel with one sound checkbox bound to a shared SoundEffect. The box starts from the
 * stored setting and each toggle writes it back, so setSound must run before the view is created.
 */
package com.telrelor.memorygame.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.shinycube.android.fun4kids.memorygamelite.R;
import com.telrelor.tools.SoundEffect;

public class SettingsFragment extends Fragment implements
		CompoundButton.OnCheckedChangeListener {
	private SoundEffect sound;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		CheckBox soundBox = view.findViewById(R.id.soundCheckBox);
		// This line fails with a null sound if setSound was not called before the fragment was
		// added.
		soundBox.setChecked(sound.isSoundOn());
		soundBox.setOnCheckedChangeListener(this);
		return view;
	}

	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// SoundEffect stores the flag with commit, so the choice holds on the next start of the
		// activity.
		sound.setSoundOn(checked);
	}

	public void setSound(SoundEffect sound) {
		this.sound = sound;
	}

	public void show() {
		// Only an enter animation is set, so show slides the panel in from the bottom and hide
		// removes it with no animation.
		getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.fragment_slide_bottom_to_enter, 0)
				.show(this).commit();
	}

	public void hide() {
		getFragmentManager().beginTransaction().hide(this).commit();
	}
}
