package mitetra.hd.video.downloader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import mitetra.hd.video.downloader.main.MyActivity;
import mitetra.hd.video.downloader.main.ToastAdListener;

/**
 * Loads the interstitial as soon as it is constructed; onStop shows it once it has loaded.
 */
public class ad {
	private InterstitialAd mInterstitial;

	public ad(MyActivity con) {
		mInterstitial = new InterstitialAd(con);
		mInterstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		mInterstitial.setAdListener(new ToastAdListener(con));
		mInterstitial.loadAd(new AdRequest.Builder().build());
	}

	public void onStop() {
		if (mInterstitial.isLoaded())
			mInterstitial.show();
	}
}
