package com.selletec.omnom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The README's start command, not a test: plays Android's part. Starts the manifest's launcher
 * activity, lets simulated time run, and starts each activity that the one in front asks for,
 * until none asks for another for a few simulated seconds. It presses nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/**
	 * If no activity is started within this time, the run ends.
	 */
	private static final long QUIET_MSEC = 5000;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager packages = app.getPackageManager();
		// Every service in the manifest is bound before the first activity starts, so any
		// bindService call the app makes finds a binder.
		for (ServiceInfo info : packages.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
			bindAsAndroidWould(Class.forName(info.name).asSubclass(Service.class));
		}
		Intent next = packages.getLaunchIntentForPackage(app.getPackageName());
		while (next != null) {
			ActivityController<? extends Activity> front = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
			System.out.println("front: " + next.getComponent().getClassName());
			next = null;
			// Polls every 100 ms, at most 50 times, and moves on at the first activity the front
			// one starts.
			for (long waited = 0; next == null && waited < QUIET_MSEC; waited += 100) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = shadowOf(front.get()).getNextStartedActivity();
			}
			// The front activity is paused and stopped before the next one runs. It is destroyed
			// only when finishing, since an unfinished activity stays on the back stack.
			front.pause().stop();
			if (front.get().isFinishing()) {
				front.destroy();
			}
		}
	}

	/**
	 * Creates the service and has bindService hand on its binder, as Android does (Android calls
	 * no onServiceDisconnected on unbinding); its media play.
	 */
	static <T extends Service> ServiceController<T> bindAsAndroidWould(Class<T> type) {
		Application app = RuntimeEnvironment.getApplication();
		// Gives every data source an empty media info, so ShadowMediaPlayer accepts any source the
		// app plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
		Intent intent = new Intent(app, type);
		ServiceController<T> service = Robolectric.buildService(type, intent).create();
		// bindService for this intent delivers the created service's binder. The service is only
		// created here, so onStartCommand runs only if the app starts it.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, type), service.get().onBind(intent));
		return service;
	}
}
