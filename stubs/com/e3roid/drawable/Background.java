/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. The texture a layer shows behind its shapes.
 */
package com.e3roid.drawable;

import com.e3roid.drawable.texture.Texture;

public class Background {
	private final Texture texture;

	public Background(Texture texture) {
		this.texture = texture;
	}
}
