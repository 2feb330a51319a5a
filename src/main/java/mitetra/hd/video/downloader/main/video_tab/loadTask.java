package mitetra.hd.video.downloader.main.video_tab;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import mitetra.hd.video.downloader.lib.saveFile;
import mitetra.hd.video.downloader.main.MyActivity;
import mitetra.hd.video.downloader.main.advertiseBox;
import mitetra.hd.video.downloader.settings;

/**
 * Downloads a video as soon as it is constructed: a new folder under settings.mainFolder gets the
 * info file (title, time in milliseconds, thumbnail) and then the video as video.3gp. Once done,
 * the video list is rebuilt and the rate box opens.
 */
public class loadTask {
	MyActivity con;

	public loadTask(MyActivity activity, String url, String title, String thumbnailUrl, int type) {
		con = activity;
		new task().execute(url, title, thumbnailUrl);
	}

	private class task extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				long time = System.currentTimeMillis();
				File folder = new File(new File(Environment.getExternalStorageDirectory(), settings.mainFolder), "" + time);
				folder.mkdirs();
				new saveFile(con).writeXmlFile(folder.getPath() + "/" + settings.infoFile,
						new String[] { "title", "time", "thumbnail" },
						new String[] { params[1], "" + time, params[2] });
				InputStream in = new URL(params[0]).openStream();
				FileOutputStream out = new FileOutputStream(new File(folder, "video.3gp"));
				byte[] buf = new byte[1024];
				int i;
				while ((i = in.read(buf)) != -1)
					out.write(buf, 0, i);
				out.close();
				in.close();
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean done) {
			con.videoList = new VideoList(con, VideoList.ORDER_TIME);
			if (done)
				new advertiseBox(con);
			else
				Toast.makeText(con, "Download failed!!!", Toast.LENGTH_LONG).show();
		}
	}
}
