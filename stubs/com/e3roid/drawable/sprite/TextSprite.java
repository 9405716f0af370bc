/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. A shape showing a line of text, as wide as the text measures at its size.
 */
package com.e3roid.drawable.sprite;

import android.content.Context;
import android.graphics.Paint;

import com.e3roid.drawable.Shape;

public class TextSprite extends Shape {
	private final Paint paint = new Paint();
	private String text;

	public TextSprite(String text, int size, Context context) {
		super(0, 0, 0, size);
		paint.setTextSize(size);
		setText(text);
	}

	public void setText(String text) {
		this.text = text;
		width = (int) Math.ceil(paint.measureText(text));
	}
}
