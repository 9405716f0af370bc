/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. Sets a shape's alpha to its initial value, then from the start to the end value as
 * the progress goes from 0 to 1.
 */
package com.e3roid.drawable.modifier;

import com.e3roid.drawable.Shape;

public class AlphaModifier {
	private final float initialAlpha;
	private final float fromAlpha;
	private final float toAlpha;

	public AlphaModifier(float initialAlpha, float fromAlpha, float toAlpha) {
		this.initialAlpha = initialAlpha;
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}

	void onStart(Shape shape) {
		shape.setAlpha(initialAlpha);
	}

	void onProgress(Shape shape, float progress) {
		shape.setAlpha(fromAlpha + (toAlpha - fromAlpha) * progress);
	}
}
