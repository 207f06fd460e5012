/*
 * Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves. It is a plain
 * View that keeps the size and ad unit id it is given; loadAd fetches nothing and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdSize adSize = null;
	private String adUnitId = null;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
