package com.selletec.omnom;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Plays the game's music, looped, while it runs; the game binds it to pause and resume the music.
 */
public class MusicService extends Service {
	/**
	 * Clients reach this service through the binder and call pauseMusic and resumeMusic directly
	 * on it.
	 */
	private final IBinder binder = new ServiceBinder();
	private MediaPlayer player;

	public class ServiceBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(this, R.raw.greencats);
		player.setLooping(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start command restarts playback. START_STICKY asks Android to re-create a killed
		// service and call this again, possibly with a null intent, which is never read here.
		player.start();
		return START_STICKY;
	}

	public void pauseMusic() {
		// Only a playing player is paused, so a second pause, or one before playback began, leaves
		// the player as it is.
		if (player.isPlaying()) {
			player.pause();
		}
	}

	public void resumeMusic() {
		if (!player.isPlaying()) {
			player.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// An instance that was never created has no player.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
