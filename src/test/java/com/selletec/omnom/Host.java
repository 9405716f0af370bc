/*
 * Static helpers the tests share. idle runs the main looper's due work for a span of simulated
 * time; prefs opens the preferences file holding the scores and the first-run flag; touch turns a
 * point of the 480x800 scene into a MotionEvent on the activity's surfaceView; and get and set
 * reach private fields by name, searching up the class chain.
 */
package com.selletec.omnom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** What the tests need of Android's part: time, touches, preferences, and a look inside. */
final class Host {

	static void idle(long msec) {
		// Runs every task that falls due within the span, so 20 ms covers one frame of the loop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(msec));
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
	}

	/** A touch at a point of the 480x800 scene, sent to the activity at the matching screen point. */
	static void touch(Activity activity, int action, int sceneX, int sceneY) {
		View view = (View) get(activity, "surfaceView");
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action,
				at[0] + (sceneX + 0.5f) * view.getWidth() / 480, at[1] + (sceneY + 0.5f) * view.getHeight() / 800, 0);
		activity.dispatchTouchEvent(event);
	}

	static Object get(Object object, String name) {
		try {
			return field(object.getClass(), name).get(object);
		} catch (IllegalAccessException e) {
			// A reflection failure becomes a test failure instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	static void set(Object object, String name, Object value) {
		try {
			field(object.getClass(), name).set(object, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Class<?> type, String name) {
		// Walks up to Object, so a field declared in a superclass, such as Shape's alpha, is found
		// from a subclass instance.
		for (; type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}
}
