/*
 * Shows the tutorial as a swipeable pager whose pages are the drawables in PAGES, in array order.
 * The anonymous adapter inflates one cell per page on demand, puts that page's image into it, adds
 * the cell to the container and returns the cell itself as the page's key; destroyItem and
 * isViewFromObject rely on that key being the view.
 */
package com.selletec.omnom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The tutorial: one page a tutorial image, swiped through in order.
 */
public class PageIndicatorActivity extends Activity {
	/**
	 * getCount reads this array's length, so adding or removing an entry changes the page count
	 * with no other edit.
	 */
	private static final int[] PAGES = { R.drawable.tutorial1, R.drawable.tutorial2,
			R.drawable.tutorial3, R.drawable.tutorial4, R.drawable.tutorial5 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);
		ViewPager pager = (ViewPager) findViewById(R.id.myfivepanelpager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// attachToRoot is false, so inflate returns the cell rather than the container,
				// and the cell joins the container only through the addView below.
				View cell = getLayoutInflater().inflate(R.layout.cell, container, false);
				((ImageView) cell.findViewById(R.id._image)).setImageResource(PAGES[position]);
				container.addView(cell);
				return cell;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The object is the cell returned by instantiateItem, so it can be cast to View
				// and removed directly.
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Identity holds because instantiateItem hands back the page view itself as its
				// key.
				return view == object;
			}
		});
	}
}
