/*
 * Preloads the given sound resources into a SoundPool, keyed by resource id, and plays them only
 * while the "sound" flag in the private "settings" preferences is on. That flag defaults to true.
 */
package com.telrelor.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundEffect {
	private SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private SparseIntArray sounds = new SparseIntArray();
	private SharedPreferences settings;

	public SoundEffect(Context context, int... resources) {
		settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		for (int resource : resources) {
			// Maps the resource id to the pool's sample id, which play needs later.
			sounds.put(resource, pool.load(context, resource, 1));
		}
	}

	public boolean isSoundOn() {
		return settings.getBoolean("sound", true);
	}

	public void setSoundOn(boolean on) {
		settings.edit().putBoolean("sound", on).commit();
	}

	public void playSound(int resource) {
		if (isSoundOn()) {
			// A resource not passed to the constructor maps to sample id 0 here.
			pool.play(sounds.get(resource), 1, 1, 1, 0, 1);
		}
	}
}
