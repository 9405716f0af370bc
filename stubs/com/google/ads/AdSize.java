/*
 * Stand-in for the old AdMob SDK (not served by any registry these machines reach): the banner
 * size that Omnom asks for.
 */
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
