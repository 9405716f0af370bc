/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. A rectangle on the scene with position, size, scale, visibility, alpha and
 * modifiers; nothing is drawn.
 */
package com.e3roid.drawable;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.e3roid.E3Scene;
import com.e3roid.drawable.modifier.ProgressModifier;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public abstract class Shape {
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	private float scaleX = 1;
	private float scaleY = 1;
	private boolean visible = true;
	private float alpha = 1;
	private final List<ProgressModifier> modifiers = new ArrayList<ProgressModifier>();

	protected Shape(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void move(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void moveRelativeX(int dx) {
		x += dx;
	}

	public void moveRelativeY(int dy) {
		y += dy;
	}

	public int getRealX() {
		return x;
	}

	public int getRealY() {
		return y;
	}

	public int getRawY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void scale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** The centre of scaling only matters to the renderer, which the stand-in does not have. */
	public void scale(float scaleX, float scaleY, float centerX, float centerY) {
		scale(scaleX, scaleY);
	}

	public float getHeightScaled() {
		return height * scaleY;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void addModifier(ProgressModifier modifier) {
		modifier.onStart(this, SystemClock.uptimeMillis());
		modifiers.add(modifier);
	}

	public boolean contains(int px, int py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	public boolean collidesWith(Shape other) {
		return x < other.x + other.width && other.x < x + width
				&& y < other.y + other.height && other.y < y + height;
	}

	/** Called each frame; the stand-in draws nothing but runs the modifiers. */
	public void onDraw(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		for (ProgressModifier modifier : modifiers) {
			modifier.onUpdate(this, now);
		}
	}

	/** Frees what the renderer holds for this shape; the stand-in holds nothing. */
	public void onDispose() {
	}

	public void onRemove() {
	}

	public boolean onTouchEvent(E3Scene scene, Shape parent, MotionEvent event, int localX, int localY) {
		return false;
	}
}
