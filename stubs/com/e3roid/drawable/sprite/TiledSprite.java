/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. A sprite that shows one tile of a tiled texture.
 */
package com.e3roid.drawable.sprite;

import com.e3roid.drawable.Sprite;
import com.e3roid.drawable.texture.TiledTexture;

public class TiledSprite extends Sprite {
	private int xindex;
	private int yindex;

	public TiledSprite(TiledTexture texture, int x, int y) {
		this(texture, x, y, texture.getTileIndexX(), texture.getTileIndexY());
	}

	public TiledSprite(TiledTexture texture, int x, int y, int xindex, int yindex) {
		super(texture, x, y, texture.getTileWidth(), texture.getTileHeight());
		this.xindex = xindex;
		this.yindex = yindex;
	}

	public void setTile(int xindex, int yindex) {
		this.xindex = xindex;
		this.yindex = yindex;
	}
}
