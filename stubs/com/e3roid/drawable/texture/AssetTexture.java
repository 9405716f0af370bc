/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. Opens an image in the app's assets and reads its size; a missing asset fails.
 */
package com.e3roid.drawable.texture;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetTexture extends Texture {

	public AssetTexture(String name, Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = context.getAssets().open(name);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("cannot load texture " + name, e);
		}
		width = options.outWidth;
		height = options.outHeight;
	}
}
