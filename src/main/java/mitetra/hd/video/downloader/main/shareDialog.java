package mitetra.hd.video.downloader.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;

/**
 * Shares a video file through the system chooser as soon as it is constructed.
 */
public class shareDialog {
	String msg = "", title = "", folder = "";
	SharedPreferences mPrefs;
	MyActivity con;

	public shareDialog(MyActivity activity, String title, String loc) {
		con = activity;
		this.title = title;
		folder = loc;

		mkDialog();
	}

	private void mkDialog() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("video/*");
		// The shared file is always "video.3gp" inside the given folder, whatever the title is.
		Uri uri = Uri.fromFile(new File(folder + "/video.3gp"));

		share.putExtra(Intent.EXTRA_STREAM, uri);
		con.startActivity(share);

	}

	void message() {
	}

}
