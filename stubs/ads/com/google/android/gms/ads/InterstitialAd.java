// Stand-in for Google Mobile Ads' interstitial: it never has an ad, so every load fails with
// "no fill" (3) and it never counts as loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null)
			listener.onAdFailedToLoad(3);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
