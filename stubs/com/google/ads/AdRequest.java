/*
 * Stand-in for the old AdMob SDK (not served by any registry these machines reach): an ad request
 * with nothing in it.
 */
package com.google.ads;

public class AdRequest {
}
