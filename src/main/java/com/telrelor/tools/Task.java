package com.telrelor.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a runnable on the main thread, after the delay and one period.
 */
public class Task {
	private Runnable runnable;
	private long delay;
	private long period;

	public Task(Runnable runnable, long delay, long period) {
		this.runnable = runnable;
		this.delay = delay;
		this.period = period;
	}

	public void execute1Time() {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delay + period);
	}
}
