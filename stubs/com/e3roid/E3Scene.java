/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. The scene calls its update listeners at their intervals, draws (calls onDraw on)
 * every shape of its top layer and HUD each frame, and hands touches to the shapes under them.
 */
package com.e3roid;

import android.view.MotionEvent;

import com.e3roid.drawable.Shape;
import com.e3roid.event.SceneUpdateListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class E3Scene {
	E3Engine engine;
	private final Layer topLayer = new Layer();
	private final Layer hud = new Layer();
	private final List<Shape> touchShapes = new ArrayList<Shape>();
	private final List<E3Activity> touchActivities = new ArrayList<E3Activity>();
	/** Each listener's interval, next call and last call, in milliseconds. */
	private final Map<SceneUpdateListener, long[]> updateListeners = new LinkedHashMap<SceneUpdateListener, long[]>();
	private float[] backgroundColor = new float[3];

	public void registerUpdateListener(int msec, SceneUpdateListener listener) {
		long now = android.os.SystemClock.uptimeMillis();
		updateListeners.put(listener, new long[] { msec, now + msec, now });
	}

	public void unregisterUpdateListener(SceneUpdateListener listener) {
		updateListeners.remove(listener);
	}

	public Layer getTopLayer() {
		return topLayer;
	}

	public void addHUD(Shape shape) {
		hud.add(shape);
	}

	public void removeHUD(Shape shape) {
		hud.remove(shape);
	}

	public void setBackgroundColor(float red, float green, float blue) {
		backgroundColor = new float[] { red, green, blue };
	}

	public void addEventListener(Shape shape) {
		touchShapes.add(shape);
	}

	public void addEventListener(E3Activity activity) {
		touchActivities.add(activity);
	}

	public int getHeight() {
		return engine.getHeight();
	}

	void onFrame(long now) {
		for (Map.Entry<SceneUpdateListener, long[]> entry : new ArrayList<Map.Entry<SceneUpdateListener, long[]>>(updateListeners.entrySet())) {
			long[] times = entry.getValue();
			if (updateListeners.get(entry.getKey()) == times && now >= times[1]) {
				times[1] += times[0];
				long elapsed = now - times[2];
				times[2] = now;
				entry.getKey().onUpdateScene(this, elapsed);
			}
		}
		topLayer.draw();
		hud.draw();
	}

	void onTouchEvent(MotionEvent event, int x, int y) {
		for (Shape shape : new ArrayList<Shape>(touchShapes)) {
			if (shape.contains(x, y)
					&& shape.onTouchEvent(this, shape, event, x - shape.getRealX(), y - shape.getRealY())) {
				return;
			}
		}
		for (E3Activity activity : touchActivities) {
			activity.onSceneTouchEvent(this, event);
		}
	}
}
