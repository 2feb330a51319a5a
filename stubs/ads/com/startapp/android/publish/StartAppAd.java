// Stand-in for the StartApp ad SDK, which can't be had here: it shows no slider and no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void init(Context context, String devId, String appId) {
	}

	public static void showSlider(Activity activity) {
	}

	public void onBackPressed() {
	}
}
