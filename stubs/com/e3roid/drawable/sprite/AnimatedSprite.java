/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. A tiled sprite that cycles through its frames, one every given interval.
 */
package com.e3roid.drawable.sprite;

import android.os.SystemClock;

import com.e3roid.drawable.texture.TiledTexture;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class AnimatedSprite extends TiledSprite {
	private List<Frame> frames = new ArrayList<Frame>();
	private long frameMsec;
	private long startTime;

	public static class Frame {
		final int xindex;
		final int yindex;

		public Frame(int xindex, int yindex) {
			this.xindex = xindex;
			this.yindex = yindex;
		}
	}

	public AnimatedSprite(TiledTexture texture, int x, int y) {
		super(texture, x, y);
	}

	public void animate(long frameMsec, List<Frame> frames) {
		this.frameMsec = frameMsec;
		this.frames = frames;
		this.startTime = SystemClock.uptimeMillis();
	}

	public Frame getCurrentFrame() {
		if (frames.isEmpty()) {
			return null;
		}
		long elapsed = SystemClock.uptimeMillis() - startTime;
		return frames.get((int) (elapsed / frameMsec % frames.size()));
	}

	@Override
	public void onDraw(GL10 gl) {
		super.onDraw(gl);
		Frame frame = getCurrentFrame();
		if (frame != null) {
			setTile(frame.xindex, frame.yindex);
		}
	}
}
