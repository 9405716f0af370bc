package com.selletec.omnom;

import static com.selletec.omnom.Host.idle;
import static com.selletec.omnom.Host.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageIndicatorActivityTest {

	@Test
	public void tutorialButtonShowsTheFivePagesInOrder() {
		RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE)
				.edit().putBoolean("firstRun", false).commit();
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		idle(200);
		touch(menu, MotionEvent.ACTION_DOWN, 240, 680);
		Intent tutorial = shadowOf(menu).getNextStartedActivity();
		assertEquals(PageIndicatorActivity.class.getName(), tutorial.getComponent().getClassName());

		PageIndicatorActivity pages = Robolectric.buildActivity(PageIndicatorActivity.class, tutorial).setup().get();
		ViewPager pager = (ViewPager) pages.findViewById(R.id.myfivepanelpager);
		assertEquals(5, pager.getAdapter().getCount());
		int[] expected = { R.drawable.tutorial1, R.drawable.tutorial2, R.drawable.tutorial3,
				R.drawable.tutorial4, R.drawable.tutorial5 };
		for (int page = 0; page < 5; page++) {
			pager.setCurrentItem(page, false);
			idle(100);
			ImageView shown = null;
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
					shown = (ImageView) pager.getChildAt(i);
				}
			}
			assertEquals(expected[page], shadowOf(shown.getDrawable()).getCreatedFromResId());
		}
	}
}
