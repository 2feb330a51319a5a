// Stand-in for the StartApp SDK's splash settings: it keeps nothing and shows no splash.
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme {
		USER_DEFINED
	}

	public enum MaxAdDisplayTime {
		SHORT
	}

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setCustomScreen(int layout) {
		return this;
	}

	public SplashConfig setMaxAdDisplayTime(MaxAdDisplayTime time) {
		return this;
	}
}
