package mitetra.hd.video.downloader;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings on the default shared preferences; "manual_fast" shows the walkthrough at the next
 * start.
 */
public class settingActivity extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
