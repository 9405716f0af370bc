/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. A shape sized by its texture.
 */
package com.e3roid.drawable;

import com.e3roid.drawable.texture.Texture;

public class Sprite extends Shape {
	protected Texture texture;

	public Sprite(Texture texture, int x, int y) {
		this(texture, x, y, texture.getWidth(), texture.getHeight());
	}

	protected Sprite(Texture texture, int x, int y, int width, int height) {
		super(x, y, width, height);
		this.texture = texture;
	}
}
