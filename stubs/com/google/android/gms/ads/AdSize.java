/*
 * Stand-in for the Google Mobile Ads SDK's AdSize: only the banner size that gAds asks for,
 * 320x50 dp.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int widthDp;
	final int heightDp;

	private AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
