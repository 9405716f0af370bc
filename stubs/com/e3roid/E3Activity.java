/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. The engine and content view are made in onCreate; resources and the scene are
 * loaded once, after onCreate has returned, when the activity is resumed; the loop runs while
 * the activity is resumed.
 */
package com.e3roid;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.e3roid.opengl.RenderSurfaceView;

public abstract class E3Activity extends Activity {
	protected E3Engine engine;
	protected RenderSurfaceView surfaceView;
	private E3Scene scene;
	private boolean resumed;
	private boolean userResumed;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public abstract E3Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract E3Scene onLoadScene();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		engine = onLoadEngine();
		if (engine.fullScreen) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (engine.portrait) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		onSetContentView();
	}

	protected void onSetContentView() {
		surfaceView = new RenderSurfaceView(this);
		surfaceView.setRenderer(engine);
		setContentView(surfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// Posted, as the surface is ready only after onCreate and onResume have returned.
		handler.post(new Runnable() {
			public void run() {
				if (!resumed || userResumed) {
					return;
				}
				if (scene == null) {
					onLoadResources();
					scene = onLoadScene();
					engine.setScene(scene);
				}
				userResumed = true;
				onUserResumed();
				engine.start();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		engine.stop();
		if (userResumed) {
			userResumed = false;
			onUserPaused();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		engine.stop();
	}

	public void onUserPaused() {
	}

	public void onUserResumed() {
	}

	public boolean onSceneTouchEvent(E3Scene scene, MotionEvent event) {
		return false;
	}

	public int getTouchEventX(E3Scene scene, MotionEvent event) {
		return engine.sceneX(surfaceView, event);
	}

	public int getTouchEventY(E3Scene scene, MotionEvent event) {
		return engine.sceneY(surfaceView, event);
	}

	public int getWidth() {
		return engine.getWidth();
	}

	public int getHeight() {
		return engine.getHeight();
	}

	public Context getContext() {
		return this;
	}
}
