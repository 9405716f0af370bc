/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. An image's size; no pixels are uploaded, as nothing is drawn.
 */
package com.e3roid.drawable.texture;

public abstract class Texture {
	protected int width;
	protected int height;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
