/*
 * Exercises the Menu activity through preferences and touches: the first run, the gender toggle,
 * starting the game and opening the tutorial. laterRun marks the first run as done, so no tutorial
 * is started, and then lets 200 ms pass for the scene to load. press sends a down and an up at one
 * scene point and gives the menu 200 ms to react.
 */
package com.selletec.omnom;

import static com.selletec.omnom.Host.get;
import static com.selletec.omnom.Host.idle;
import static com.selletec.omnom.Host.prefs;
import static com.selletec.omnom.Host.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static Menu laterRun() {
		// Without this flag set to false, the menu would start the tutorial, as the first test
		// shows.
		prefs().edit().putBoolean("firstRun", false).commit();
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		idle(200);
		return menu;
	}

	private static void press(Menu menu, int x, int y) {
		touch(menu, MotionEvent.ACTION_DOWN, x, y);
		touch(menu, MotionEvent.ACTION_UP, x, y);
		idle(200);
	}

	@Test
	public void firstRunZeroesScoresAndOpensTheTutorialOnce() {
		// The preferences are empty here, so this is the first run: it should clear the flag,
		// write 0 to score1..score5 and start the tutorial.
		Menu first = Robolectric.buildActivity(Menu.class).setup().get();
		assertFalse(prefs().getBoolean("firstRun", true));
		for (int i = 1; i <= 5; i++) {
			assertEquals(0, prefs().getInt("score" + i, -1));
		}
		assertEquals(PageIndicatorActivity.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		// A second menu, opened after score1 is set to 7, must neither start the tutorial nor zero
		// the scores again.
		prefs().edit().putInt("score1", 7).commit();
		Menu second = Robolectric.buildActivity(Menu.class).setup().get();
		assertNull(shadowOf(second).getNextStartedActivity());
		assertEquals(7, prefs().getInt("score1", -1));
	}

	@Test
	public void genderButtonTogglesTheKid() {
		Menu menu = laterRun();
		Object kid = get(menu, "boy");
		// The kid's tile row is expected to be 1 at start, 0 after one press at 80,760, and 1
		// again after a second press.
		assertEquals(1, get(kid, "yindex"));
		press(menu, 80, 760);
		assertEquals(0, get(kid, "yindex"));
		press(menu, 80, 760);
		assertEquals(1, get(kid, "yindex"));
	}

	@Test
	public void playStartsTheGameWithTheChosenGender() {
		Menu menu = laterRun();
		// One toggle selects the boy, which the game intent should carry as its gender extra.
		press(menu, 80, 760);
		press(menu, 240, 520);
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameScreen.class.getName(), game.getComponent().getClassName());
		assertEquals("boy", game.getStringExtra("gender"));
	}

	@Test
	public void tutorialButtonShowsTheFivePagesInOrder() {
		Menu menu = laterRun();
		press(menu, 240, 680);
		Intent tutorial = shadowOf(menu).getNextStartedActivity();
		assertEquals(PageIndicatorActivity.class.getName(), tutorial.getComponent().getClassName());

		// The tutorial is built from the intent the menu started, as Android would build it.
		PageIndicatorActivity pages = Robolectric.buildActivity(PageIndicatorActivity.class, tutorial).setup().get();
		ViewPager pager = (ViewPager) pages.findViewById(R.id.myfivepanelpager);
		assertEquals(5, pager.getAdapter().getCount());
		int[] expected = { R.drawable.tutorial1, R.drawable.tutorial2, R.drawable.tutorial3,
				R.drawable.tutorial4, R.drawable.tutorial5 };
		for (int page = 0; page < 5; page++) {
			// Jumps straight to the page without smooth scrolling, then gives the pager 100 ms to
			// lay out.
			pager.setCurrentItem(page, false);
			idle(100);
			ImageView shown = null;
			for (int i = 0; i < pager.getChildCount(); i++) {
				// The page on screen is the child whose left edge equals the pager's scroll
				// offset; other cached pages sit a width away.
				if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
					shown = (ImageView) pager.getChildAt(i);
				}
			}
			// The drawable is identified by the resource it was created from.
			assertEquals(expected[page], shadowOf(shown.getDrawable()).getCreatedFromResId());
		}
	}
}
