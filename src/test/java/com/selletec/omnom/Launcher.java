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
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The README's start command, not a test: plays Android's part. Starts the manifest's launcher
 * activity, lets simulated time run, and starts each activity that the one in front asks for,
 * until none asks for another for a few simulated seconds. It presses nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private static final long QUIET_MSEC = 5000;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager packages = app.getPackageManager();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
		for (ServiceInfo info : packages.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
			Intent intent = new Intent().setClassName(app, info.name);
			Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create().get();
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
					new ComponentName(app, info.name), service.onBind(intent));
		}
		Intent next = packages.getLaunchIntentForPackage(app.getPackageName());
		while (next != null) {
			ActivityController<? extends Activity> front = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
			System.out.println("front: " + next.getComponent().getClassName());
			next = null;
			for (long waited = 0; next == null && waited < QUIET_MSEC; waited += 100) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = shadowOf(front.get()).getNextStartedActivity();
			}
			front.pause().stop();
			if (front.get().isFinishing()) {
				front.destroy();
			}
		}
	}
}
