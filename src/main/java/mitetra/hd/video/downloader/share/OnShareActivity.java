package mitetra.hd.video.downloader.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import mitetra.hd.video.downloader.lib.urlClasses.mainUrlClass;

/**
 * Takes a video page link, from the search tab (prefixed "seachFC_") or shared by another app,
 * reads the page and hands the file link, title and thumbnail to MyActivity's download receiver.
 */
public class OnShareActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String link = intent.getStringExtra(Intent.EXTRA_TEXT).replaceFirst("^seachFC_", "");
		String title = intent.getStringExtra("android.intent.extra.title");
		String thumb = intent.getStringExtra("android.intent.extra.thumb");
		// A link shared by another app comes without title and thumbnail.
		new getUrlRequest(this, link, title == null ? link : title, thumb == null ? "" : thumb) {
			@Override
			public void PostRequest(mainUrlClass s) {
				Intent ev = new Intent("mitetra.hd.video.downloader.share.ev");
				ev.putExtra("url", s.listURL.get(0).path);
				ev.putExtra("title", s.title);
				ev.putExtra("thumbnail_url", s.thumbnail_url);
				sendBroadcast(ev);
				finish();
			}
		};
	}
}
