/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. It runs the scene's frame loop on the main looper and maps touches from the view
 * onto the scene; nothing is drawn.
 */
package com.e3roid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class E3Engine {
	private static final long FRAME_MSEC = 20;

	private final int width;
	private final int height;
	boolean portrait;
	boolean fullScreen;
	private E3Scene scene;
	private boolean running;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			scene.onFrame(SystemClock.uptimeMillis());
			if (running) {
				handler.postDelayed(this, FRAME_MSEC);
			}
		}
	};

	/** The last argument is the renderer's mode, which the stand-in does not use. */
	public E3Engine(Context context, int width, int height, int mode) {
		this.width = width;
		this.height = height;
	}

	public void requestPortrait() {
		portrait = true;
	}

	public void requestFullScreen() {
		fullScreen = true;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	void setScene(E3Scene scene) {
		this.scene = scene;
		scene.engine = this;
	}

	void start() {
		if (!running && scene != null) {
			running = true;
			handler.postDelayed(frame, FRAME_MSEC);
		}
	}

	void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	int sceneX(View view, MotionEvent event) {
		return (int) (event.getX() * width / view.getWidth());
	}

	int sceneY(View view, MotionEvent event) {
		return (int) (event.getY() * height / view.getHeight());
	}

	public boolean onTouchEvent(View view, MotionEvent event) {
		if (scene == null) {
			return false;
		}
		scene.onTouchEvent(event, sceneX(view, event), sceneY(view, event));
		return true;
	}
}
