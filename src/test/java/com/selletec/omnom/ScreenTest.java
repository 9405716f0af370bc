/*
 * Checks two plain screens: the splash fades in its 480-wide logo, then starts the Menu and
 * finishes, and HighScore loads an 800-high background.
 */
package com.selletec.omnom;

import static com.selletec.omnom.Host.get;
import static com.selletec.omnom.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.e3roid.drawable.Sprite;
import com.e3roid.drawable.texture.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	@Test
	public void splashFadesInThenOpensTheMenu() {
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
		// At 1500 ms the logo is expected to be half faded in with no menu started yet; by 3100 ms
		// the menu is started and the splash is finishing.
		idle(1500);
		Sprite logo = (Sprite) get(splash, "splash");
		assertEquals(480, logo.getWidth());
		// alpha is private to Shape, so it is read by reflection; the 0.05 tolerance allows for
		// frame timing.
		assertEquals(0.5f, (Float) get(logo, "alpha"), 0.05f);
		assertNull(shadowOf(splash).getNextStartedActivity());

		idle(1600);
		assertEquals(Menu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void highScoreShowsItsBackground() {
		HighScore screen = Robolectric.buildActivity(HighScore.class).setup().get();
		Texture background = (Texture) get(screen, "backgroundTexture");
		assertEquals(800, background.getHeight());
	}
}
