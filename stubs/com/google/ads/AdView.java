/*
 * Stand-in for the old AdMob SDK (not served by any registry these machines reach; an ad service
 * is not rebuilt): a plain view that shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** No ad is requested: the stand-in reaches no ad server. */
	public void loadAd(AdRequest request) {
	}

	/**
	 * Empty here, unlike the SDK's destroy, which tears down the ad view.
	 */
	public void destroy() {
	}
}
