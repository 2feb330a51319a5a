// Stand-in for the MobileCore ad SDK, which can't be had here: it shows no offer wall.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE {
		PRODUCTION
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
	}

	public static void showOfferWall(Activity activity, Object callback) {
	}
}
