package mitetra.hd.video.downloader.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import mitetra.hd.video.downloader.lib.urlClasses.mainUrlClass;
import mitetra.hd.video.downloader.share.parsers.vb.VideoBashUrlParser;

/**
 * Starts the fetch as soon as it is constructed; a non-null result is handed to PostRequest on the
 * UI thread.
 */
public class getUrlRequest {
	String infoUrl = "";
	Activity con;

	public getUrlRequest(Activity context, String link, String title, String thumb) {
		this.con = context;
		task loader = new task();
		// infoUrl is empty, so the link is used as given; the parameter order is link, title,
		// thumb.
		loader.execute(infoUrl + link, title, thumb);
	}

	public static void showMessage(String message, final Activity con) {
		AlertDialog alertDialog = new AlertDialog.Builder(con).create();
		// Because the dialog can't be cancelled, OK is the only way out, and it also finishes the
		// activity.
		alertDialog.setCancelable(false); // This blocks the 'BACK' button
		alertDialog.setMessage(message);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				con.finish();
			}
		});
		alertDialog.show();
	}

	public void PostRequest(mainUrlClass s) {

	}

	private class task extends AsyncTask<String, Void, mainUrlClass> {

		public ProgressDialog waitDialog = null;

		@Override
		protected mainUrlClass doInBackground(String... params) {
			Log.i("yt_sent_title", params[1]);
			return new VideoBashUrlParser().getLoadUrl(params[0], params[1], params[2], con);
		}

		@Override
		protected void onPostExecute(mainUrlClass result) {
			// waitDialog is set in onPreExecute, which always runs before this. Its window is gone
			// when the activity was rotated or destroyed meanwhile; a new instance fetches again.
			try {
				waitDialog.dismiss();
			} catch (Exception e) {
				return;
			}
			// The parser returns null only when it hit an exception.
			if (result == null) {
				showMessage("Video is either Copyright Protected or not accessible in your Country", con);

			} else {

				PostRequest(result);
			}

		}

		@Override
		protected void onPreExecute() {

			waitDialog = ProgressDialog.show(con, "", "Getting info from server...", true);

		}

	}

}
