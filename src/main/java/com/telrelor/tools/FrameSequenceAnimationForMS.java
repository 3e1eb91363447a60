/*
 * Steps an ImageView through frame resources on a Handler, reposting itself every ms milliseconds.
 * Without setInfinitive(true) it stops after one pass; stop() removes pending posts.
 */
package com.telrelor.tools;

import android.os.Handler;
import android.widget.ImageView;

public class FrameSequenceAnimationForMS implements Runnable {
	private ImageView view;
	private int[] frames;
	private int ms;
	private boolean infinitive;
	private int frame;
	/**
	 * A no-argument Handler binds to the constructing thread's Looper, so create this on a thread
	 * that has one.
	 */
	private Handler handler = new Handler();

	public FrameSequenceAnimationForMS(ImageView view, int[] frames, int ms) {
		this.view = view;
		this.frames = frames;
		this.ms = ms;
	}

	public void setInfinitive(boolean infinitive) {
		this.infinitive = infinitive;
	}

	public void start() {
		frame = 0;
		run();
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	public void run() {
		view.setImageResource(frames[frame]);
		frame = (frame + 1) % frames.length;
		// With 4 frames, after showing frame 3 the index wraps to 0, and nothing more is posted
		// unless infinitive is set.
		if (frame > 0 || infinitive) {
			handler.postDelayed(this, ms);
		}
	}
}
