/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. Drives a modifier from 0 to 1 over the given time through a progress function.
 */
package com.e3roid.drawable.modifier;

import com.e3roid.drawable.Shape;
import com.e3roid.drawable.modifier.function.Linear;

public class ProgressModifier {
	private final AlphaModifier modifier;
	private final long duration;
	private final Linear function;
	private long startTime;

	public ProgressModifier(AlphaModifier modifier, long duration, Linear function) {
		this.modifier = modifier;
		this.duration = duration;
		this.function = function;
	}

	public void onStart(Shape shape, long now) {
		startTime = now;
		modifier.onStart(shape);
	}

	public void onUpdate(Shape shape, long now) {
		float progress = Math.min(1f, (float) (now - startTime) / duration);
		modifier.onProgress(shape, function.apply(progress));
	}
}
