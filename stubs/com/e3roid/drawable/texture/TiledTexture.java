/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. An asset image cut into tiles of one size, with a border between tiles and a
 * margin around them.
 */
package com.e3roid.drawable.texture;

import android.content.Context;

public class TiledTexture extends AssetTexture {
	private final int tileWidth;
	private final int tileHeight;
	private final int xindex;
	private final int yindex;
	private final int border;
	private final int margin;

	public TiledTexture(String name, int tileWidth, int tileHeight, Context context) {
		this(name, tileWidth, tileHeight, 0, 0, 0, 0, context);
	}

	public TiledTexture(String name, int tileWidth, int tileHeight, int xindex, int yindex,
			int border, int margin, Context context) {
		super(name, context);
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.xindex = xindex;
		this.yindex = yindex;
		this.border = border;
		this.margin = margin;
	}

	public int getTileWidth() {
		return tileWidth;
	}

	public int getTileHeight() {
		return tileHeight;
	}

	public int getTileIndexX() {
		return xindex;
	}

	public int getTileIndexY() {
		return yindex;
	}
}
