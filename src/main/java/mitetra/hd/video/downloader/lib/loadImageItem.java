package mitetra.hd.video.downloader.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image in the background as soon as it is constructed and sets it as the layout's
 * background; an image that can't be loaded leaves the layout as it is.
 */
public class loadImageItem {
	Activity con;
	LinearLayout layout;

	public loadImageItem(Activity ctx, String url, LinearLayout lay) {
		con = ctx;
		layout = lay;
		new task().execute(url);
	}

	private class task extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				InputStream in = new URL(params[0]).openStream();
				Bitmap image = BitmapFactory.decodeStream(in);
				in.close();
				return image;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap image) {
			if (image != null)
				layout.setBackgroundDrawable(new BitmapDrawable(con.getResources(), image));
		}
	}
}
