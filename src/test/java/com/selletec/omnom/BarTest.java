/*
 * Checks, against the real hunger-bar texture, that Bar and TimeBar keep their values within
 * 0..100 with height scaled to match, and that a TimeBar running out calls nextLevel once.
 */
package com.selletec.omnom;

import static org.junit.Assert.assertEquals;

import com.e3roid.drawable.texture.AssetTexture;
import com.e3roid.drawable.texture.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BarTest {
	private final Texture texture = new AssetTexture("hungerbar.png", RuntimeEnvironment.getApplication());

	@Test
	public void barsStayBetweenEmptyAndFull() {
		// From 90, adding 30 would give 120; the value is expected to stop at 100 with the full
		// texture height.
		Bar bar = new Bar(texture, 0, 0, 90);
		bar.add(30);
		assertEquals(100, bar.hunger);
		assertEquals(texture.getHeight(), bar.getHeightScaled(), 0.5);
		// 10 minus 25 would be -15; the expected result is 0 with zero height.
		bar.hunger = 10;
		bar.remove(25);
		assertEquals(0, bar.hunger);
		assertEquals(0, bar.getHeightScaled(), 0.5);

		TimeBar time = new TimeBar(texture, 0, 0, 90);
		time.add(30);
		assertEquals(100, time.timeLeft);
		time.remove(40);
		assertEquals(60, time.timeLeft);
		// 60 left of 100 gives 0.6 of the texture height, within half a pixel.
		assertEquals(texture.getHeight() * 0.6, time.getHeightScaled(), 0.5);
	}

	@Test
	public void timeBarRunningOutAsksForTheNextLevel() {
		final int[] asked = { 0 };
		// The one-element array is a holder that the anonymous subclass can increment to count
		// nextLevel calls.
		TimeBar time = new TimeBar(texture, 0, 0, 10) {
			@Override
			public boolean nextLevel() {
				asked[0]++;
				return true;
			}
		};
		time.remove(25);
		assertEquals(10, time.timeLeft);
		assertEquals(1, asked[0]);
		// Going below zero from 10 asked once and left 10; removing exactly 10 then reaches 0
		// without a second request.
		time.remove(10);
		assertEquals(0, time.timeLeft);
		assertEquals(1, asked[0]);
	}
}
