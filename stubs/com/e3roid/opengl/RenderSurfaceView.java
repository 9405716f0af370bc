/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. A plain view that renders nothing and hands its touches to the engine.
 */
package com.e3roid.opengl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.e3roid.E3Engine;

public class RenderSurfaceView extends View {
	private E3Engine renderer;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRenderer(E3Engine engine) {
		renderer = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return renderer != null && renderer.onTouchEvent(this, event);
	}
}
