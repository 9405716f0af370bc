/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. Progress that grows evenly with time.
 */
package com.e3roid.drawable.modifier.function;

public class Linear {
	private static final Linear INSTANCE = new Linear();

	public static Linear getInstance() {
		return INSTANCE;
	}

	public float apply(float progress) {
		return progress;
	}
}
