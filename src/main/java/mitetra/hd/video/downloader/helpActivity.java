package mitetra.hd.video.downloader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import mitetra.hd.video.downloader.lib.slider.slideScroll;

/**
 * Help pages side by side in a slideScroll; Next moves to the following page and closes help on
 * the last one.
 */
public class helpActivity extends Activity {
	private int page = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		final slideScroll slider = (slideScroll) findViewById(R.id.help_slider);
		findViewById(R.id.help_next).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (page + 1 < ((LinearLayout) slider.getChildAt(0)).getChildCount())
					slider.setPosN(++page);
				else
					finish();
			}
		});
	}
}
